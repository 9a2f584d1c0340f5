/*
 * A full-screen dialog that lists five health-data entry screens. A tap on any of the five rows
 * goes through open(), which starts either that screen or, when not logged in, the login screen.
 * open() then posts this dialog's DismissRunnable half a second later. A tap on the llMain
 * container takes the default branch and posts a DialogDismissRunnable at once. Every
 * startActivity call and transition uses the host Activity passed in, not the dialog's own
 * context.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.AddSgActivity;
import com.lanmemex.android.health.ui.AddSmActivity;
import com.lanmemex.android.health.ui.AddTzActivity;
import com.lanmemex.android.health.ui.AddXlActivity;
import com.lanmemex.android.health.ui.AddXyActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 添加健康数据弹窗：身高、体重、心率、血压、睡眠
 */
public class PopupDialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    public PopupDialog(Context context, Activity activity) {
        super(context, R.style.transcutestyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_jksj);
        // The window is set to MATCH_PARENT in both directions after setContentView, so the dialog
        // fills the screen instead of wrapping its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findViewById(R.id.tvSg).setOnClickListener(this);
        findViewById(R.id.tvTz).setOnClickListener(this);
        findViewById(R.id.tvXl).setOnClickListener(this);
        findViewById(R.id.tvXy).setOnClickListener(this);
        findViewById(R.id.tvSm).setOnClickListener(this);
        findViewById(R.id.llMain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSg:
                open(AddSgActivity.class);
                break;
            case R.id.tvTz:
                open(AddTzActivity.class);
                break;
            case R.id.tvXl:
                open(AddXlActivity.class);
                break;
            case R.id.tvXy:
                open(AddXyActivity.class);
                break;
            case R.id.tvSm:
                open(AddSmActivity.class);
                break;
            default:
                // Only llMain reaches this branch, since it is the one wired view without its own
                // case. The runnable is posted rather than run inline, so it runs after this click
                // callback returns.
                new Handler().post(new DialogDismissRunnable(this));
                break;
        }
    }

    /**
     * 需要登录：未登录时去登录页；页面打开后弹窗随即关闭
     */
    private void open(Class<?> target) {
        Intent intent;
        if (ImageLoaderUtil.isLoggedIn()) {
            intent = new Intent(activity, target);
            // Only AddSmActivity receives the extras "id" = "000" and "type" = 1. The other four
            // targets start with a bare intent.
            if (target == AddSmActivity.class) {
                intent.putExtra("id", "000");
                intent.putExtra("type", 1);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        // DismissRunnable is posted 500 ms later instead of running now, so the dialog stays over
        // the host while the right_in transition starts. This happens on both the logged-in path
        // and the login path.
        new Handler().postDelayed(new DismissRunnable(this), 500);
    }
}
