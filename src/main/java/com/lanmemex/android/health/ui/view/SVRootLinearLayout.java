/*
 * A LinearLayout whose height can be animated. Both expand and collapse run a 0-to-1
 * ValueAnimator, whose SVAnimatorUpdateListener and SVAnimatorEndListener receive this view, the
 * direction and the bounds. onMeasure honours currentHeight whenever it is 0 or more, so each
 * value stored there followed by a relayout resizes the view. onHeightChanged hides the view at
 * height 0.
 */
package com.lanmemex.android.health.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 详情滚动视图的根布局：高度可以动画展开、收起
 */
public class SVRootLinearLayout extends LinearLayout {

    /**
     * 动画中的高度，-1 表示按内容测量
     */
    int currentHeight = -1;
    AnimationCallback callback;

    public SVRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * 从 offset 展开到 maxHeight + offset
     */
    public void expand(int maxHeight, int offset) {
        animateHeight(false, maxHeight, offset);
    }

    /**
     * 从 maxHeight 收起到 0，结束后通知 callback
     */
    public void collapse(int maxHeight) {
        animateHeight(true, maxHeight, 0);
    }

    private void animateHeight(boolean collapse, int maxHeight, int offset) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new SVAnimatorUpdateListener(this, collapse, maxHeight, offset));
        // The end listener gets true for expand and false for collapse, the inverse of the update
        // listener's flag.
        animator.addListener(new SVAnimatorEndListener(this, !collapse));
        animator.start();
    }

    void onHeightChanged(int height) {
        setVisibility(height == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentHeight >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface AnimationCallback {
        void onAnimationFinished();
    }
}
