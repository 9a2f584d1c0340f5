/*
 * Flies a view from one screen location to another over the activity's window. On each call a
 * transparent full-window LinearLayout is added to the decor view, and the view is placed in it at
 * the start point by margins. The view then runs two translations together: a linear horizontal
 * one and an accelerating vertical one, which together trace a curved path.
 * FlyAnimationEndListener shows and hides the view and forwards start and end to the
 * FlyAnimationListener set here.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class FlyAnimator {
    private ViewGroup container;
    private long duration = 400;
    /**
     * Package-visible so FlyAnimationEndListener can call it; it must be set before flyView runs.
     */
    FlyAnimationListener listener;

    public interface FlyAnimationListener {
        void onFlyStart(FlyAnimator animator);

        void onFlyEnd(FlyAnimator animator);
    }

    public void setListener(FlyAnimationListener listener) {
        this.listener = listener;
    }

    private ViewGroup createContainer(Activity activity) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout layout = new LinearLayout(activity);
        // -1 is MATCH_PARENT for both sides, so the overlay covers the whole decor view and start
        // coordinates line up with window positions.
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        layout.setId(Integer.MAX_VALUE);
        layout.setBackgroundResource(android.R.color.transparent);
        window.addView(layout);
        return layout;
    }

    /**
     * Positions the view by left and top margins inside the LinearLayout overlay. For example,
     * location {120, 640} gives leftMargin 120 and topMargin 640. The container argument is not
     * read.
     */
    private View placeView(ViewGroup container, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = x;
        layoutParams1.topMargin = y;
        view.setLayoutParams(layoutParams1);
        return view;
    }

    public void flyView(Activity a, View viewForFly, int[] startLoc, int[] endLoc) {
        container = null; // 每次都重新加
        container = createContainer(a);
        container.addView(viewForFly);
        View view = placeView(container, viewForFly, startLoc);

        // Both deltas are relative to the start point, and x gets 20px more. For example, start
        // {100, 500} and end {300, 100} give xp = 220 and yp = -400.
        int xp = endLoc[0] - startLoc[0] + 20;
        int yp = endLoc[1] - startLoc[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, xp, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, yp);
        // The accelerating vertical move against the linear horizontal one gives the view a curved
        // flight rather than a straight line.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator; the set's duration still overrides both
        // children's durations.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(this.duration);
        view.startAnimation(set);

        set.setAnimationListener(new FlyAnimationEndListener(this, viewForFly));
    }

    /**
     * Sets the flight time used by later flyView calls (400 ms by default) and returns the stored
     * value.
     */
    public long setDuration(long duration) {
        this.duration = duration;
        return this.duration;
    }
}
