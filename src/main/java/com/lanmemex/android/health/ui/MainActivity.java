package com.lanmemex.android.health.ui;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.broadcast.UpgradeBroadcastReceiver;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;
import com.lanmemex.android.health.chat.core.manager.ChatContactManager;
import com.lanmemex.android.health.entity.ClickEvent;
import com.lanmemex.android.health.entity.DataEvent;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.MessageCountBean;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AreaSyncTask;
import com.lanmemex.android.health.task.MessageCountTask;
import com.lanmemex.android.health.task.MyTopicTask;
import com.lanmemex.android.health.ui.view.xzs.EdgeHelper;
import com.lanmemex.android.health.ui.view.xzs.FloatBallHelper;
import com.lanmemex.android.health.ui.view.xzs.FloatHistoryHelper;
import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PushHelper;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.StatusBarHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TabActivity implements
        View.OnClickListener, MessageCallback,
        MyUIBroadcastReceiver.ReceiverCallback {
    public static final int TAB_INDEX = 0x00;// 首页
    public static final int TAB_TJ = 0x01;// 体检
    public static final int TAB_JK = 0x02;// 健康
    public static final int TAB_QZ = 0x03;// 圈子
    public static final int TAB_WO = 0x04;// 我

    private TabHost tabHost;
    private RadioButton indexTab;
    private RadioButton tjTab;
    RadioButton jkTab;
    private RadioButton qzTab;
    RadioButton woTab;

    // tab内的intent
    private Intent indexIntent;
    private Intent tjIntent;
    private Intent jkIntent;
    private Intent qzIntent;
    private Intent woIntent;

    private TextView unreadView;// 消息未读

    // 退出
    private long lastBackTime;
    boolean exitFlag;//退出标识

    private StatusBarHelper statusBarHelper;
    private String startTab = "0";//0:首页 1 ：圈子

    /**
     * 登录IM操作
     */
    private final MyUIBroadcastReceiver loginImReceiver = new MyUIBroadcastReceiver(this);

    final MessageHandler uiHandler = new MessageHandler(this, this);

    private int chatUnread = 0;// 未读消息数量
    private int dynamicTotal = 0;
    MessageCountBean messageCount = new MessageCountBean();// 各项消息数，消息中心显示

    /**
     * 退出登录
     */
    private final MyUIBroadcastReceiver logoutReceiver = new MyUIBroadcastReceiver(new MainUiBroadcastListener(this));
    /**
     * 小助手监听
     */
    private final XzsBroadcastReceiver xzsReceiver = new XzsBroadcastReceiver(new MainXzsActionListener(this));
    private void handleDeepLink(){
        final Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())){
            startTab = "1";
            final Uri uri  = intent.getData();
            if ( uri != null ){
                final String host = uri.getHost();
                final String intentDataScheme = intent.getDataString();
                final String id = uri.getQueryParameter("id");
                final String encodePath = uri.getPath();
                final String decodePath = uri.getEncodedPath();
                final String query = uri.getQuery();
            }
            qzTab.performClick();//切换到圈子
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        EventBus.getDefault().register(this);
        initUi();

        initViews();
        handleDeepLink();
        setupTabs();
        registerReceivers();
        registerUpgradeReceiver();
    }

    private void initViews() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        indexTab = (RadioButton) findViewById(R.id.tabIndex);
        tjTab = (RadioButton) findViewById(R.id.tabTj);
        jkTab = (RadioButton) findViewById(R.id.tabJk);
        qzTab = (RadioButton) findViewById(R.id.tabQz);
        woTab = (RadioButton) findViewById(R.id.tabWo);

        unreadView = (TextView) findViewById(R.id.tv_unread);

        indexTab.setOnClickListener(this);
        tjTab.setOnClickListener(this);
        jkTab.setOnClickListener(this);
        qzTab.setOnClickListener(this);
        woTab.setOnClickListener(this);

        // 初始化tab页
        indexIntent = new Intent(this, IndexActivity.class);
        tjIntent = new Intent(this, TiJianActivity.class);
        jkIntent = new Intent(this, NewJianKangActivity.class);
        qzIntent = new Intent(this, NewQuanZiActivity.class);
        woIntent = new Intent(this, WoActivity.class);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 注册广播接收者
     */
    private void registerReceivers() {
        //登录im 回调
        ReceiverUtil.registerReceiver(getApplicationContext(), loginImReceiver, new String[]{"action.login_im_success"});
        //退出登录广播
        ReceiverUtil.registerReceiver(getApplicationContext(), logoutReceiver, new String[]{"action.login_out"});
        //小助手监听
        ReceiverUtil.registerReceiver(getApplicationContext(), xzsReceiver,
                new String[]{"action.to_jian_kang", "action_to_wo"});

        // 下载地区信息
        new AreaSyncTask(this).send();
        if (!ImageLoaderUtil.isLoggedIn()) {
            //未登录
        }

        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else if (ImageLoaderUtil.isLoggedIn()) {
            loginIm();
        }
    }


    private void checkFloatWindow() {
        if (!EdgeHelper.isShowing() && !FloatBallHelper.isShowing() && !FloatHistoryHelper.isShowing()) {
            if (AppPrefs.isXzsShown()) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        ImageLoaderUtil.requestOverlayPermission(this);
                    } else {
                        XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
                    }
                } else {
                    XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
                }
            }
        }
    }

    /**
     * 登录IM
     */
    private void loginIm() {
        ChatConnection.getInstance().init();
        ChatContactManager.getInstance().init();
        ImLoginHelper.login(String.valueOf(AppPrefs.getUserId()),
                AppPrefs.getUserSig(), new MainTimLoginCallback(this));
    }

    /**
     * 强制退出应用
     */
    private void forceLogout(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showToast(content);
        }
        ImageLoaderUtil.clearLoginInfo();
        ImageLoaderUtil.updateLoginState(getApplicationContext());
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        ImageLoaderUtil.refresh(getApplicationContext());

        startLoginActivity();

        if (RKApplication.app != null) {
            // 强制销毁Activity
            RKApplication.app.finishActivitiesExceptWelcome();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabIndex:
                tabHost.setCurrentTab(TAB_INDEX);
                indexTab.setChecked(true);
                tjTab.setChecked(false);
                jkTab.setChecked(false);
                qzTab.setChecked(false);
                woTab.setChecked(false);
                break;
            case R.id.tabTj:
                tabHost.setCurrentTab(TAB_TJ);
                indexTab.setChecked(false);
                tjTab.setChecked(true);
                jkTab.setChecked(false);
                qzTab.setChecked(false);
                woTab.setChecked(false);
                break;
            case R.id.tabJk:
                tabHost.setCurrentTab(TAB_JK);
                indexTab.setChecked(false);
                tjTab.setChecked(false);
                jkTab.setChecked(true);
                qzTab.setChecked(false);
                woTab.setChecked(false);
                break;
            case R.id.tabQz:
                tabHost.setCurrentTab(TAB_QZ);
                indexTab.setChecked(false);
                tjTab.setChecked(false);
                jkTab.setChecked(false);
                qzTab.setChecked(true);
                woTab.setChecked(false);
                break;
            case R.id.tabWo:
                tabHost.setCurrentTab(TAB_WO);
                indexTab.setChecked(false);
                tjTab.setChecked(false);
                jkTab.setChecked(false);
                qzTab.setChecked(false);
                woTab.setChecked(true);
                break;
        }
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
    }

    private void setupTabs() {
        final TabHost tabHost = this.tabHost;

        TabHost.TabSpec indexSpec = createTabSpec(String.valueOf(TAB_INDEX), R.string.str_index,
                R.drawable.tab_index, indexIntent);
        tabHost.addTab(indexSpec);

        TabHost.TabSpec tjSpec = createTabSpec(String.valueOf(TAB_TJ), R.string.str_tj,
                R.drawable.tab_tj, tjIntent);
        tabHost.addTab(tjSpec);

        TabHost.TabSpec jkSpec = createTabSpec(String.valueOf(TAB_JK), R.string.str_jiankang,
                R.drawable.tab_jk, jkIntent);
        tabHost.addTab(jkSpec);

        TabHost.TabSpec qzSpec = createTabSpec(String.valueOf(TAB_QZ), R.string.str_quanzi,
                R.drawable.tab_qz, qzIntent);
        tabHost.addTab(qzSpec);

        TabHost.TabSpec woSpec = createTabSpec(String.valueOf(TAB_WO), R.string.str_wo,
                R.drawable.tab_wo, woIntent);
        tabHost.addTab(woSpec);

        if( startTab.equals("1") ){
            qzTab.performClick();//切换到圈子
        }
        else{
            indexTab.performClick();
        }
    }

    private TabHost.TabSpec createTabSpec(String tag, int labelId, int iconId, Intent intent) {
        final TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        final Drawable drawable = getResources().getDrawable(iconId);
        spec.setIndicator("", drawable).setContent(intent);
        return spec;
    }

    final void exitApp() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 如果是后退键,且按下后退按钮
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (System.currentTimeMillis() - lastBackTime > 2000) {
                // 弹出询问消息
                ToastUtil.showToast(getString(R.string.str_exit_twice));
                lastBackTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //注销广播监听
        ReceiverUtil.unregisterReceiver(getApplicationContext(), loginImReceiver);
        ReceiverUtil.unregisterReceiver(getApplicationContext(), logoutReceiver);
        ReceiverUtil.unregisterReceiver(getApplicationContext(), xzsReceiver);
        if (!exitFlag) {
            //释放imageloader占用内存
            ImageLoaderUtil.releaseImageLoader();
        }

        unregisterUpgradeReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        Log.e("mainshow", "1111");
        if (!event.getId().equals("refresh")) {
            unreadView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvent event) {
        Log.e("mainshowgone", "222");
        unreadView.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        qzTab.performClick();

    }


    private void initUi() {
        setTranslucentStatusBar();
        statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
    }

    @TargetApi(19)
    private void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT < 19) {
        }
    }
    @Override
    public void onImLoginSuccess() {
        // 登录IM成功
        new MyTopicTask(uiHandler, 0, false, 0L).load();
        // 获取各项信息数
        new MessageCountTask(uiHandler).load();

        StepUtil.startStepService(getApplicationContext());
        StepUtil.syncSteps(getApplicationContext());
        ImageLoaderUtil.updateLoginState(getApplicationContext());
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        ImageLoaderUtil.refresh(getApplicationContext());

        // 已登录时初始化推送
        if (ImageLoaderUtil.isLoggedIn()) {
            PushHelper.initPush();
        }
        TIMManager.getInstance().setUserStatusListener(new MainUserStatusListener(this));
    }

    @Override
    public void onLoginChanged() {

    }

    @Override
    public void onAttentionChanged() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10124:
                MessageCountBean mcb = (MessageCountBean) msg.obj;
                updateMessageCount(mcb);
                break;
            case 10196:
                List<TopicDetail> topics = (List<TopicDetail>) msg.obj;
                updateTopicUnread(topics);
                break;
            case 1009:
                String error = (String) msg.obj;
                error = TextUtils.isEmpty(error) ? getString(R.string.str_login_failed) : (String) msg.obj;
                forceLogout(error);
                break;
            default:
                break;
        }
    }

    private void updateTopicUnread(List<TopicDetail> topics) {
        if (topics == null || topics.size() == 0) {
            return;
        }

        int total = 0;
        for (TopicDetail topic : topics) {
            String id = topic.getDoctorId() + "";
            if (topic.getStatus() == 1) {
                // 有效的聊天
                TIMConversation conv = TIMManager.getInstance()
                        .getConversation(TIMConversationType.C2C, id);
                int unread = (int) conv.getUnreadMessageNum();
                total += unread;
            }
        }
        chatUnread = total;

        if (dynamicTotal > 0 || total > 0) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    private void updateMessageCount(MessageCountBean countBean) {
        if (countBean != null) {
            messageCount = countBean;
            int dyc = countBean.getDynamicCount();
            int ttc = countBean.getTopicCount();
            int tc = countBean.getOrderAccessCount();

            this.dynamicTotal = dyc + ttc + tc;

            if (dynamicTotal > 0 || chatUnread > 0 || tc > 0) {// 主页面消息
                unreadView.setVisibility(View.VISIBLE);
            } else {
                unreadView.setVisibility(View.GONE);
            }
        }
    }

    private void registerUpgradeReceiver() {
        Log.e("ssssssssssss", "1111");
        IntentFilter intentFilter = new IntentFilter();
        //版本升级 显示升级对话框
        intentFilter.addAction("com.lanmemex.android.health.upgrade.showversion");
        //版本升级 下载完成 通知监听
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        this.registerReceiver(UpgradeBroadcastReceiver.getInstance(), intentFilter);
    }

    private void unregisterUpgradeReceiver() {
        if (UpgradeBroadcastReceiver.getInstance() != null) {
            Log.e("ssssssssssss", "2222");
            this.unregisterReceiver(UpgradeBroadcastReceiver.getInstance());
        }

    }

}
