/*
 * Final screen of the basic info flow. Tapping tv_Show records in AppPrefs that basic info is
 * complete, posts a NewEvent on the default EventBus and opens MainActivity. The back area closes
 * the screen with a fade.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NewEvent;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;

import org.greenrobot.eventbus.EventBus;

//完成信息采集
public class CompleteFinishActivity extends   BaseActivity   implements View.OnClickListener{
    private TextView tvShow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent before the layout is inflated.
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.activity_complete_finish);
        initViews();
        XzsViewHelper.postShowDelayed(getApplicationContext());
    }

    private void initViews() {
        tvShow= (TextView) findViewById(R.id.tv_Show);
        tvShow.setOnClickListener(this);
       initTitleBar();
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("");
        ((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
        TextView operateView= (TextView) findViewById(R.id.tvOperate);
      operateView.setOnClickListener(this);
    }

    @Override
    public void doFinish() {
        finish();
        this.overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_Show:
                // The flag is stored before the event is posted and MainActivity is opened, so
                // anything reacting to either already sees it set.
                AppPrefs.setCompleteBasicInfo(true);
                EventBus.getDefault().post(new NewEvent());
                toActivity(MainActivity.class);
                break;
            case R.id.rlBack:
                doFinish();
                break;
        }
    }
}
