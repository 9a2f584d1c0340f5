/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Chris Banes' Android-PullToRefresh), a small
 * working replacement: a vertical LinearLayout holding a text header and the refreshable view. Pulling down when the
 * refreshable view is at its top and releasing past a threshold starts refreshing and calls onPullDownToRefresh;
 * setRefreshing() does the same from code; onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub has only two modes; the library also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY, which this stub cannot take.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * This stub never calls onPullUpToRefresh, because it handles only pulls from the top.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean scrollingWhileRefreshing = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private String state = "";
    private CharSequence lastUpdatedLabel;
    private final int touchSlop;
    private final int pullThreshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Here a fixed 60 dp pull starts a refresh, whereas the library compares the pull distance
        // with the header's own size.
        pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header here is plain text, with none of the arrow or progress indicator of the
        // library's loading layout.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        super.addView(header, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside the view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedLabel = label;
                header.setText(lastUpdatedLabel == null ? state : state + "\n" + lastUpdatedLabel);
            }
        };
    }

    /** Ends refreshing and hides the header. */
    public final void onRefreshComplete() {
        // Here the header disappears at once, whereas the library scrolls it back with an
        // animation.
        refreshing = false;
        header.setVisibility(GONE);
    }

    /** Starts refreshing from code, as a pull does. */
    public final void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            showHeader("正在载入…");
            if (onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void showHeader(String state) {
        this.state = state;
        header.setText(lastUpdatedLabel == null ? state : state + "\n" + lastUpdatedLabel);
        header.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (mode == Mode.DISABLED) {
            return false;
        }
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulled > 0) {
                    showHeader(pulled > pullThreshold ? "放开以刷新…" : "下拉刷新…");
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (pulled > pullThreshold) {
                    setRefreshing();
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                header.setVisibility(GONE);
                return true;
            default:
                return false;
        }
    }
}
