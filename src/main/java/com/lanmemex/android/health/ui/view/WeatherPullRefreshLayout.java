/*
 * Lays out one content child, the child at index 1, above a spinner image kept at index 0, and
 * turns a downward drag that starts at the top of the content into a pull-to-refresh gesture.
 * onInterceptTouchEvent decides when a drag begins. onTouchEvent then moves the content by half
 * the finger distance and gives the spinner a 0–1 progress. On release the layout either starts
 * refreshing or slides back, and both outcomes run as animations on the spinner view, built with
 * this layout passed in. The package-visible offsets fromTop, currentOffsetTop and
 * originalOffsetTop, along with setAnimationProgress and setTargetOffsetTop, are the state those
 * steps move through, and ensureTarget has to resolve the content child before any of them is
 * used.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 天气页的下拉刷新布局：下拉内容露出转圈的指示图，拉够距离松手即刷新
 */
public class WeatherPullRefreshLayout extends ViewGroup {

    /**
     * The content moves half the finger distance: a 200 px drag gives overScroll 100.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Duration in milliseconds, shared by both animations.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Resolved lazily by ensureTarget as child index 1, and null until a second child exists.
     */
    View targetView;
    ImageView refreshView;
    RefreshIndicatorDrawable refreshDrawable;
    OnRefreshListener onRefreshListener;
    /**
     * While true, onInterceptTouchEvent returns false, so a new pull cannot start during a
     * refresh.
     */
    boolean refreshing;
    /**
     * 刷新结束时是否通知监听者
     */
    boolean notify;
    /**
     * 内容当前的 top、静止时的 top、动画开始时的 top
     */
    int currentOffsetTop;
    int originalOffsetTop;
    int fromTop;
    private final int touchSlop;
    /**
     * Set to 64 dp in pixels. It is both the pull distance needed to trigger a refresh and the
     * distance the content rests at while refreshing.
     */
    private final int finalOffset;
    /**
     * The Y of the ACTION_DOWN seen during interception; onTouchEvent measures every drag from it.
     */
    private float initialMotionY;
    private boolean beingDragged;
    /**
     * Two reusable animations: moveToStart slides the content back, and moveToRefresh moves it to
     * the refresh position.
     */
    private final WeatherPullRefreshMoveAnimation moveToStart = new WeatherPullRefreshMoveAnimation(this);
    private final WeatherPullRefreshScaleAnimation moveToRefresh = new WeatherPullRefreshScaleAnimation(this);

    public WeatherPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        finalOffset = ConfirmDialog.dp(context, 64);
        refreshView = new ImageView(context);
        refreshDrawable = new WeatherPullRefreshSpinnerDrawable(this);
        refreshView.setImageDrawable(refreshDrawable);
        refreshView.setVisibility(View.GONE);
        // Index 0 draws the spinner beneath the content and keeps the content at index 1, where
        // ensureTarget looks for it.
        addView(refreshView, 0);
        moveToStart.setDuration(ANIMATION_DURATION);
        moveToStart.setInterpolator(new DecelerateInterpolator(2f));
        moveToStart.setAnimationListener(new WeatherPullRefreshHideListener(this));
        moveToRefresh.setDuration(ANIMATION_DURATION);
        moveToRefresh.setInterpolator(new DecelerateInterpolator(2f));
        // Each animation gets a listener built with this layout, so the end of an animation can
        // act on the layout's state.
        moveToRefresh.setAnimationListener(new WeatherPullRefreshShowListener(this));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * 刷新时内容下移的距离
     */
    int getFinalOffset() {
        return finalOffset;
    }

    private void ensureTarget() {
        // Runs only once a child besides the spinner exists. originalOffsetTop is fixed to the top
        // padding at that moment, and later padding changes are not picked up.
        if (targetView == null && getChildCount() > 1) {
            targetView = getChildAt(1);
            originalOffsetTop = getPaddingTop();
            currentOffsetTop = originalOffsetTop;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        // Both children are measured exactly to the inner size inside the padding.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        if (targetView != null) {
            targetView.measure(width, height);
        }
        refreshView.measure(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingBottom();
        if (targetView != null) {
            // The top follows currentOffsetTop rather than the padding, so a relayout during a
            // drag or refresh keeps the content where it was moved. The height stays the inner
            // height, so the content shifts down rather than shrinking.
            targetView.layout(getPaddingLeft(), currentOffsetTop, width, currentOffsetTop + height - getPaddingTop());
        }
        refreshView.layout(getPaddingLeft(), getPaddingTop(), width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Intercept only when enabled, not refreshing, and when the content cannot scroll further
        // up; otherwise the child keeps handling its own scrolling.
        if (!isEnabled() || refreshing || targetView == null || targetView.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement past touchSlop starts a pull. Upward movement never does.
                if (ev.getY() - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child, and those events then
        // arrive at onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return super.onTouchEvent(ev);
        }
        float overScroll = (ev.getY() - initialMotionY) * DRAG_RATE;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Progress for the spinner. With finalOffset 192 px (64 dp at density 3), a 300 px
                // drag gives overScroll 150 and percent 0.78.
                float percent = Math.min(1f, Math.max(0f, overScroll / finalOffset));
                refreshView.setVisibility(View.VISIBLE);
                refreshDrawable.setPercent(percent);
                // The content is clamped between its resting top and 1.5 × finalOffset below it,
                // so with 192 px it never moves past 288 px.
                int targetTop = originalOffsetTop + (int) Math.max(0, Math.min(overScroll, finalOffset * 1.5f));
                // setTargetOffsetTop moves by a delta, so the difference from the current top is
                // passed in.
                setTargetOffsetTop(targetTop - currentOffsetTop, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // A release past finalOffset starts a refresh with notify true; anything shorter
                // slides back without refreshing.
                if (overScroll > finalOffset) {
                    autoRefresh(true, true);
                } else {
                    refreshing = false;
                    reset();
                }
                break;
        }
        return true;
    }

    public void setRefreshing(boolean refreshing) {
        // Acts only on an actual change, and always passes notify false.
        if (this.refreshing != refreshing) {
            autoRefresh(refreshing, false);
        }
    }

    /**
     * @param refreshing 开始或结束刷新
     * @param notify     开始刷新时是否回调 onRefresh
     */
    public void autoRefresh(boolean refreshing, boolean notify) {
        ensureTarget();
        if (targetView == null) {
            return;
        }
        // notify is only stored here; nothing in this method calls the listener.
        this.refreshing = refreshing;
        this.notify = notify;
        if (refreshing) {
            refreshDrawable.setPercent(1f);
            // Capturing the current top lets the animation start from wherever the content is, for
            // example mid-drag.
            fromTop = currentOffsetTop;
            moveToRefresh.reset();
            refreshView.setVisibility(View.VISIBLE);
            // Cancels any running slide-back before the move to the refresh position starts.
            refreshView.clearAnimation();
            refreshView.startAnimation(moveToRefresh);
        } else {
            reset();
        }
    }

    /**
     * 内容回到原位
     */
    void reset() {
        // Starting point for moveToStart, taken from the content's current position.
        fromTop = currentOffsetTop;
        moveToStart.reset();
        // 动画跑在指示图上，指示图要可见，结束时再隐藏
        refreshView.setVisibility(View.VISIBLE);
        refreshView.clearAnimation();
        refreshView.startAnimation(moveToStart);
    }

    /**
     * 刷新动画：内容移到刷新位置
     */
    void setAnimationProgress(float progress) {
        // Linear interpolation from fromTop to the refresh position. With fromTop 0,
        // originalOffsetTop 0, finalOffset 192 and progress 0.5, the result is 96.
        int targetTop = fromTop + (int) ((originalOffsetTop + finalOffset - fromTop) * progress);
        // The delta is taken against the view's real top, and no invalidate is requested.
        setTargetOffsetTop(targetTop - targetView.getTop(), false);
    }

    void setTargetOffsetTop(int offset, boolean requiresUpdate) {
        // The content and the spinner drawable move by the same delta. currentOffsetTop is then
        // re-read from the view, so later layouts and deltas use the real position.
        targetView.offsetTopAndBottom(offset);
        refreshDrawable.offsetTopAndBottom(offset);
        currentOffsetTop = targetView.getTop();
        if (requiresUpdate) {
            invalidate();
        }
    }

    /**
     * Registered through setOnRefreshListener; no method shown in this class calls onRefresh
     * directly.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
