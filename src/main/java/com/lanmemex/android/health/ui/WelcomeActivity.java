/*
 * Splash screen that checks five runtime permissions, explains or requests any that are missing,
 * and once all are granted waits briefly and then routes to the main or guide screen. onCreate
 * runs the first check, and onResume re-runs it on later resumes. Outcomes of the system
 * permission prompt return through onRequestPermissionsResult, which either starts the splash
 * timer or shows a dialog that leads to settings. The timer and handleMessage share the MSG_SPLASH
 * code, and splashTimer keeps the delay from being scheduled twice.
 */
package com.lanmemex.android.health.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.setup.ChatSdkInitializer;
import com.lanmemex.android.health.chat.core.session.ChatRegistry;
import com.lanmemex.android.health.chat.core.manager.ChatManager;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.service.UpgradeService;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.ui.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    private static final long SPLASH_DELAY_MS = 1500L;

    /**
     * The only message code handleMessage acts on; any other value falls through to the superclass
     * only.
     */
    private static final int MSG_SPLASH = 1001;

    /**
     * Starts false, so the first onResume after onCreate only flips it to true instead of checking
     * again; a denied permission result sets it back to false.
     */
    private boolean permissionsGranted;

    /**
     * Non-null means the splash delay is already scheduled; startSplash returns early in that
     * case.
     */
    private Timer splashTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.welcome);

        // Runs on every launch, so the step_setting flag is false whenever this screen is shown.
        resetStepSetting();
        cancelNotifications();
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionsGranted) {
            // 从系统设置页面返回后重新检查权限
            checkPermissions();
        } else {
            // 首次进入应用跳过重复检查
            permissionsGranted = true;
        }
    }

    private void resetStepSetting() {
        AppPrefs.putCommonBoolean("step_setting", false);
    }

    private void checkPermissions() {
        // desc collects explanation strings only for permissions whose rationale should be shown,
        // while denied collects every permission not yet granted.
        List<String> desc = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (!collectPermission(denied, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            desc.add(getString(R.string.str_permision_tip2));
        }
        if (!collectPermission(denied, Manifest.permission.ACCESS_FINE_LOCATION)) {
            desc.add(getString(R.string.str_permision_tip3));
        }
        if (!collectPermission(denied, Manifest.permission.CAMERA)) {
            desc.add(getString(R.string.str_permision_tip4));
        }
        if (!collectPermission(denied, Manifest.permission.RECORD_AUDIO)) {
            desc.add(getString(R.string.str_permision_tip5));
        }
        if (!collectPermission(denied, Manifest.permission.GET_ACCOUNTS)) {
            desc.add(getString(R.string.str_permision_tip7));
        }
        // With any rationale text the custom dialog is shown first; otherwise the system prompt is
        // requested directly with request code 101.
        if (denied.size() > 0) {
            if (desc.size() > 0) {
                String message = getString(R.string.str_permision_tip1) + desc.get(0);
                // Joins the explanations with "、". For example, if camera and microphone both need
                // a rationale, the message is tip1 + tip4 + "、" + tip5.
                for (int i = 1; i < desc.size(); i++) {
                    message = message + "、" + desc.get(i);
                }
                // Clears a settings dialog left open from an earlier denial, so the two dialogs
                // are never shown together.
                dismissSettingsDialog();
                showPermissionDialog(message, denied);
            } else {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), 101);
            }
        } else {
            startSplash();
        }
    }

    /**
     * 判断权限
     *
     * @param denied     未授权的权限列表
     * @param permission 需要判断的权限
     * @return false 未授权且需要向用户说明原因
     */
    private boolean collectPermission(List<String> denied, String permission) {
        // Returns false only when the permission is missing and a rationale should be shown. A
        // missing permission with no rationale, such as one never asked for before, is still added
        // to denied but returns true.
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            denied.add(permission);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Created lazily by showSettingsDialog and reused on later denials; dismissSettingsDialog
     * tolerates null.
     */
    ConfirmDialog settingsDialog;

    private void showPermissionDialog(String message, List<String> denied) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, message,
                getString(R.string.str_sure), getString(R.string.str_cancel));
        // The dialog is made modal, and its button listeners are bound only after show(), so the
        // buttons are looked up on the displayed dialog.
        confirmDialog.show();
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.findViewById(R.id.btnSure).setOnClickListener(new WelcomeGrantListener(this, confirmDialog, denied));
        confirmDialog.findViewById(R.id.btnCancel).setOnClickListener(new WelcomeSkipListener(this, confirmDialog));
    }

    /**
     * 展示进入设置页面对话框
     */
    private void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new ConfirmDialog(this, getString(R.string.str_permision_tip),
                    getString(R.string.str_open), getString(R.string.str_exit));
            settingsDialog.setCancelable(false);
            settingsDialog.setCanceledOnTouchOutside(false);
        }
        // Listeners are rebound each time the reused dialog is shown again; when it is already
        // visible, nothing changes.
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
            settingsDialog.findViewById(R.id.btnSure).setOnClickListener(new WelcomePrivacyListener(this));
            settingsDialog.findViewById(R.id.btnCancel).setOnClickListener(new WelcomeDismissListener(this));
        }
    }

    private void dismissSettingsDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    private void startSplash() {
        dismissSettingsDialog();
        ImageLoaderUtil.prepare(getApplicationContext());
        // Guards against checkPermissions succeeding from both onResume and the permission result,
        // which would otherwise schedule two delays.
        if (splashTimer != null) {
            return;
        }
        splashTimer = new Timer();
        splashTimer.schedule(createSplashTask(), SPLASH_DELAY_MS);
    }

    private TimerTask createSplashTask() {
        return new WelcomeDelayTask(this);
    }

    private void enterMain() {
        // 初始化聊天模块
        initChatSdk();
        // 跳转主页面
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.no_move);
        finish();
    }

    /**
     * Runs before MainActivity is started, so the chat modules are set up before the main screen
     * opens.
     */
    private void initChatSdk() {
        ChatSdkInitializer.init(getApplicationContext());
        ChatManager.init(getApplicationContext());
        ChatRegistry.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a pending delay task from firing after this activity is gone.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽点击物理返回键
    }

    /**
     * 关闭推送消息
     */
    private void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SPLASH:
                //判断用户是否第一次使用
                if (AppPrefs.getCommonBoolean("splash_guide")) {
                    enterMain();
                } else {
                    toActivity(GuideActivity.class);
                }
                Intent intent = new Intent(WelcomeActivity.this, UpgradeService.class);
                startService(intent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // 用户授权结果
                Map<String, Integer> perms = new HashMap<>();
                // Every permission is pre-filled as granted and then overwritten by the actual
                // results, so a permission missing from this request counts as granted. For
                // example, if only CAMERA was requested and denied, only CAMERA reads denied and
                // the settings dialog appears. If the result arrays come back empty, all five stay
                // granted and the splash starts.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // 判断上述权限是否已全部被授权
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                    startSplash();
                } else {
                    permissionsGranted = false;
                    showSettingsDialog();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
