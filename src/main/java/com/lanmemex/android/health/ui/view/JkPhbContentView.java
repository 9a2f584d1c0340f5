/*
 * PhbContentView subclass whose bindData only forwards the activity and the stepMode flag to
 * attachView.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 健康管理排行（计步排行同一视图）
 */
public class JkPhbContentView extends PhbContentView {

    public JkPhbContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(Activity activity, boolean stepMode) {
        attachView(activity, stepMode);
    }
}
