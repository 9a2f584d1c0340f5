/*
 * Standalone floating view, separate from XzsBaseView, that sizes a progress bar for the given
 * mode and lets the user drag it. Construction inflates the layout, applies the "more" drawable
 * and schedules MoreViewTimeoutRunnable after XzsViewHelper.getDurationMs(mode). Drags clamp and
 * save the position into AppPrefs and into the layout params supplied through setParams, which
 * must be set before the first move. A release close to the press launches the more target through
 * MoreLauncher and then restores the helper's state.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.ScreenUtil;

public class XzsMoreView extends LinearLayout {
    private Context context;
    private WindowManager windowManager;

    private int statusBarHeight;
    private int viewWidth;
    private int viewHeight;
    private int edgeMargin;
    private float rawX;
    private float rawY;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private int mode;

    private ProgressBar progressBar;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Sets no context, progress bar or size; only the two-argument constructor yields a working
     * view.
     */
    public XzsMoreView(Context context) {
        super(context);
    }

    public XzsMoreView(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        initView();
        initLayout();
    }

    private void initView() {
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.xzs_view, this).findViewById(R.id.pbXzs);
    }

    private void initLayout() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        edgeMargin = DensityUtil.dp2px(context, 50);
        viewHeight = ScreenUtil.getScreenWidth(context) / 4;
        viewWidth = (int) (viewHeight * XzsViewHelper.getScaleForState(mode));
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        progressBar.setLayoutParams(layoutParams);
        ProgressBarUtil.applyIndeterminateDrawable(context, progressBar, XzsViewHelper.pickMoreDrawable(mode));
        // The Handler uses the constructing thread's Looper, so construction needs a thread with a
        // Looper, and the timeout runs back on it.
        new Handler().postDelayed(new MoreViewTimeoutRunnable(XzsMoreView.this), XzsViewHelper.getDurationMs(mode));
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    private void updatePosition() {
        int x = (int) (rawX - downX);
        int y = (int) (rawY - downY);
        // X stays 10 pixels inside both screen edges: on a 720 screen with a 180-pixel-wide bar, x
        // 600 becomes 530 and x 3 becomes 10; y keeps edgeMargin clear of the top and bottom.
        if (x <= 10) {
            x = 10;
        } else if (x >= ScreenUtil.getScreenWidth(context) - viewWidth) {
            x = ScreenUtil.getScreenWidth(context) - viewWidth - 10;
        }
        if (y < edgeMargin) {
            y = edgeMargin;
        } else if (y > ScreenUtil.getScreenHeight(context) - viewHeight - edgeMargin - statusBarHeight) {
            y = ScreenUtil.getScreenHeight(context) - viewHeight - edgeMargin - statusBarHeight;
        }
        AppPrefs.setXzsX(x);
        AppPrefs.setXzsY(y);
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(XzsMoreView.this, layoutParams);
    }

    private void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downRawX = event.getRawX();
        // Status bar height is removed from raw Y on press and on every move so both are measured
        // from one origin.
        downRawY = event.getRawY() - statusBarHeight;
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
    }

    private void onTouchMove(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
        updatePosition();
    }

    private void onTouchUp() {
        if (isClick()) {
            handleClick();
        }
    }

    private boolean isClick() {
        // Up to 10 pixels of movement on each axis still counts as a tap rather than a drag.
        if (Math.abs(downRawX - rawX) <= 10 && Math.abs(downRawY - rawY) <= 10) {
            return true;
        }
        return false;
    }

    private void handleClick() {
        openTarget();
    }

    /**
     * Package-visible final method, reachable by other code in this package without a touch.
     */
    final void openTarget() {
        MoreLauncher.launch(context);
        XzsViewHelper.restoreState(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // false is returned whatever the action, including ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        return false;
    }
}
