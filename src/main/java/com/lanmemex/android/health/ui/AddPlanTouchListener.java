/*
 * Touch listener for the plan page that returns false, so every touch event still reaches the
 * view's normal handling.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

/** 用药计划页 — 不消费触摸事件 */
class AddPlanTouchListener implements View.OnTouchListener {
    final AddPlanActivity activity;
    AddPlanTouchListener(AddPlanActivity a) { activity = a; }
    @Override public boolean onTouch(View v, MotionEvent event) { return false; }
}
