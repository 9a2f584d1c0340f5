/*
 * Posted to the container so it runs after layout, when its width and height are known, then makes
 * it visible and starts a circular reveal from radius 0 to the view's diagonal.
 */
package com.lanmemex.android.health.util;

import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 在布局绘制完成事件中，实现一个视图扩散淡入的过程
 */
final class CircularRevealRunnable implements Runnable {

	final View view;
	final int duration;


	CircularRevealRunnable(View view, int duration) {
		this.view = view;
		this.duration = duration;
	}

	@Override
	public void run() {
		//获取对角线长度
		float  radius = (float) Math.hypot(view.getWidth(), view.getHeight());
		int cx = view.getWidth() / 2;
		// The centre is horizontally midway and at 80% of the height; for example, a 400x1000 view
		// reveals from (200, 800) out to a radius of about 1077.
		int cy = (int) (view.getHeight() * 0.8);
		final int duration = this.duration;
		view.setVisibility(View.VISIBLE);//设置扩散视图为可见
		//使用属性动画，实现一个扩散淡入的效果
		ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius)
				.setDuration(duration).start();

	}
}
