/*
 * Activity base that inspects every touch before normal dispatch to detect an edge swipe. A down
 * within 20dp of the left edge records its x. An up more than a third of the window width to the
 * right of that point triggers onBackPressed.
 */
package com.lanmemex.android.health.ui.swipeback;

import android.view.MotionEvent;

import com.lanmemex.android.health.ui.BaseActivity;

/**
 * 可从屏幕左边缘向右滑动返回的页面：从左边缘按下、向右滑过屏幕宽度的 1/3 后松手即返回
 */
public class SwipeBackActivity extends BaseActivity {

    private float downX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 只有从左边缘开始的滑动才算
                downX = ev.getX() < 20 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downX >= 0 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
                    downX = -1;
                    onBackPressed();
                    // The up event is consumed so the views underneath don't also treat it as a
                    // tap.
                    return true;
                }
                downX = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
