/*
 * Shows a seven-day step history: a large ring and figures for the selected day, seven small day
 * rings with captions, a chart row and weekly totals. onCreate builds the views, then initData
 * starts StepHistoryTask for today's date, passing it the handler. handleMessage routes message
 * 1002 (a list) to onHistoryLoaded and message 1003 (error text) to a toast. onHistoryLoaded
 * copies the list into historyList, which the bind and selectDay methods read. Index 0 is the
 * latest day and index 6 the earliest, so on-screen slots 1 to 7 map to indices 6 to 0.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.StepHistory;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.StepHistoryTask;
import com.lanmemex.android.health.ui.swipeback.SwipeBackActivity;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.MyScrollView;
import com.lanmemex.android.health.ui.view.StepChartView;
import com.lanmemex.android.health.ui.view.StepCircleBar;
import com.lanmemex.android.health.ui.view.StepDayCircleBar;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.StepDataStore;
import ttce.jinhe.step.TodayStepData;

/**
 * 计步器
 */
public class StepActivity extends SwipeBackActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    private ImageView rankButton;//排名按钮
    private MyScrollView scrollView;
    private TextView dateTip;
    private TextView stepNumberText;
    private TextView mbTipText;
    private TextView kmText;
    private TextView calorieText;
    private StepCircleBar circleBar;
    private StepDayCircleBar dayBar1;
    private TextView dayLabel1;
    private StepDayCircleBar dayBar2;
    private TextView dayLabel2;
    private StepDayCircleBar dayBar3;
    private TextView dayLabel3;
    private StepDayCircleBar dayBar4;
    private TextView dayLabel4;
    private StepDayCircleBar dayBar5;
    private TextView dayLabel5;
    private StepDayCircleBar dayBar6;
    private TextView dayLabel6;
    private StepDayCircleBar dayBar7;
    private TextView dayLabel7;
    private TextView weekText1;
    private TextView dateText1;
    private TextView weekText2;
    private TextView dateText2;
    private TextView weekText3;
    private TextView dateText3;
    private TextView weekText4;
    private TextView dateText4;
    private TextView weekText5;
    private TextView dateText5;
    private TextView weekText6;
    private TextView dateText6;
    private TextView weekText7;
    private TextView dateText7;
    private TextView totalStepsText;
    private TextView totalKmText;
    private TextView totalCalorieText;
    private LinearLayout valueArea;
    private RelativeLayout settingTipLayout;
    private RelativeLayout progressLayout;
    private ImageView bgImage;
    private ImageView titleImage;

    /**
     * Holds the seven days with the latest day first; onHistoryLoaded clears and refills it, and
     * bindDays only draws anything when it holds exactly seven entries.
     */
    private List<StepHistory> historyList;
    /**
     * Captured once in initData; reload always asks for this date, and only a first entry with
     * this exact date string is merged with the local step store.
     */
    private String todayDate;
    /**
     * Becomes true when a 1002 message arrives; while it is false, tapping the main frame retries
     * the load, and afterwards those taps do nothing.
     */
    private boolean loaded;

    /**
     * Views must be looked up before initData runs, because initData writes mbTipText and may show
     * the progress layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.step);
        //透明化状态栏
        setTransparent();
        //设置透明状态栏应该占的位置
        initStatusBarView();
        //初始化视图
        initViews();
        //初始化数据
        initData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initTopBar();
        // initDayViews ends by calling selectDay7 before circleBar and the other detail views
        // below are looked up. This works only because historyList is still null at that point, so
        // showDay receives null and touches none of them.
        initDayViews();
        circleBar = (StepCircleBar) findViewById(R.id.circleBar);
        stepNumberText = (TextView) findViewById(R.id.tvStepNumber);
        mbTipText = (TextView) findViewById(R.id.tvMbTip);
        kmText = (TextView) findViewById(R.id.tvGls);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        calorieText = (TextView) findViewById(R.id.tvKll);
        bgImage = (ImageView) findViewById(R.id.ivStepBg);
        titleImage = (ImageView) findViewById(R.id.ivStepTitle);
        titleImage.setAlpha(0.0F);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        //监听滚动事件
        scrollView.setOnScrollListener(this);
        dateTip = (TextView) findViewById(R.id.tvDateTip);
        dateTip.setOnClickListener(this);
        // Tapping the main frame goes through reload, which refetches today only if no result has
        // been received yet.
        FrameLayout reloadLayout = (FrameLayout) findViewById(R.id.flMain);
        reloadLayout.setOnClickListener(this);
        //自定义环形ProgressBar
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.frame_loading);
        settingTipLayout = (RelativeLayout) findViewById(R.id.rl_step_setting);
        // The settings hint shows while the step_setting flag is not true. That flag is set when
        // the hint's close button is tapped and also on every exit through doFinish.
        if (!AppPrefs.getCommonBoolean("step_setting")) {//设置是否只显示一次
            settingTipLayout.setVisibility(View.VISIBLE);
        } else {
            settingTipLayout.setVisibility(View.GONE);
        }
        settingTipLayout.setOnClickListener(this);
        findViewById(R.id.iv_step_close).setOnClickListener(this);
    }

    private void initTopBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        rankButton = (ImageView)findViewById(R.id.iv_paihang);
        rankButton.setOnClickListener(this);
    }

    /**
     * Looks up the seven day slots, numbered 1 (earliest) to 7 (latest), with their weekday and
     * date captions and the totals views. It also registers each slot's container with onClick and
     * sizes the day section and the labels.
     */
    private void initDayViews() {
        dayBar1 = (StepDayCircleBar) findViewById(R.id.circleBar1);
        dayLabel1 = (TextView) findViewById(R.id.tvDay1);
        dayBar2 = (StepDayCircleBar) findViewById(R.id.circleBar2);
        dayLabel2 = (TextView) findViewById(R.id.tvDay2);
        dayBar3 = (StepDayCircleBar) findViewById(R.id.circleBar3);
        dayLabel3 = (TextView) findViewById(R.id.tvDay3);
        dayBar4 = (StepDayCircleBar) findViewById(R.id.circleBar4);
        dayLabel4 = (TextView) findViewById(R.id.tvDay4);
        dayBar5 = (StepDayCircleBar) findViewById(R.id.circleBar5);
        dayLabel5 = (TextView) findViewById(R.id.tvDay5);
        dayBar6 = (StepDayCircleBar) findViewById(R.id.circleBar6);
        dayLabel6 = (TextView) findViewById(R.id.tvDay6);
        dayBar7 = (StepDayCircleBar) findViewById(R.id.circleBar7);
        dayLabel7 = (TextView) findViewById(R.id.tvDay7);
        weekText1 = (TextView) findViewById(R.id.tvWeek1);
        dateText1 = (TextView) findViewById(R.id.tvDate1);
        weekText2 = (TextView) findViewById(R.id.tvWeek2);
        dateText2 = (TextView) findViewById(R.id.tvDate2);
        weekText3 = (TextView) findViewById(R.id.tvWeek3);
        dateText3 = (TextView) findViewById(R.id.tvDate3);
        weekText4 = (TextView) findViewById(R.id.tvWeek4);
        dateText4 = (TextView) findViewById(R.id.tvDate4);
        weekText5 = (TextView) findViewById(R.id.tvWeek5);
        dateText5 = (TextView) findViewById(R.id.tvDate5);
        weekText6 = (TextView) findViewById(R.id.tvWeek6);
        dateText6 = (TextView) findViewById(R.id.tvDate6);
        weekText7 = (TextView) findViewById(R.id.tvWeek7);
        dateText7 = (TextView) findViewById(R.id.tvDate7);
        totalStepsText = (TextView) findViewById(R.id.tvTotalBs);
        totalKmText = (TextView) findViewById(R.id.tvTotalGls);
        totalCalorieText = (TextView) findViewById(R.id.tvTotalKll);
        valueArea = (LinearLayout) findViewById(R.id.llValueArea);
        //监听点击事件
        RelativeLayout day1 = (RelativeLayout) findViewById(R.id.rlDay1);
        // Each rlDayN container is handled in onClick by selectDayN.
        day1.setOnClickListener(this);
        RelativeLayout day2 = (RelativeLayout) findViewById(R.id.rlDay2);
        day2.setOnClickListener(this);
        RelativeLayout day3 = (RelativeLayout) findViewById(R.id.rlDay3);
        day3.setOnClickListener(this);
        RelativeLayout day4 = (RelativeLayout) findViewById(R.id.rlDay4);
        day4.setOnClickListener(this);
        RelativeLayout day5 = (RelativeLayout) findViewById(R.id.rlDay5);
        day5.setOnClickListener(this);
        RelativeLayout day6 = (RelativeLayout) findViewById(R.id.rlDay6);
        day6.setOnClickListener(this);
        RelativeLayout day7 = (RelativeLayout) findViewById(R.id.rlDay7);
        day7.setOnClickListener(this);
        LinearLayout dayLayout = (LinearLayout) findViewById(R.id.llStepDay);
        RelativeLayout obj1 = (RelativeLayout) findViewById(R.id.rlStepTitle);
        //设置高度：屏幕高度减去标题栏和状态栏
        ViewGroup.LayoutParams params = dayLayout.getLayoutParams();
        // Makes the day section fill the first screen below the bars. For example, a 1920 px
        // screen with a 150 px title bar and a 60 px status bar gives a height of 1710 px.
        params.height = ScreenUtil.getScreenHeight(getApplicationContext()) - obj1.getLayoutParams().height - ScreenUtil.getStatusBarHeight(getApplicationContext());
        dayLayout.setLayoutParams(params);
        //7天图标的直径
        int rawSize = (int) (ScreenUtil.getScreenWidth(getApplicationContext()) / 7 * 0.45);
        // The diameter uses integer division before scaling: a 1080 px width gives 1080 / 7 = 154,
        // times 0.45 = 69.3, truncated to 69 px. The one params object is given to all seven
        // labels, so they share the same width and height.
        ViewGroup.LayoutParams layoutParams = dayLabel1.getLayoutParams();
        layoutParams.width = rawSize;
        layoutParams.height = rawSize;
        dayLabel1.setLayoutParams(layoutParams);
        dayLabel2.setLayoutParams(layoutParams);
        dayLabel3.setLayoutParams(layoutParams);
        dayLabel4.setLayoutParams(layoutParams);
        dayLabel5.setLayoutParams(layoutParams);
        dayLabel6.setLayoutParams(layoutParams);
        dayLabel7.setLayoutParams(layoutParams);
        //默认选中第七天
        selectDay7();
    }

    /**
     * Resets the list and the loaded flag before the first fetch, so reload and handleMessage
     * start from an empty state.
     */
    private void initData() {
        historyList = new ArrayList<StepHistory>();
        todayDate = DateUtil.getTodayDate();
        loaded = false;
        mbTipText.setText("目标8000步");
        //加载步数
        loadHistory(todayDate,false);
    }

    /**
     * Starts StepHistoryTask for the given date and hands it the handler; handleMessage treats
     * 1002 as a loaded list and 1003 as an error text. An empty date returns without showing or
     * hiding anything.
     */
    final void loadHistory(final String date,final boolean isRefresh) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        //判断网络
        if (SystemUtils.isAppNetworkAvailable()) {
        	// A refresh skips the loading overlay, so the current content stays visible while it
        	// loads.
        	if (!isRefresh) {
				showLoading();
			}
            //加载数据
            new StepHistoryTask(StepActivity.this,isRefresh, handler, date).load();
        } else {
            // Without network the same 1003 path is used, so handleMessage hides the loader and
            // toasts the connectivity text.
            HandlerUtil.sendMessage(handler, 1003,getString(R.string.str_connectivity_failed));
        }
    }

    /**
     * Accepts only a list of exactly seven entries. A null or differently sized list shows the
     * load-failed toast and leaves the earlier data and selection on screen.
     */
    private void onHistoryLoaded(List<StepHistory> list) {
        if (list != null && list.size() == 7) {
            if (historyList == null) {
                historyList = new ArrayList<StepHistory>();
            }
            historyList.clear();
            historyList.addAll(list);
            // Index 0 is the most recent day; the merge below applies only when that day is today.
            StepHistory today = list.get(0);
            if (today.getDate().equals(todayDate)) {
                //是当天的步数
                StepDataStore store = StepCounterManager.getInstance(RKApplication.app());
                //获得当天步数
                TodayStepData data = store.getTodayData(todayDate);
                // Keeps the larger of the two counts. If the store has no data for today, or fewer
                // steps than the server, the server's figures are saved and a broadcast announces
                // the update. Otherwise the local count wins, including on a tie. For example,
                // server 3200 against local 4100 keeps 4100; server 5000 against local 4100 saves
                // 5000.
                if (data == null || data.getSteps() < today.getStepCount()) {
                    data = new TodayStepData();
                    data.setDate(today.getDate());
                    data.setTimestamp(DateUtil.getDateMillis(today.getDate()));
                    // The store takes distance and calorie as text, so the numbers are converted
                    // by string concatenation.
                    data.setKilometers(today.getKilometers() + "");
                    data.setCalorie(today.getCalorie() + "");
                    data.setStepCount(today.getStepCount());
                    store.save(data);
                    StepUtil.sendUpdateStepBroadcast(getApplicationContext());
                } else {
                    // Distance is derived from the local step count, and calories from that
                    // distance, so the three figures stay consistent.
                    float kilometers = StepUtil.calcKilometers(data.getSteps());
                    int calorie = StepUtil.calcCalorie(kilometers);

                    // Overwrites the entry inside historyList itself, so the chart and totals
                    // built next use the local figure.
                    today.setStepCount((int)data.getSteps());
                    today.setCalorie(calorie);
                    today.setKilometers(kilometers);
                }
            }
            // Selecting slot 7 after rebinding means any earlier day selection is dropped after
            // each successful load.
            bindDays();
            selectDay7();
        } else {
            ToastUtil.showToast(getString(R.string.str_load_failed));
        }
    }

    /**
     * Fills the slots in reverse list order: slot 1 takes index 6 (oldest) and slot 7 takes index
     * 0 (today). A label is enabled only when its day has more than zero steps. It ends by
     * rebuilding the chart and the totals, so those also update only for a seven-entry list.
     */
    private void bindDays() {
        if (historyList != null && historyList.size() == 7) {
            dayBar1.setProgress(historyList.get(6).getStepCount(), 1000);
            dayBar2.setProgress(historyList.get(5).getStepCount(), 1000);
            dayBar3.setProgress(historyList.get(4).getStepCount(), 1000);
            dayBar4.setProgress(historyList.get(3).getStepCount(), 1000);
            dayBar5.setProgress(historyList.get(2).getStepCount(), 1000);
            dayBar6.setProgress(historyList.get(1).getStepCount(), 1000);
            dayBar7.setProgress(historyList.get(0).getStepCount(), 1000);
            dayLabel1.setText(historyList.get(6).getWeek());
            dayLabel1.setEnabled(historyList.get(6).getStepCount() > 0);
            dayLabel2.setText(historyList.get(5).getWeek());
            dayLabel2.setEnabled(historyList.get(5).getStepCount() > 0);
            dayLabel3.setText(historyList.get(4).getWeek());
            dayLabel3.setEnabled(historyList.get(4).getStepCount() > 0);
            dayLabel4.setText(historyList.get(3).getWeek());
            dayLabel4.setEnabled(historyList.get(3).getStepCount() > 0);
            dayLabel5.setText(historyList.get(2).getWeek());
            dayLabel5.setEnabled(historyList.get(2).getStepCount() > 0);
            dayLabel6.setText(historyList.get(1).getWeek());
            dayLabel6.setEnabled(historyList.get(1).getStepCount() > 0);
            dayLabel7.setText(historyList.get(0).getWeek());
            dayLabel7.setEnabled(historyList.get(0).getStepCount() > 0);
            weekText1.setText(historyList.get(6).getWeekFull());
            weekText2.setText(historyList.get(5).getWeekFull());
            weekText3.setText(historyList.get(4).getWeekFull());
            weekText4.setText(historyList.get(3).getWeekFull());
            weekText5.setText(historyList.get(2).getWeekFull());
            weekText6.setText(historyList.get(1).getWeekFull());
            weekText7.setText(historyList.get(0).getWeekFull());
            dateText1.setText(historyList.get(6).getSimpleDate());
            dateText2.setText(historyList.get(5).getSimpleDate());
            dateText3.setText(historyList.get(4).getSimpleDate());
            dateText4.setText(historyList.get(3).getSimpleDate());
            dateText5.setText(historyList.get(2).getSimpleDate());
            dateText6.setText(historyList.get(1).getSimpleDate());
            dateText7.setText(historyList.get(0).getSimpleDate());
            buildChart();
            showTotals();
        }
    }

    /**
     * Clears the chart row and adds one StepChartView per day, each given the reversed list and
     * its own index. Reversing a copy puts the days oldest first, while historyList keeps its
     * latest-first order for the other methods.
     */
    private void buildChart() {
        valueArea.removeAllViews();

        List<StepHistory> list = new ArrayList<StepHistory>();
        list.addAll(historyList);
        Collections.reverse(list);

        for (int i = 0; i < list.size(); i++) {
            StepChartView view = new StepChartView(this, list, i);
            valueArea.addView(view);
        }
    }

    /**
     * Sums steps, calories and kilometres over all non-null entries.
     */
    private void showTotals() {
        int totalSteps = 0;
        int totalCalories = 0;
        float totalKilometers = 0f;

        for (StepHistory history : historyList) {
            if (history != null) {
                totalSteps += history.getStepCount();
                totalCalories += history.getCalorie();
                totalKilometers += history.getKilometers();
            }
        }

        totalStepsText.setText(String.valueOf(totalSteps));
        totalCalorieText.setText(String.valueOf(totalCalories));
        // The #0.00 pattern always shows two decimals and at least one integer digit, so 0.5 km
        // shows as 0.50 and zero as 0.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        totalKmText.setText(df.format(totalKilometers));
    }

    /**
     * A null entry is ignored, so the view keeps whatever it last showed.
     */
    private void showDay(StepHistory history) {
        if (history != null) {
            //动态的画圆环
            circleBar.setProgress(history.getStepCount(), 1000);
            // The date is kept as dateTip's tag so that showDateDialog can open the picker on the
            // day currently shown.
            dateTip.setTag(history.getDate());
            dateTip.setText(String.format(getString(R.string.str_date_tip), history.getFormatDateStep(), history.getWeek()));
            stepNumberText.setText(String.valueOf(history.getStepCount()));
            kmText.setText(String.valueOf(history.getKilometers()));
            calorieText.setText(String.valueOf(history.getCalorie()));
        }
    }

    /**
     * Swaps the scroll content for the progress layout; the visibility check turns repeated calls
     * into no-ops.
     */
    private void showLoading() {
        if (progressLayout.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showLoading, and is likewise a no-op when the progress layout is already gone.
     */
    private void hideLoading() {
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /* 选择七天中的某一天，第一天为最早的一天 */
    private void selectDay1() {
        // Each selectDayN marks only label N as selected and shows the entry at index 7 - N.
        // Before a seven-entry list exists it passes null, so only the selection changes.
        dayLabel1.setSelected(true);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(6) : null);
    }

    private void selectDay2() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(true);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(5) : null);
    }

    private void selectDay3() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(true);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(4) : null);
    }

    private void selectDay4() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(true);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(3) : null);
    }

    private void selectDay5() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(true);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(2) : null);
    }

    private void selectDay6() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(true);
        dayLabel7.setSelected(false);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(1) : null);
    }

    //选择最近的一天
    private void selectDay7() {
        dayLabel1.setSelected(false);
        dayLabel2.setSelected(false);
        dayLabel3.setSelected(false);
        dayLabel4.setSelected(false);
        dayLabel5.setSelected(false);
        dayLabel6.setSelected(false);
        dayLabel7.setSelected(true);
        showDay(historyList != null && historyList.size() == 7 ? historyList.get(0) : null);
    }

    /**
     * Opens a BirthdayDialog seeded with the shown day's date from dateTip's tag, or with null
     * before any day has been shown. The sure and cancel buttons are found on the shown dialog and
     * given listeners that hold this activity and the dialog.
     */
    private void showDateDialog() {
        BirthdayDialog dialog = new BirthdayDialog(this, dateTip.getTag() == null ? null : String.valueOf(dateTip.getTag()));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View sureBtn = dialog.findViewById(R.id.btnSure);
        sureBtn.setOnClickListener(new OnDialogSureListener(this, dialog));
        View cancelBtn = dialog.findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(new OnDialogCancelListener(this, dialog));
    }

    /**
     * Both the back area and the system back button end here. The slide-out transition is set
     * right after finish, and the settings hint is marked as seen so it stays hidden on later
     * visits.
     */
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
        AppPrefs.putCommonBoolean("step_setting", true);
    }

    /**
     * Dispatches by view id. The ranking button opens StepPaiHangListActivity with isstep set to
     * true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.flMain://刷新
                reload();
                break;
            case R.id.rl_step_setting://计步设置
                startActivity(new Intent(this, StepSettingActivity.class));
                break;
            case R.id.iv_step_close://关闭设置提示
                settingTipLayout.setVisibility(View.GONE);
                AppPrefs.putCommonBoolean("step_setting", true);
                break;
            case R.id.rlDay1:
                selectDay1();
                break;
            case R.id.rlDay2:
                selectDay2();
                break;
            case R.id.rlDay3:
                selectDay3();
                break;
            case R.id.rlDay4:
                selectDay4();
                break;
            case R.id.rlDay5:
                selectDay5();
                break;
            case R.id.rlDay6:
                selectDay6();
                break;
            case R.id.rlDay7:
                selectDay7();
                break;
            case R.id.tvDateTip://显示Dialog
                showDateDialog();
                break;
            case R.id.iv_paihang:
            	Intent intent = new Intent(this, StepPaiHangListActivity.class);
        		intent.putExtra("isstep", true);
        		startActivity(intent);
                break;
            default:
                break;
        }
    }
    //参数!isRefresh一直是FALSE
    private void reload() {
        // Refetches today only while no result has arrived, always with the loading overlay.
        if (!loaded) {
            loadHistory(todayDate,false);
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

    /**
     * Results from the task arrive here. Case 1002 sets loaded before the list is checked, so even
     * a rejected list stops later taps from retrying. Its cast needs the sender to put a
     * List<StepHistory> in obj. Case 1003 hides the overlay and toasts the message, or the generic
     * load-failed text when the message is empty.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                loaded = true;
                hideLoading();
                onHistoryLoaded((List<StepHistory>) msg.obj);
                break;
            case 1003:
                hideLoading();
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Called by MyScrollView on scroll. It turns the offset into a fraction of screen height; for
     * example, 480 px on a 1920 px screen gives 0.25.
     */
    @Override
    public void onScrolled(int y) {
        float weight = (float) y / ScreenUtil.getScreenHeight(getApplicationContext());
    }
}
