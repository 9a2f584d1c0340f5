/*
 * Drives the fallback fade-out: on each frame it copies the animator's value onto the container's
 * alpha and slides the container down by 100 * (1 - value) pixels. Once the value drops below
 * 0.06, it sets both views GONE.
 */
package com.lanmemex.android.health.util;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 淡出时，设置渐变透明度的同事，下移一个位移动画
 */
final class AlphaHideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final View view;
	final View hiddenView;


	AlphaHideUpdateListener(View view, View hiddenView) {
		this.view = view;
		this.hiddenView = hiddenView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float animatedValue = (Float) animation.getAnimatedValue();//取进度值
		if (view != null) {
			view.setAlpha(animatedValue);//设置透明度
			//根据渐变进度的相反数，设置一个(0~100)渐变范围
			float translateY = 100 * (1f - animatedValue);
			//设置该视图的Y轴方向的位移
			view.setTranslationY(translateY);
		}
		// This check runs even when view is null, so hiddenView is still hidden, and both views go
		// GONE before the animator reaches 0.
		if (animatedValue < 0.06) {//动画将要执行结束的时候（进度不足6%），立即隐藏视图
			if (hiddenView != null) {
				hiddenView.setVisibility(View.GONE);//目标View不可见
			}
			if (view != null) {
				view.setVisibility(View.GONE);//容器View不可见
			}
		}
	}
}
