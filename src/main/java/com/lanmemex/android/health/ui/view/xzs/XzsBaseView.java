/*
 * Floating progress-bar view placed by the WindowManager that the user drags around the screen,
 * with shared sizing, drag clamping and tap detection. The constructor inflates the layout and
 * sizes the bar, and setParams must then supply the window's layout params before any drag,
 * because updatePosition writes into them. Subclasses route touch events to onTouchDown,
 * onTouchMove and onTouchUp in that order: down records the finger and view offsets, each move
 * recomputes and saves the position, and up decides between a multi-tap and a single click. show,
 * hide and onTripleTap are hooks that subclasses extend.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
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

/**
 * Base class for all left/right/status-based views. Manages common drag, tap,
 * and timing behaviors.
 */
public class XzsBaseView extends LinearLayout {
    private static final int TAP_WINDOW = 500;
    private static Boolean enabled = false;
    Context context;
    WindowManager windowManager;
    int statusBarHeight;
    int viewWidth;
    int viewHeight;
    int edgeMargin;
    float rawX;
    float rawY;
    float downRawX;
    float downRawY;
    float downX;
    float downY;
    ProgressBar progressBar;
    WindowManager.LayoutParams layoutParams;
    long lastTapTime;
    /**
     * SystemClock.uptimeMillis stamps of the last three taps, oldest first; the slots stay zero
     * until three taps have been seen.
     */
    long[] tapTimes = new long[3];
    boolean showing;
    int anchor;
    long pendingTime;
    boolean tripleTapped;
    boolean hidden;
    /**
     * Down time of the current gesture, used by onTouchMove to detect a press held for over three
     * seconds.
     */
    private long downTime;

    public XzsBaseView(Context context) {
        super(context);
    }

    public XzsBaseView(Context context, int mode, int viewType) {
        super(context);
        this.context = context;
        initView();
        initLayout(mode, viewType);
    }

    /**
     * Inflates the base layout used by all XZS views.
     */
    public void initView() {
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.xzs_view, this).findViewById(R.id.pbXzs);
    }

    /**
     * Computes and applies layout sizing based on mode and view type.
     */
    public void initLayout(int mode, int viewType) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        edgeMargin = DensityUtil.dp2px(context, 50);
        // Height is a quarter of the screen width and width is that height times a mode-dependent
        // scale; a 1080-pixel-wide screen with a scale of 1 gives a 270 by 270 bar.
        viewHeight = ScreenUtil.getScreenWidth(context) / 4;
        viewWidth = (int) (viewHeight * XzsViewHelper.getScale(mode, viewType));
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        progressBar.setLayoutParams(layoutParams);
        ProgressBarUtil.applyIndeterminateDrawable(context, progressBar, XzsViewHelper.pickDrawable(mode, viewType));
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    /**
     * Applies drag bounds and persists the view position to WindowManager.
     */
    public void updatePosition() {
        // The raw finger position minus the touch offset inside the view gives the view's top-left
        // corner. x is clamped to 0..screenWidth-viewWidth and y to
        // edgeMargin..screenHeight-viewHeight-edgeMargin-statusBarHeight; with a 1080 screen and
        // 270 width, x 900 becomes 810. The clamped values are saved to AppPrefs before the window
        // moves, and subclasses compare the saved X against these limits.
        int x = (int) (rawX - downX);
        int y = (int) (rawY - downY);
        if (x < 0) {
            x = 0;
        } else if (x > ScreenUtil.getScreenWidth(context) - viewWidth) {
            x = ScreenUtil.getScreenWidth(context) - viewWidth;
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
        windowManager.updateViewLayout(XzsBaseView.this, layoutParams);
    }

    public void onTouchDown(MotionEvent event) {
        downTime = event.getDownTime();//按下时的时间
        downX = event.getX();
        downY = event.getY();
        downRawX = event.getRawX();
        // Raw Y is stored minus the status bar height here and on every move, so isClick and
        // updatePosition measure from one origin.
        downRawY = event.getRawY() - statusBarHeight;
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
    }

    public void onTouchMove(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
        long moveTime = event.getEventTime();//事件发生的时间
        // Once the gesture has lasted over 3000 ms, every further move saves the do-not-show flag
        // and dismisses all floating views, and the position is still updated afterwards.
        if (moveTime - downTime > 3000) {
            Log.e("action move", "可以画十字线了");
            AppPrefs.setXzsNotShow(true);
            XzsViewHelper.dismissAll(context, true);
        }

        updatePosition();
    }

    public void onTouchUp() {
        // isTripleTap must run on every release because it records the tap time and shifts
        // tapTimes; a release counted as a multi-tap skips the click path.
        if (isTripleTap()) {
        } else if (isClick()) {
            scheduleDelayedCheck();
        }
    }

    public boolean isClick() {
        // A release within 10 pixels of the press on both axes counts as a click rather than a
        // drag.
        if (Math.abs(downRawX - rawX) <= 10 && Math.abs(downRawY - rawY) <= 10) {
            return true;
        }
        return false;
    }

    /**
     * Detects triple-tap sequences using the last three tap timestamps.
     */
    public boolean isTripleTap() {
        boolean isTripleTap;
        // Wall-clock interval since the previous tap, kept in a local separate from the gesture's
        // down time field.
        long downTime = System.currentTimeMillis() - lastTapTime;
        lastTapTime = System.currentTimeMillis();
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
        // After the shift, tapTimes[0] is the tap two before this one; taps at 1000, 1200 and 1400
        // ms give 1000 > 900, a triple tap. Otherwise a tap under 300 ms after the previous one
        // posts XzsViewTickTask after 500 ms and still returns true, which suppresses the click.
        if (tapTimes[0] > SystemClock.uptimeMillis() - TAP_WINDOW) {
            onTripleTap();
            tripleTapped = true;
            isTripleTap = true;
        } else {
            if (downTime > 0 && downTime < 300) {
                new Handler().postDelayed(new XzsViewTickTask(XzsBaseView.this), TAP_WINDOW);
                isTripleTap = true;
            } else {
                isTripleTap = false;
                Log.e("timmeeeee1", "11111");
            }
        }
        return isTripleTap;
    }

    public void onTripleTap() {
    }

    public void scheduleDelayedCheck() {
        // A single click hands its handling to XzsViewHideTask one second later.
        new Handler().postDelayed(new XzsViewHideTask(XzsBaseView.this), 1000);
    }

    public void hide() {
        showing = false;
    }

    public void show() {
        showing = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes nothing by default; subclasses override this to dispatch to the touch handlers.
        return false;
    }
}
