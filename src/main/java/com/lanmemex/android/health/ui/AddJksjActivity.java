/*
 * Shows a menu of five health-data entries over a background built from a blurred screenshot,
 * opens the chosen entry screen, and then closes itself. Setup posts bgRevealTask on the base
 * handler with a 500 ms delay. Every entry except the last one goes through navigateTo, and the
 * last one needs a login first. A tap on the outer llMain layout or the Back key closes the menu
 * with a slide-down.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageBlurUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenShotUtil;
import com.lanmemex.android.health.util.ViewRevealUtil;

public class AddJksjActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bgImage;
    private LinearLayout bgLayout;
    /**
     * Created with the activity instance and posted from initViews.
     */
    Runnable bgRevealTask = new AddJksjRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.black_50);
        setContentView(R.layout.add_jksj);

        initStatusBarView();

        initViews();
    }

    private void initViews() {
        TextView sgView = (TextView) findViewById(R.id.tvSg);
        sgView.setOnClickListener(this);
        TextView tzView = (TextView) findViewById(R.id.tvTz);
        tzView.setOnClickListener(this);
        TextView xlView = (TextView) findViewById(R.id.tvXl);
        xlView.setOnClickListener(this);
        TextView xyView = (TextView) findViewById(R.id.tvXy);
        xyView.setOnClickListener(this);
        TextView smView = (TextView) findViewById(R.id.tvSm);
        smView.setOnClickListener(this);
        LinearLayout llMain = (LinearLayout) findViewById(R.id.llMain);
        llMain.setOnClickListener(this);
        bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
        bgImage = (ImageView) findViewById(R.id.iv_basic_pic);

        // Runs bgRevealTask 500 ms after setup on the activity's handler.
        handler.postDelayed(bgRevealTask, 500);
    }

    /**
     * Uses a screenshot when one is available and blurs it with radius 25 and the 0x77000000 tint.
     * Without a screenshot, that same color becomes a plain background. In both cases the layout
     * is then revealed.
     */
    final void loadBackground() {
        Bitmap bitmap = ScreenShotUtil.getScreenShot(this);
        if (bitmap != null) {
            bgImage.setImageBitmap(bitmap);
            ImageBlurUtil.blurImageViewWithColor(this, bgImage, 25.0F, 0x77000000);
        } else {
            bgImage.setBackgroundColor(0x77000000);
        }
        ViewRevealUtil.revealIn(bgLayout, bgImage);
    }

    private void releaseBackground() {
        // Hides the background layout with the reveal animation played in reverse.
        ViewRevealUtil.hideWithReveal(bgLayout, bgImage);
    }

    /**
     * Starts the target through toActivity with true, then runs AddJksjFinishRunnable 500 ms later
     * on a new Handler.
     */
    private void navigateTo(Class<?> target) {
        toActivity(target, true);
        new Handler().postDelayed(new AddJksjFinishRunnable(this), 500);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSg:
                navigateTo(AddSgActivity.class);
                break;
            case R.id.tvTz:
                navigateTo(AddTzActivity.class);
                break;
            case R.id.tvXl:
                navigateTo(AddXlActivity.class);
                break;
            case R.id.tvXy:
                navigateTo(AddXyActivity.class);
                break;
            case R.id.tvSm:
                // This entry needs a login. It passes id "000" and the int extra type 1, then runs
                // AddJksjCloseRunnable 500 ms later. Without a login it opens the login flow and
                // the menu stays open.
                if (ImageLoaderUtil.isLoggedIn()) {
                    Intent intent = new Intent(this, AddSmActivity.class);
                    intent.putExtra("id", "000");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    new Handler().postDelayed(new AddJksjCloseRunnable(this), 500);
                } else {
                    toLogin();
                }
                break;
            // A tap on the outer layout closes the menu.
            case R.id.llMain:
                doFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
