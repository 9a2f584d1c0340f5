/*
 * A swipe row built in code from a content view and a menu view. It adds fling detection on top of
 * the inherited drag handling and, after each release, records itself in an enclosing
 * SwipeMenuListView.
 */
package com.lanmemex.android.health.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表行：内容 + 左滑露出的菜单；快速左滑也会打开菜单
 */
public class SwipeMenuLayout extends SwipeLinearLayout {

    /**
     * When true at ACTION_UP, the menu opens even if the drag did not pass halfway.
     */
    boolean flingOpen;
    float minSwipeDistance;
    float swipeVelocityLimit;
    private final GestureDetector gestureDetector;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext(), null);
        minSwipeDistance = ConfirmDialog.dp(getContext(), 15);
        swipeVelocityLimit = -ConfirmDialog.dp(getContext(), 500);
        gestureDetector = new GestureDetector(getContext(), new SwipeMenuGestureListener(this));
        addView(contentView);
        addView(menuView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees each event before the base handling, so the fling state is current
        // when ACTION_UP is processed.
        gestureDetector.onTouchEvent(ev);
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (flingOpen) {
                // This runs after the base class's own snap, so the later startScroll replaces it
                // and the row opens.
                autoScroll(STATE_OPEN);
            }
            // Recorded after every release, whether the row ended up open or closed.
            if (getParent() instanceof SwipeMenuListView) {
                ((SwipeMenuListView) getParent()).openedMenuLayout = this;
            }
        }
        return handled;
    }

    public void closeMenu() {
        autoScroll(STATE_CLOSE);
    }
}
