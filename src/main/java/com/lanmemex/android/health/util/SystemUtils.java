/*
 * Groups small system queries and actions: network state, package versions, the soft keyboard and
 * the storage permission. The network and version-code helpers use the application object returned
 * by RKApplication.app(), while the rest use the context or activity they are given.
 */
package com.lanmemex.android.health.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanmemex.android.health.RKApplication;

/**
 * 系统相关：网络、版本、软键盘、权限
 */
public class SystemUtils {

    /**
     * Milliseconds that showKeyboardDelayed waits before it requests focus and the keyboard.
     */
    private static final int KEYBOARD_DELAY = 300;

    /**
     * 网络是否可用
     */
    public static boolean isAppNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // No active network gives null, so this returns false rather than throwing; a network that
        // is present but not yet connected is also false.
        return info != null && info.isConnected();
    }

    /**
     * 是否连接的是wifi
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Only the active network is checked, so this is false while mobile data is the active
        // network, even if Wi-Fi is in range.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) RKApplication.app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 已安装应用的版本号
     */
    public static int getVersionCode(String packageName) {
        try {
            // Returns 0 when no package with this name is installed.
            return RKApplication.app().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty name when the package lookup fails.
            return "";
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the edit text's window, so the edit text must be attached; flag
            // 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 延时弹出软键盘
     */
    public static void showKeyboardDelayed(final Activity activity, final View view) {
        // Runs on the UI thread after the delay; if the view is not attached yet, the runnable
        // waits in the view's queue until it is.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus is taken first because showSoftInput acts only on the view that currently
                // has focus.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT is a soft request that the system may decline.
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, KEYBOARD_DELAY);
    }

    /**
     * 检查存储权限，未授权时申请
     */
    public static boolean checkStoragePermission(FragmentActivity activity) {
        // Returns true at once when the permission is granted. Otherwise it starts the system
        // request and returns false, and the user's answer arrives in the activity's
        // onRequestPermissionsResult with request code 101.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        return false;
    }
}
