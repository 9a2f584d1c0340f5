/*
 * A horizontal row whose first child is measured to the row's full width and whose second child,
 * measured at its natural width, is laid out just past the right edge. Dragging left scrolls the
 * view's content by up to that second child's width to reveal it. onInterceptTouchEvent claims a
 * gesture once horizontal travel beats both the touch slop and the vertical travel. onTouchEvent
 * then follows the finger with clamped scrollTo calls, and on release autoScroll starts the
 * Scroller, whose progress computeScroll applies frame by frame. The scroll offset itself is the
 * open or closed state; the two constants only pick the animation target.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 左滑露出右侧菜单（如“删除”）的行：第一个子视图占满宽度，第二个子视图是菜单。
 * 状态 0 打开，1 关闭
 */
public class SwipeLinearLayout extends LinearLayout {

    /**
     * autoScroll compares against STATE_OPEN only, so any other value, not just STATE_CLOSE,
     * animates back to 0.
     */
    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    /**
     * Drives the animated settle; computeScroll reads its current x on each frame.
     */
    private final Scroller scroller;
    /**
     * Minimum horizontal travel in pixels before a move counts as a swipe.
     */
    private final int touchSlop;
    /**
     * Where the gesture began; the slop test measures total travel from here, not from the last
     * move.
     */
    private float downX;
    private float downY;
    /**
     * Previous x, so each MOVE scrolls by the delta since the last event rather than since DOWN.
     */
    private float lastX;
    /**
     * Becomes true once the slop test passes; returning it from onInterceptTouchEvent takes the
     * rest of the gesture away from the children.
     */
    private boolean dragging;

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Width of the menu and so the largest allowed scroll; 0 with fewer than two children, which
     * pins the row closed. Only meaningful after a measure pass.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // 内容占满整行，菜单在屏幕外右侧
            View content = getChildAt(0);
            // EXACTLY with the row's own width makes the content fill the row, whatever size
            // LinearLayout gave it.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // UNSPECIFIED width lets the menu take its natural width, while its height matches the
            // row.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // Children sit side by side from x=0, ignoring padding and margins; a 1080-px row with a
        // 200-px menu puts the menu at 1080..1280, off-screen until scrollX grows. A third or
        // later child is not laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Horizontal travel must beat both the slop and the vertical travel, so vertical
                // scrolling stays with the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops an enclosing list from intercepting the rest of the gesture once the
                    // swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left lowers ev.getX, so the scroll grows: scrollX 50, lastX 300 and x 280
                // give 70.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to the range 0..menuWidth, so the row cannot move right of closed or
                // past the fully shown menu.
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps open past halfway: with a 200-px menu, scrollX 101 opens and scrollX 100
                // closes.
                autoScroll(getScrollX() > menuWidth() / 2 ? STATE_OPEN : STATE_CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 平滑滚到打开或关闭的状态
     */
    public void autoScroll(int state) {
        int target = state == STATE_OPEN ? menuWidth() : 0;
        // Animates from the current offset to the target over 200 ms; invalidate triggers the
        // first computeScroll.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    public void scrollToState(int state) {
        autoScroll(state);
    }

    public void setStatus(int state) {
        autoScroll(state);
    }

    @Override
    public void computeScroll() {
        // Applies the scroller's position and requests another frame until the animation reports
        // it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
