/*
 * Right-anchored floating view using mode 2 and view type 0. A drag away from the right edge,
 * show, hide and a triple tap all snap it back by removing the history view, saving X as the
 * screen width minus EdgeHelper's right width minus 10, and showing the edge view.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.MotionEvent;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ScreenUtil;

/**
 * Right-anchored XZS view that handles right-side snapping and display.
 */
public class XzsRightView extends XzsBaseView {
    public XzsRightView(Context context) {
        super(context, 2, 0);
    }

    @Override
    public void initLayout(int mode, int viewType) {
        // Called from the base constructor before this class's constructor body runs; it forces
        // view type 0 and saves the resulting width to AppPrefs.
        super.initLayout(mode, 0);
        AppPrefs.setXzsRightWidth(viewWidth);
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        int positionX = (int) (rawX - downX);
        // Uses the unclamped X: with a 1080 screen and 270 width, 809 snaps, while 810 or more
        // does not.
        if (positionX < ScreenUtil.getScreenWidth(context) - viewWidth) {
            snapRight();
        }
    }

    private void snapRight() {
        FloatHistoryHelper.remove(context);
        AppPrefs.setXzsX(ScreenUtil.getScreenWidth(context) - EdgeHelper.getRightWidth() - 10);
        EdgeHelper.show(context);
    }

    @Override
    public void hide() {
        super.hide();
        snapRight();
    }

    @Override
    public void show() {
        super.show();
        snapRight();
    }

    @Override
    public void onTripleTap() {
        super.show();
        snapRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        return false;
    }
}
