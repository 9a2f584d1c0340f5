/*
 * Template screen with a title bar that shows the app name and a back button. The back button and
 * the system back key both go through doFinish, which finishes and plays the no_move/right_out
 * exit animation. initData and onDestroy add nothing.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 模板界面
 */
public class DemoActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.app_name));
    }

    private void initData() {

    }

    @Override
    public void doFinish() {
        finish();
        // Called right after finish so the exit uses these animations instead of the default ones.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            default:
                break;
        }
    }


    /**
     * Overrides the default back handling so the key also plays the custom exit animation.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
