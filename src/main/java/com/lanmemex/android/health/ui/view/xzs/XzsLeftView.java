/*
 * Left-anchored floating view using mode 1 and view type 0. A drag that moves it off the left
 * edge, as well as show, hide and a triple tap, snaps it back by removing the float ball, saving X
 * as 10 and showing the edge view.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.MotionEvent;

import com.lanmemex.android.health.prefs.AppPrefs;

/**
 * Left-anchored XZS view that handles left-side snapping and display.
 */
public class XzsLeftView extends XzsBaseView {
    public XzsLeftView(Context context) {
        super(context, 1, 0);
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        // Uses the unclamped X, so any positive value triggers the snap, and the saved X of 10
        // replaces the value the base has just stored.
        int positionX = (int) (rawX - downX);
        if (positionX > 0) {
            snapLeft();
        }
    }

    private void snapLeft() {
        FloatBallHelper.remove(context);
        AppPrefs.setXzsX(10);
        EdgeHelper.show(context);
    }

    @Override
    public void hide() {
        super.hide();
        snapLeft();
    }

    @Override
    public void show() {
        super.show();
        snapLeft();
    }

    @Override
    public void onTripleTap() {
        super.show();
        snapLeft();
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
