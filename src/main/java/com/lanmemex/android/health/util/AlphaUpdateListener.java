/*
 * Drives the fallback fade-in: each frame sets the container's alpha to the animator's value and
 * offsets it 100 * (1 - value) pixels down. For example, at 0.25 it sits 75 pixels lower and
 * reaches 0 at 1.
 */
package com.lanmemex.android.health.util;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 淡入时，设置渐变透明度的同事，上移一个位移动画
 */
final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final View view;


	AlphaUpdateListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float animatedValue = (Float) animation.getAnimatedValue();//取进度值
		if (view != null) {
			view.setAlpha(animatedValue);//设置透明度
			//根据渐变进度的相反数，设置一个(100~0)的位移范围
			float translateY = 100 * (1f - animatedValue);
			//设置该视图的Y轴方向的位移
			view.setTranslationY(translateY);
		}
	}
}
