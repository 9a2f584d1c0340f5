/*
 * Adds a hidden, full-width view as tall as the status bar at the top of the activity's decor
 * view. Callers then give it a background and show it, which colors the area under a translucent
 * status bar.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：在状态栏位置放一块着色的View
 */
public class StatusBarHelper {

    private final View statusBarTintView;

    public StatusBarHelper(Activity activity) {
        // The decor view is a FrameLayout, so the tint view can be added to it as a child, and the
        // gravity in its FrameLayout params pins it to the top.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // The view stays hidden until setStatusBarTintEnabled(true), so creating the helper alone
        // changes nothing on screen.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }
}
