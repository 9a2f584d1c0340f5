/*
 * Drives a health dashboard screen with three parts: a health-plan section (rotating avatars of
 * similar users plus a task list), an overall-status panel (logged out, healthy or sick), and
 * health-data tiles for sleep, blood pressure, heart rate and steps. onCreateView inflates
 * rootView, and initViews binds every view before setupData registers listeners and starts
 * requests. Background tasks reply by posting Messages to the inherited handler, and handleMessage
 * routes each what-code to the matching update method. Broadcast callbacks, pull-to-refresh and
 * EventBus NewEvent posts all lead back into refreshAll or the narrower update methods. The flags
 * and cached responses kept in fields are shared by these paths on the main thread.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.TaskOverviewAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.BloodPressure;
import com.lanmemex.android.health.entity.HealthManageBean;
import com.lanmemex.android.health.entity.HeartRate;
import com.lanmemex.android.health.entity.JksjData;
import com.lanmemex.android.health.entity.NewEvent;
import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.entity.SimilarUserResponse;
import com.lanmemex.android.health.entity.Sleep;
import com.lanmemex.android.health.entity.Step;
import com.lanmemex.android.health.entity.XzsEntity;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AssignDataTask;
import com.lanmemex.android.health.task.HealthManageTask;
import com.lanmemex.android.health.task.JksjBodyTask;
import com.lanmemex.android.health.ui.view.BlTypeDialog;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.ui.view.NewCirclerlayout;
import com.lanmemex.android.health.ui.view.PopupDialog;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.AnimUtil;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.TodayStepData;

/**
 * The fragment is its own click, touch and UI-update listener, so the layout views, the scroll
 * view and the broadcast receiver all call back into this one object.
 */
public class HealthFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, MyUIBroadcastReceiver.UIUpdateListener {

    /**
     * similarUserIndex is the start of the five-avatar window shown by rotateSimilarUsers.
     * lastScrollY is the last scroll offset sampled by the 10098 polling loop, and it carries over
     * between touches.
     */
    private int similarUserIndex = 0, lastScrollY;
    private LinearLayout headLayout;// 一组头像
    private ImageView dotImage;// 头像开始标志
    private PullToRefreshScrollView scrollView_fragment;
    private TextView numberText, zbText;
    private MyListView listView;
    private ImageView jkjhImage;// 健康计划开关
    private ImageView noneImage;// 健康计划
    private ImageView loginImage;// 登录状态图标
    private TextView targetText;
    private TaskOverviewAdapter adapter;
    /**
     * mainSwitchOn copies the main switch from the last HealthManageBean and decides what a
     * login-icon click does. jksjRequested blocks a second health-data request until a 10051 or
     * 10052 reply clears it. healthLoaded and loadFinished are reset by refreshAll and set again
     * by the replies or by the offline branch.
     */
    private boolean mainSwitchOn = false, jksjRequested, healthLoaded, loadFinished;
    private RelativeLayout goalLayout, jkjhLayout;
    private LinearLayout smLayout, xyLayout, xlLayout, jbLayout;
    private LinearLayout jbOutLayout;
    private LinearLayout wdlLayout, jkLayout, sbLayout, stateLayout;// 状态布局，未登录，健康，生病
    private FrameLayout stateFrame;
    private TextView sbStatusText;// 疾病
    private TextView sleepText, bloodPressureText, xyDateText;// 睡眠，血压
    private TextView heartRateText, xlDateText;// 心率
    private TextView stepText, jbDateText;// 计步
    private ImageView bodyImage;// 身体
    private TextView sjDateText;
    private SimilarUserResponse similarUserResponse;
    private XzsEntity xzsData;
    /**
     * Built with this fragment as its listener. It is registered in setupData for three actions
     * and unregistered in onDestroy.
     */
    private final MyUIBroadcastReceiver broadcastReceiver = new MyUIBroadcastReceiver(this);

    public View rootView;

    /**
     * One shared object is returned by getInstance. onDestroy clears it only when the destroyed
     * fragment is that same object.
     */
    private static HealthFragment instance;

    /**
     * Creates lazily with no locking, so every call returns the same object until onDestroy clears
     * the field.
     */
    public static HealthFragment getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new HealthFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception. unregister happens once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// EventBus注册
        }
        // Every findViewById in this class goes through rootView, so rootView must be set before
        // initViews runs.
        rootView = View.inflate(getActivity(), R.layout.fragment_health, null);
        return rootView;
    }

    @Override
    public void initViews() {
        // Order matters: the bind methods fill the view fields first, and setupData comes last
        // because it writes to those views and starts requests whose replies touch them.
        super.initViews();
        prepareViews();
        scrollView_fragment = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollView);
        // Each finger-up on the inner scroll view starts the scroll-settle polling in onTouch and
        // handleMessage case 10098.
        scrollView_fragment.getRefreshableView().setOnTouchListener(this);
        initLengthThreshold();
        bindJkjhViews();
        bindZhzbViews();
        bindJksjViews();
        setupData();
    }

    private int lengthThreshold;

    /**
     * The threshold is half the lengthView height times three, using integer division. For
     * example, a height of 401 px gives 200, then 600.
     */
    private void initLengthThreshold() {
        View scrollContentView = rootView.findViewById(R.id.lengthView);
        int length = (scrollContentView.getLayoutParams().height) / 2;
        lengthThreshold = length * 3;
    }

    private void prepareViews() {
    }

    private void bindJkjhViews() {
        jkjhImage = (ImageView) rootView.findViewById(R.id.iv_jkjh);
        targetText = (TextView) rootView.findViewById(R.id.tv_target);
        headLayout = (LinearLayout) rootView.findViewById(R.id.ll_touxiang);
        dotImage = (ImageView) rootView.findViewById(R.id.iv_dian);
        numberText = (TextView) rootView.findViewById(R.id.tv_number);
        listView = (MyListView) rootView.findViewById(R.id.listView);
        goalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goal);
        jkjhLayout = (RelativeLayout) rootView.findViewById(R.id.rl_jkjh);
        zbText = (TextView) rootView.findViewById(R.id.tv_zb);

        noneImage = (ImageView) rootView.findViewById(R.id.iv_health_none);
        loginImage = (ImageView) rootView.findViewById(R.id.ivJkglLogin);

        jkjhImage.setOnClickListener(this);
        loginImage.setOnClickListener(this);
        goalLayout.setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.rl_zb)).setOnClickListener(this);

        // A logged-out user sees the not-logged-in drawable on the login icon. updateHealthManage
        // may later hide the icon or give it a different drawable.
        if (!ImageLoaderUtil.isLoggedIn()) {
            loginImage.setBackgroundResource(R.drawable.jkgl_wdl);
        } else {
            loginImage.setBackgroundResource(R.color.transparent);
        }
    }

    private void bindZhzbViews() {
        // Only one of the three state layouts is visible at a time. The show*State methods switch
        // between them.
        wdlLayout = (LinearLayout) rootView.findViewById(R.id.llZhzbWdl);
        jkLayout = (LinearLayout) rootView.findViewById(R.id.llZhzbJk);// 健康
        sbLayout = (LinearLayout) rootView.findViewById(R.id.llZhzbSb);// 不健康
        stateLayout = (LinearLayout) rootView.findViewById(R.id.llZhzbState);// 状态布局
        stateLayout.setOnClickListener(this);
        stateFrame = (FrameLayout) rootView.findViewById(R.id.flZhzbState);
        sbStatusText = (TextView) rootView.findViewById(R.id.tvSbStr);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.zhzbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(
                getActivity().getApplicationContext(), progressBar,
                R.drawable.zhzb_loading_h);
        ((LinearLayout) rootView.findViewById(R.id.llZhzb)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rlAddBl)).setOnClickListener(this);
    }

    /**
     * Binds the four data tiles, their value and date texts, and the step layer that plays the
     * blink animation.
     */
    private void bindJksjViews() {
        smLayout = (LinearLayout) rootView.findViewById(R.id.llJksjSm);
        xyLayout = (LinearLayout) rootView.findViewById(R.id.llJksjXy);
        xlLayout = (LinearLayout) rootView.findViewById(R.id.llJksjXl);
        jbLayout = (LinearLayout) rootView.findViewById(R.id.llJksjJb);//计步

        sleepText = (TextView) rootView.findViewById(R.id.tvJksjSm);
        bloodPressureText = (TextView) rootView.findViewById(R.id.tvJksjXy);
        heartRateText = (TextView) rootView.findViewById(R.id.tvJksjXl);
        stepText = (TextView) rootView.findViewById(R.id.tvJksjJb);
        bodyImage = (ImageView) rootView.findViewById(R.id.ivBody);
        sjDateText = (TextView) rootView.findViewById(R.id.tv_sj_date);
        xyDateText = (TextView) rootView.findViewById(R.id.tv_xy_date);
        xlDateText = (TextView) rootView.findViewById(R.id.tv_xl_date);
        jbDateText = (TextView) rootView.findViewById(R.id.tv_jb_date);
        jbOutLayout = (LinearLayout) rootView.findViewById(R.id.llJksjJbOut);// 右滑动画图层
        jbOutLayout.setOnClickListener(this);


        ((RelativeLayout) rootView.findViewById(R.id.rlAddJksj)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llJksj)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rlBody)).setOnClickListener(this);

        // The body area fills the screen minus the status bar and a 100dp margin. For example, a
        // 1920 px screen with a 72 px status bar and 100dp converted to 300 px gives 1548 px.
        LinearLayout llJksjBody = (LinearLayout) rootView.findViewById(R.id.llJksjBody);//动态设置高度
        android.view.ViewGroup.LayoutParams lp = llJksjBody.getLayoutParams();
        int screenHeight = ScreenUtil.getScreenHeight(getActivity().getApplicationContext());
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity().getApplicationContext());
        lp.height = (screenHeight - statusBarHeight - DensityUtil.dp2px(
                getActivity().getApplicationContext(), 100.0F));
        llJksjBody.setLayoutParams(lp);
    }

    /**
     * Starts all data flow once the views are bound.
     */
    private void setupData() {
        ReceiverUtil.registerReceiver(getActivity().getApplicationContext(),
                broadcastReceiver, new String[]{"action.update_step", "action.update_jkgl", "action.update_jksj"});
        PullRefreshUtil.setupScrollRefresh(getActivity(), scrollView_fragment,
                this);

        // Placeholders are drawn before any request is sent, so the tiles never show stale layout
        // text while replies are pending.
        showDefaultJksj();
        // A logged-in user gets the full refresh. A logged-out user gets the logged-out panel, and
        // requestData then runs only AssignDataTask, because HealthManageTask needs a login.
        if (ImageLoaderUtil.isLoggedIn()) {
            refreshAll();
        } else {
            showWdlState();
            requestData();
        }
        updateZhzbState();

        // scrollHeight, 380dp in pixels, is the scroll offset past which a settled scroll snaps to
        // the bottom and animates the tiles.
        lastScrollY = 0;
        scrollHeight = DensityUtil.dp2px(getActivity()
                .getApplicationContext(), 380.0F);
    }

    /**
     * The three show*State methods each set the panel colour and frame drawable, then show their
     * own layout and hide the other two.
     */
    private void showWdlState() {
        stateLayout.setBackgroundColor(getResources().getColor(
                R.color.color_zhzb_wdl));
        stateFrame.setBackgroundResource(R.drawable.ico_wdl);
        jkLayout.setVisibility(View.GONE);
        sbLayout.setVisibility(View.GONE);
        wdlLayout.setVisibility(View.VISIBLE);
    }

    private void showJkState() {
        stateLayout.setBackgroundColor(getResources().getColor(
                R.color.color_zhzb_jk));
        stateFrame.setBackgroundResource(R.drawable.ico_wsb);
        sbLayout.setVisibility(View.GONE);
        wdlLayout.setVisibility(View.GONE);
        jkLayout.setVisibility(View.VISIBLE);
    }

    private void showSbState() {
        stateLayout.setBackgroundColor(getResources().getColor(
                R.color.color_zhzb_sb));
        stateFrame.setBackgroundResource(R.drawable.ico_sb);
        wdlLayout.setVisibility(View.GONE);
        jkLayout.setVisibility(View.GONE);
        sbLayout.setVisibility(View.VISIBLE);
        // The disease name comes from whatever XzsEntity is cached at the time of the call, so a
        // later 10154 reply does not change the text until this method runs again.
        sbStatusText.setText(getSickName2());
    }
    /**
     * Returns the first sick name from the cached XzsEntity when every level of it is present and
     * the list is non-empty. Otherwise it returns a fixed fallback label.
     */
    private String getSickName2() {
        String sbString2;
        if (xzsData != null && xzsData.getBody() != null && xzsData.getBody()
                .getBodySicks() != null && !xzsData.getBody().getBodySicks().isEmpty()) {
            sbString2 = ((XzsEntity.BodyBean.BodySicksBean) xzsData.getBody().getBodySicks().get(0)).getSickName();
        } else {
            sbString2 = "生病";
        }
        return sbString2;
    }

    /**
     * Fills the tiles from the first element of each list in jksjData. Each list must therefore be
     * non-empty, while a null jksjData falls back to the placeholders.
     */
    private void updateJksjData(JksjData jksjData) {
        if (jksjData == null) {
            showDefaultJksj();
            return;
        }
        sleepText
                .setText(((Sleep) jksjData.getSleep().get(0)).getDuration());
        sjDateText
                .setText(((Sleep) jksjData.getSleep().get(0)).getOpTime());
        // A reading shows as "high/low" only when both values are nonzero, for example 120 and 80
        // give "120/80". If either value is zero, only the value text returns to the placeholder
        // and the date text keeps its earlier content.
        if (((BloodPressure) jksjData.getBloodPressure().get(0))
                .getHighBloodPressure() != 0
                && ((BloodPressure) jksjData.getBloodPressure().get(0))
                .getLowBloodPressure() != 0) {
            bloodPressureText.setText(((BloodPressure) jksjData.getBloodPressure().get(0))
                    .getHighBloodPressure()
                    + "/"
                    + ((BloodPressure) jksjData.getBloodPressure().get(0))
                    .getLowBloodPressure());
            xyDateText.setText(((BloodPressure) jksjData.getBloodPressure().get(0))
                    .getOpTime()
                    + " mmHg");
        } else {
            bloodPressureText
                    .setText(getString(R.string.str_ggpgg));
        }
        // A heart rate of zero counts as no reading. The date line is updated only when a real
        // value is shown.
        if (((HeartRate) jksjData.getHeartRate().get(0)).getHeartRate() == 0) {
            heartRateText.setText(getString(R.string.str_gg));
        } else {
            heartRateText.setText(String.valueOf(((HeartRate) jksjData
                    .getHeartRate().get(0)).getHeartRate()));
            xlDateText.setText(((HeartRate) jksjData.getHeartRate().get(0))
                    .getOpTime()
                    + " bmp");
        }

        // The server's step record is not written directly; updateStepsFromDevice compares it with
        // the local counter first.
        updateStepsFromDevice((Step) jksjData.getStep().get(0));
    }
    //运动步数
    public void showStepCount(final long steps) {
        // Writes the step count only when the host is NewJianKangActivity, and shows zero as the
        // placeholder.
        if (getActivity() instanceof NewJianKangActivity) {
            if (steps == 0) {
                stepText.setText(getString(R.string.str_gg));
            } else {
                stepText.setText(String.valueOf(steps));
            }
        }
    }

    /**
     * Shows today's local count only when it is at least the server's count. For example, local
     * 5000 and remote 4200 shows 5000, while local 3000 and remote 4200 writes nothing and leaves
     * the tile as it was. A null remote step also writes nothing.
     */
    private void updateStepsFromDevice(Step remoteStep) {
        if (remoteStep != null) {
            TodayStepData todayStepData = StepCounterManager.getInstance(
                    RKApplication.app()).getTodayStepData(
                    DateUtil.getTodayDate());
            if (todayStepData != null
                    && todayStepData.getSteps() >= remoteStep.getStepCount()) {
                showStepCount(todayStepData.getSteps());
            }
        }
    }

    private void showDefaultJksj() {
        // The body image is refreshed together with the placeholders, so a change of login state
        // also changes the figure.
        updateSexImage();
        sleepText.setText(getString(R.string.str_ggpgg));
        bloodPressureText.setText(getString(R.string.str_ggpgg));
        heartRateText.setText(getString(R.string.str_gg));
        stepText.setText(getString(R.string.str_gg));
    }

    private void updateSexImage() {
        // The male figure is the default for logged-out users and for male users. Only a logged-in
        // non-male user gets the female figure.
        if (!ImageLoaderUtil.isLoggedIn()
                || ImageLoaderUtil.isMale()) {
            bodyImage.setImageResource(R.drawable.jksj_male);
        } else {
            bodyImage.setImageResource(R.drawable.jksj_female);
        }
    }

    /**
     * A logged-out user is sent to login. A logged-in user gets JkgjActivity, sliding in from the
     * right while this screen stays still.
     */
    private void onJkjhClick() {
        if (!ImageLoaderUtil.isLoggedIn()) {
            toLogin();
        } else {
            Intent jkghIntent = new Intent(
                    getActivity(),
                    JkgjActivity.class);
            getActivity()
                    .startActivity(jkghIntent);
            getActivity()
                    .overridePendingTransition(
                            R.anim.right_in,
                            R.anim.no_move);
        }
    }

    private void hideRefreshing() {
        PullRefreshUtil.stopScrollRefreshing(scrollView_fragment);
    }

    @Override
    public void refresh() {
        refreshAll();
    }

    /**
     * Resets both load flags before deciding anything. When offline, it marks both as done and
     * posts 10064, which stops the pull-to-refresh spinner through the normal failure path.
     */
    private void refreshAll() {
        loadFinished = false;
        healthLoaded = false;
        if (!SystemUtils.isAppNetworkAvailable()) {
            loadFinished = true;
            healthLoaded = true;
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 10064);
        } else {
            // Online, it redraws the status panel, requests plan and assignment data, requests
            // health data at most once, and redraws the body figure.
            updateZhzbState();
            requestData();
            requestJksjOnce();
            updateSexImage();
        }
    }

    private void requestData() {
        // The health-manage reply arrives as 10063 on success or 10064 on failure. AssignDataTask
        // runs whether or not the user is logged in.
        if (ImageLoaderUtil.isLoggedIn()) {
            new HealthManageTask(getActivity(), handler, DateUtil.getTodayDate(),
                    true).fetchHealthManage();
        }
        new AssignDataTask(getActivity(), handler).requestAssignData();

    }

    /**
     * The flag stays set from the request until a 10051 or 10052 reply is handled, so repeated
     * broadcasts or refreshes do not stack requests.
     */
    private void requestJksjOnce() {
        if (!jksjRequested) {
            if (ImageLoaderUtil.isLoggedIn()) {
                jksjRequested = true;
                new JksjBodyTask(handler).fetchJksjBody();
            }
        }
    }

    private static final int ANIMATION_DURATION = 300;

    /**
     * Each tile fades in over 300 ms and slides in from the side it sits on: sleep and blood
     * pressure from the left, heart rate and steps from the right. The first three get a listener
     * but are disabled, so they take no clicks. Only the step layer stays clickable, and it blinks
     * to draw attention.
     */
    private void startBlinkAnimation() {
        AnimUtil.fadeIn(smLayout, ANIMATION_DURATION);
        AnimUtil.slideInFromLeft(smLayout, getActivity()
                .getApplicationContext());
        smLayout.setOnClickListener(this);
        smLayout.setEnabled(false);

        AnimUtil.fadeIn(xyLayout, ANIMATION_DURATION);
        AnimUtil.slideInFromLeft(xyLayout, getActivity()
                .getApplicationContext());
        xyLayout.setOnClickListener(this);
        xyLayout.setEnabled(false);

        AnimUtil.fadeIn(xlLayout, ANIMATION_DURATION);
        AnimUtil.slideInFromRight(xlLayout, getActivity()
                .getApplicationContext());
        xlLayout.setOnClickListener(this);
        xlLayout.setEnabled(false);

        AnimUtil.fadeIn(jbLayout, ANIMATION_DURATION);
        AnimUtil.slideInFromRight(jbLayout, getActivity()
                .getApplicationContext());
        AnimUtil.fadeIn(jbOutLayout, ANIMATION_DURATION);
        AnimUtil.slideInFromRight(jbOutLayout, getActivity()
                .getApplicationContext());
        Animation blink = AnimationUtils.loadAnimation(getActivity()
                .getApplicationContext(), R.anim.blink);
        jbOutLayout.startAnimation(blink);

    }

    /**
     * A null bean changes nothing. Every non-null bean with the main switch on and the location
     * switch off opens CurrentLocationActivity, so repeated replies can open it repeatedly.
     */
    private void updateHealthManage(HealthManageBean hmb) {
        if (hmb != null) {
            if (hmb.isMainSwitch() && !hmb.isLocationSwitch()) {
                Intent intent = new Intent(getActivity(),
                        CurrentLocationActivity.class);
                intent.putExtra("isold", true);
                startActivity(intent);
            }
            mainSwitchOn = hmb.isMainSwitch();
            // With the switch on, the plan layout shows and the login icon hides. With it off, the
            // icon returns with the complete-information drawable, and its click then leads to
            // CompleteOneActivity.
            if (mainSwitchOn) {
                jkjhLayout.setVisibility(View.VISIBLE);
                loginImage.setVisibility(View.GONE);
            } else {
                loginImage.setVisibility(View.VISIBLE);
                loginImage.setBackgroundResource(R.drawable.complete_information);
            }
            noneImage.setVisibility(View.GONE);
            // Each reply replaces the adapter, so the list always shows only the latest task
            // overviews.
            adapter = new TaskOverviewAdapter(getActivity(), hmb.getTaskOverviews());
            listView.setAdapter(adapter);
        }

    }

    private void updateSimilarUsers() {
        if (similarUserResponse != null) {
            // The tip text and its companion label are shown only for a non-empty tip. Otherwise
            // the earlier tip text stays.
            if (!TextUtils.isEmpty(similarUserResponse.getTip())) {
                targetText
                        .setText(similarUserResponse.getTip());
                zbText.setVisibility(View.VISIBLE);
            }
            numberText.setText(similarUserResponse
                    .getSimilarUsersAmount()
                    + "个小伙伴邀请你一起改善");
            rotateSimilarUsers();
        }
    }

    //运行移动动画
    final void rotateSimilarUsers() {
        try{
            if (similarUserResponse.getSimilarUsers() != null) {
                final int rotatehapp = similarUserResponse
                        .getSimilarUsers().size();
                if (rotatehapp > 4) {
                    // The reset keeps index+4 within the list. For example, with 7 users the valid
                    // starts are 0, 1 and 2, and reaching 3 wraps back to 0.
                    if (similarUserIndex > rotatehapp - 5) {
                        similarUserIndex = 0;
                    }
                    headLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {
                        Animation animTranslate = AnimationUtils.loadAnimation(
                                getActivity(), R.anim.head_right_out);
                        NewCirclerlayout cl = new NewCirclerlayout(
                                getActivity(),
                                (PersonBean) similarUserResponse.getSimilarUsers().get(
                                        similarUserIndex + i));
                        cl.setAnimation(animTranslate);
                        animTranslate.setFillAfter(true);
                        // Each head is inserted at position 0, so the window is drawn in reverse
                        // and the first user in it ends up rightmost.
                        headLayout.addView(cl, 0);
                    }
                    handler.postDelayed(refreshRunnable, 2000);
                    similarUserIndex++;
                    dotImage.setVisibility(View.VISIBLE);
                } else {
                    headLayout.removeAllViews();
                    // With four or fewer users, all of them are shown once with no animation or
                    // rotation, and the start dot is hidden.
                    for (int i = 0; i < (rotatehapp < 4 ? rotatehapp : 4); i++) {
                        NewCirclerlayout cl = new NewCirclerlayout(
                                getActivity(),
                                (PersonBean) similarUserResponse.getSimilarUsers().get(
                                        i));
                        headLayout.addView(cl);
                    }
                    dotImage.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10063:
                // Both health-manage outcomes set healthLoaded and stop the refresh spinner.
                healthLoaded = true;
                updateHealthManage((HealthManageBean) msg.obj);
                hideRefreshing();
                break;
            case 10064:
                healthLoaded = true;
                hideRefreshing();
                final String tost = TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_get_failed)
                        : (String) msg.obj;
                ToastUtil.showToast(tost);
                break;
            case 10122:
                similarUserResponse = (SimilarUserResponse) msg.obj;
                // A new similar-user reply restarts the window at zero and cancels any pending
                // rotation first, so the old and new lists never rotate at the same time.
                similarUserIndex = 0;
                handler.removeCallbacks(refreshRunnable);
                updateSimilarUsers();
                hideRefreshing();
                break;
            case 10123:
                hideRefreshing();
                final String msgStr = TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_get_failed)
                        : (String) msg.obj;
                ToastUtil.showToast(msgStr);
                break;
            case 10051:
                updateJksjData((JksjData) msg.obj);
                loadFinished = true;
                // Clearing jksjRequested on success and on failure lets the next refresh or
                // broadcast request health data again.
                jksjRequested = false;
                hideRefreshing();
                break;
            case 10052:
                loadFinished = true;
                jksjRequested = false;
                hideRefreshing();
                final String jksjMsg = TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_get_failed)
                        : (String) msg.obj;
                ToastUtil.showToast(jksjMsg);
                break;
            case 10098:
                // Scroll-settle polling: when two samples match, the scroll has stopped. If it
                // stopped at or past scrollHeight, the view snaps to the bottom and the tiles
                // animate. Otherwise the message re-posts itself 1 ms later with the new sample.
                // For example, with scrollHeight 760 px, samples 500, 620, 900, 900 end with the
                // animation, while a scroll that stops at 600 does nothing.
                final View scrollView = (View) msg.obj;
                if (lastScrollY == scrollView.getScrollY()) {
                    if (lastScrollY >= scrollHeight) {
                        scrollView_fragment.getRefreshableView().fullScroll(
                                ScrollView.FOCUS_DOWN);
                        startBlinkAnimation();
                    }
                } else {
                    Message _msg = handler.obtainMessage(10098,
                            scrollView);
                    handler.sendMessageDelayed(_msg, 1);
                    lastScrollY = scrollView.getScrollY();
                }
                break;
            case 10154:
                updateXzs((XzsEntity)msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStepUpdate() {
        TodayStepData todayStepData = StepCounterManager.getInstance(
                RKApplication.app()).getTodayStepData(DateUtil.getTodayDate());
        if (todayStepData != null && todayStepData.getSteps() != 0) {
            stepText.setText(String.valueOf(todayStepData
                    .getSteps()));
        } else {
            stepText.setText(getString(R.string.str_gg));
        }
    }

    @Override
    public void onJkglUpdate() {
        updateZhzbState();
    }

    private void updateZhzbState() {
        if (ImageLoaderUtil.isLoggedIn()) {
            // Only the stored value "1" counts as healthy. Any other value shows the sick panel.
            if (AppPrefs.getHealthStatus().equals("1")) {
                showJkState();
            } else {
                showSbState();
            }
        } else {
            showWdlState();
        }
    }

    @Override
    public void onJksjUpdate() {
        if (ImageLoaderUtil.isLoggedIn()) {
            requestJksjOnce();
        } else {
            showDefaultJksj();
        }
    }

    /**
     * Opens a cancelable dialog with three options and a cancel button. Each listener receives
     * this fragment and the dialog, so an option can act on the screen and close the dialog.
     */
    private void showAddBloodPressureDialog() {
        final BlTypeDialog build = new BlTypeDialog(getActivity());
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();
        build.findViewById(R.id.tv_one).setOnClickListener(new HealthAddTjblListener(this, build));

        build.findViewById(R.id.tv_two).setOnClickListener(new HealthAddBlTypeZeroListener(this, build));

        build.findViewById(R.id.tv_three).setOnClickListener(new HealthAddBlTypeOneListener(this, build));

        build.findViewById(R.id.tv_cancel).setOnClickListener(new HealthDialogDismissListener(this, build));

    }

    /**
     * Made non-cancelable after showing, so the back key does not close it.
     */
    private void showAddJksjDialog() {
        PopupDialog pd1 = new PopupDialog(getActivity(), getActivity());
        pd1.show();
        pd1.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Adding data and opening the status page require a login, and otherwise lead to the login
        // screen. Tapping the step layer syncs the step counter before StepActivity opens.
        switch (v.getId()) {
            case R.id.rl_zb:// 目标页面
                toActivity(UpdateBodyActivity.class, true);
                break;
            case R.id.iv_jkjh: // 健康计划开关
                onJkjhClick();
                break;
            case R.id.ivJkglLogin:// 未登录
                if (!ImageLoaderUtil.isLoggedIn()) {
                    toLogin();
                } else {
                    // For a logged-in user, the login icon opens CompleteOneActivity only while
                    // the main switch is off. With the switch on, the tap does nothing.
                    if (!mainSwitchOn) {
                        toActivity(CompleteOneActivity.class);
                    }
                }
                break;
            case R.id.llJksj:
                toActivity(JksjActivity.class, true);
                break;
            case R.id.rlAddJksj:
                if (ImageLoaderUtil.isLoggedIn()) {
                    showAddJksjDialog();
                } else {
                    toLogin();
                }
                break;
            case R.id.rlBody:
                toActivity(JksjActivity.class, true);
                break;
            case R.id.llJksjJbOut:
                StepUtil.syncSteps(getActivity());
                toActivity(StepActivity.class, true);
                break;

            case R.id.rlAddBl:
                if (ImageLoaderUtil.isLoggedIn()) {
                    showAddBloodPressureDialog();
                } else {
                    toLogin();
                }
                break;
            case R.id.llZhzbState:// 状态文字
                if (ImageLoaderUtil.isLoggedIn()) {
                    toActivity(SmkActivity.class);
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null reply is ignored and the previous cached entity kept. A non-null one is cached for
     * getSickName2 and handed to XzsViewHelper.
     */
    private void updateXzs(XzsEntity data){
        if(data!=null){
            xzsData = data;
            XzsViewHelper.showEntity(
                    getActivity().getApplicationContext(), data);
        }
    }

    /**
     * Stays zero until setupData sets it. Case 10098 compares each settled scroll offset against
     * it.
     */
    private int scrollHeight;

    @Override
    public void onDestroy() {
        // EventBus and the receiver are unregistered here, pairing with the registrations in
        // onCreateView and setupData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        ReceiverUtil.unregisterReceiver(getActivity()
                .getApplicationContext(), broadcastReceiver);
    }

    /**
     * Posted by rotateSimilarUsers after each five-head redraw and removed when a new similar-user
     * reply arrives.
     */
    Runnable refreshRunnable = new HealthRefreshRunnable(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewEvent(NewEvent event) {
        refreshAll();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger-up, posts the first 10098 poll 5 ms later with the touched view. Returning
        // false leaves the touch to the scroll view, so scrolling and flinging continue as normal.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Message _msg = handler.obtainMessage(10098, v);
                handler.sendMessageDelayed(_msg, 5);
                break;

            default:
                break;
        }
        return false;
    }

}
