/*
 * Listens to the shrinking circular reveal so that both the container and the target view are set
 * GONE once the animation ends; the start, cancel and repeat callbacks do nothing.
 */
package com.lanmemex.android.health.util;

import android.animation.Animator;
import android.view.View;

/**
 * 扩散动画结束之后，两个视图都设置为不可见
 */
final class HideOnEndListener implements Animator.AnimatorListener {

	final View view;
	final View hiddenView;


	HideOnEndListener(View view, View hiddenView) {
		this.view = view;
		this.hiddenView = hiddenView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Both fields are used without null checks, so callers must pass non-null views.
		view.setVisibility(View.GONE);//容器View不可见
		hiddenView.setVisibility(View.GONE);//目标View不可见
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
