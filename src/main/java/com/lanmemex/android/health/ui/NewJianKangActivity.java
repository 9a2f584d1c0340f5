/*
 * Hosts two pages, health and VIP, in a pager and keeps the health page's step count current from
 * a bound step-counting service. onCreate builds the layout and tabs, then binds the service. Once
 * connected, the binder becomes a step interface, the current count is pushed to the health page,
 * and a message loop on the inherited handler reads the count again every pollIntervalMs.
 * onDestroy unbinds and drops the pending message, which ends the loop. Tab clicks and page
 * changes both go through selectHealthTab/selectVipTab.
 */
package com.lanmemex.android.health.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PersonDetailAdapter;
import com.lanmemex.android.health.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import ttce.jinhe.step.TodayStepService;

/**
 * 健康tab（计步service）
 */
public class NewJianKangActivity extends BaseActivity implements ServiceConnection, View.OnClickListener {
    private LinearLayout healthTab;
    private View healthIndicator;
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private ttce.jinhe.step.StepCountInterface stepService;
    ttce.jinhe.step.StepDataStore stepListener;
    private int stepCount;//当前显示的步数
    /**
     * Floor for the displayed count. pushStepsToFragments shows whichever is larger, this or
     * stepCount. It is not assigned here, so it stays 0 unless set elsewhere.
     */
    int baseStep;
    /**
     * Delay between polls of the service, used both to start the loop and to re-arm it.
     */
    private long pollIntervalMs = 500L;//0.5s
    private static final int MSG_STEP_UPDATE = 0;
    private LinearLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.activity_new_jian_kang);
        initStatusBarView();
        initTabs();
        bindStepService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new thread running StepDataRunnable with this activity.
        new Thread(new StepDataRunnable(this)).start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The case re-posts itself at the end, so polling continues until unbindStepService
            // removes the message.
            case MSG_STEP_UPDATE: {
                if (stepService != null) {
                    // If the remote call throws, the 0 set here is compared against stepCount.
                    int newStepCount = 0;
                    try {
                        newStepCount = stepService.getCurrentStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    //步数有更新
                    if (stepCount != newStepCount) {
                        stepCount = newStepCount;
                        pushStepsToFragments();
                    }
                }
                //发送消息
                handler.sendEmptyMessageDelayed(MSG_STEP_UPDATE, pollIntervalMs);
                break;
            }

        }
    }

    /**
     * bindservice为计步
     */
    private void bindStepService() {
        Intent intent = new Intent(this, TodayStepService.class);
        // The service is bound through the application context. The unbind must use the same
        // context, which unbindStepService does.
        getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void unbindStepService() {
        getApplicationContext().unbindService(this);
        // Removing the queued poll stops further remote calls after unbinding.
        handler.removeMessages(MSG_STEP_UPDATE);
    }


    private void initTabs() {
        initTopLayout();
        healthTab = (LinearLayout) findViewById(R.id.ll_health);
        healthIndicator = findViewById(R.id.view_health);
        healthTab.setOnClickListener(this);
        findViewById(R.id.ll_vip).setOnClickListener(this);
        initViewPager();
    }

    /**
     * 初始化顶部工具布局
     */
    private void initTopLayout() {
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
    }

    private void initViewPager() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // Insertion order fixes the page indices. Health is 0 and VIP is 1, matching
        // HealthPageListener's constants.
        fragments.add(HealthFragment.getInstance());
        fragments.add(VipFragment.getInstance());
        PersonDetailAdapter adapter = new PersonDetailAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 1 keeps both fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new HealthPageListener());
        // The pager opens on the health page and the indicator is set to match.
        selectHealthTab();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("JianKangActivity", "bindservice onServiceConnected");
        // Wraps the raw binder in the step interface. Every later getCurrentStep call is a remote
        // call that may throw RemoteException.
        stepService = ttce.jinhe.step.StepCountInterface.Stub.asInterface(service);

        try {
            stepCount = stepService.getCurrentStep();
            pushStepsToFragments();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Starts the polling loop that handleMessage keeps re-posting.
        handler.sendEmptyMessageDelayed(MSG_STEP_UPDATE, pollIntervalMs);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs. stepService keeps its reference and polling is not stopped here.
        Log.i("JianKangActivity", "bindservice onServiceDisconnected");
    }

    /**
     * 显示用户步数信息
     */
    private void pushStepsToFragments() {
        for (Fragment fragment : fragments) {
            // Only the health page receives the count. For example, stepCount 3 with baseStep 10
            // shows 10, while stepCount 120 with baseStep 0 shows 120.
            if (fragment instanceof HealthFragment) {
                ((HealthFragment) fragment).showStepCount(stepCount > baseStep ? (long) stepCount : baseStep);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_health:
                selectHealthTab();
                break;
            case R.id.ll_vip:
                selectVipTab();
                break;
        }
    }

    /**
     * 选择第一个tab
     */
    private void selectHealthTab() {
        viewPager.setCurrentItem(HealthPageListener.PAGE_HEALTH);
        // GONE hides the indicator and also frees its layout space.
        healthIndicator.setVisibility(View.GONE);
    }

    /**
     * 选择第二个tab
     */
    private void selectVipTab() {
        viewPager.setCurrentItem(HealthPageListener.PAGE_VIP);
        // INVISIBLE hides the indicator but keeps its layout space.
        healthIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unbinding first stops polling before the base class tears down.
        unbindStepService();
        super.onDestroy();
    }

    /**
     * tab切换监听
     */
    private class HealthPageListener implements ViewPager.OnPageChangeListener {
        /**
         * 各个页面索引
         */
        static final int PAGE_HEALTH = 0;
        static final int PAGE_VIP = 1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A page change from code runs the same tab methods as a click, so the indicator
            // always matches the shown page.
            if (position == PAGE_HEALTH) {
                selectHealthTab();
            } else if (position == PAGE_VIP) {
                selectVipTab();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
