/*
 * Shows app settings: the version, the cache size with a clear action, feedback and about links,
 * and a logout row that is visible only while logged in. A receiver registered in initData for
 * "action.login_changed" calls back onLoginChanged to show or hide that row, and onDestroy
 * unregisters it. logout clears push and login state, closes the page, broadcasts
 * "action.login_out", restarts the package and then logs out of IM.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.ui.swipeback.SwipeBackActivity;
import com.lanmemex.android.health.util.FileSizeUtils;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PushHelper;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.StorageUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.File;

/**
 * 系统设置
 */

public class SystemSettingActivity extends SwipeBackActivity implements View.OnClickListener,MyUIBroadcastReceiver.ReceiverCallback {
    
    private TextView versionText;
    private TextView cacheText;
    private TextView loginOutText;
    private RelativeLayout loginOutLayout;
    /**
     * Built with this activity as its callback, so login-change broadcasts reach onLoginChanged
     * and the other callback methods below.
     */
    private final MyUIBroadcastReceiver loginChangedReceiver = new MyUIBroadcastReceiver(SystemSettingActivity.this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_setting);
        initViews();
        initData();
    }
    
    private void initViews() {
        initTitle();
        versionText = (TextView) findViewById(R.id.tvVersion);
        cacheText = (TextView) findViewById(R.id.tvCache);
        loginOutLayout = (RelativeLayout) findViewById(R.id.rl_login_out);
        loginOutText = (TextView) findViewById(R.id.tvLoginOut);
        loginOutLayout.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlAbout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlClearCache)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlFeedBack)).setOnClickListener(this);
    }
    
    private void initTitle() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_xtsz));
    }
    
    private void initData() {
        // Registered on the application context, so onDestroy unregisters with that same context.
        ReceiverUtil.registerReceiver(getApplicationContext(), loginChangedReceiver, new String[]{"action.login_changed"});
        versionText.setText(SystemUtils.getVersionName(getApplicationContext()));
        // The cache size is measured once here; clearing sets the label to the zero-size string
        // without measuring again.
        cacheText.setText(FileSizeUtils.formatSize(FileSizeUtils.getDirSize(new File(StorageUtil.getStoragePath("/ttce_halth")))));
        // Called directly once so the logout row matches the current login state before any
        // broadcast arrives.
        onLoginChanged();
    }

    final void logout() {
        // Local logout runs first, then the IM logout reports to SystemLogoutCallback.
        doLogout();
        ImLoginHelper.logoutIm(new SystemLogoutCallback(SystemSettingActivity.this));
    }
    
    private void clearCache() {
        FileSizeUtils.deleteDir(StorageUtil.getStoragePath("/ttce_halth"));
        cacheText.setText(getString(R.string.str_zero_size));
        ToastUtil.showToast(getString(R.string.str_clear_success));
    }

    private void doLogout() {
        // Login info is cleared and the login state updated before "action.login_out" is sent, so
        // its receivers run after the stored login is gone; restartPackage is the last step.
        PushHelper.removeAlias();
        ImageLoaderUtil.clearLoginInfo();
        ImageLoaderUtil.updateLoginState(getApplicationContext());
        doFinish();
        Intent intent = new Intent();
        intent.setAction("action.login_out");
        sendBroadcast(intent);
        ImageLoaderUtil.restartPackage(getPackageName());
    }

    private void showLogoutDialog() {
        final EndConsultDialog dialog = new EndConsultDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView)dialog.findViewById(R.id.tv_title)).setText("确定退出吗?");
        // Confirm and cancel each get their own listener object holding this activity and the
        // dialog; back press and outside touches can also dismiss it.
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new SystemLogoutConfirmListener(this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new SystemSettingDismissListener(this, dialog));
    }

    @Override
    public void doFinish() {
        finish();
        // Plays the no_move/right_out transition; the back row, back press and doLogout all close
        // the page through here.
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlClearCache:
                clearCache();
                break;
            case R.id.rlFeedBack:
                toActivity(FeedBackActivity.class);
                break;
            case R.id.rlAbout:
                toActivity(AboutActivity.class);
                break;
            case R.id.rl_login_out:
                showLogoutDialog();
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
        ReceiverUtil.unregisterReceiver(getApplicationContext(), loginChangedReceiver);
    }

    @Override
    public void onImLoginSuccess() {
        
    }

    @Override
    public void onAttentionChanged() {

    }

    @Override
    public void onLoginChanged() {
        // Runs once at start and on every login-changed broadcast; GONE removes the row from the
        // layout while logged out.
        if (ImageLoaderUtil.isLoggedIn()) {
            loginOutLayout.setVisibility(View.VISIBLE);
        }else{
            loginOutLayout.setVisibility(View.GONE);
        }
    }
}
