/*
 * Shows and hides a target view together with its container. On Lollipop and later, showing fades
 * the target in while a posted runnable reveals the container in a circle. Hiding shrinks the
 * container's circle to zero while fading the target out, then sets both GONE. Older versions
 * animate only the target's alpha and let a frame listener fade and slide the container. The
 * two-argument forms use 250 ms.
 */
package com.lanmemex.android.health.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 查看视图的扩散过程
 */
public class ViewRevealUtil {

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void revealIn(View container, View view, int duration) {
		// Only view is null-checked; container is used in both branches without a check.
		if (view != null) {
			//通过一个属性动画实现透明度改变
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "Alpha", 0f, 1f).setDuration(duration);
			//需要版本大于等于5.0，否则执行一个普通的透明度改变的属性动画
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				view.setAlpha(0f);
				view.setVisibility(View.VISIBLE);//设置目标View为可见
				container.setAlpha(1f);
				// The container keeps full alpha but stays INVISIBLE until CircularRevealRunnable
				// makes it visible after layout.
				container.setVisibility(View.INVISIBLE);//设置容器View为不可见
				//布局绘制完成之后执行runnable,需要在该runnable把扩散动画设置过去
				container.post(new CircularRevealRunnable(container, duration));
				// The fade starts now, while the reveal begins only when the posted runnable runs.
				alphaAnim.start();//执行一个属性动画
			} else {
				// The listener copies each frame's alpha onto the container, so both fade together
				// while the container rises 100 pixels.
				alphaAnim.setDuration(duration);//设置动画时长
				//添加数值更新监听器，该监听器给视图增加一个淡入时的上移动画
				alphaAnim.addUpdateListener(new AlphaUpdateListener(container));
				view.setAlpha(0f);
				container.setAlpha(0f);
				view.setVisibility(View.VISIBLE);//设置目标View为可见
				container.setVisibility(View.VISIBLE);//设置容器View为可见
				alphaAnim.start();//执行透明度改变的动画
			}
		}
	}

	public static void revealIn(View container, View view) {
		revealIn(container, view, 250);//默认淡入时长为250毫秒
	}

    //把视图扩散消失的过程的执行者
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void hideWithReveal(View container, View view, int duration) {
		// The container should already be laid out, since its current size sets the reveal's
		// centre and starting radius.
		if (view != null) {
			//通过一个属性动画实现透明度改变
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "Alpha", 1f, 0f).setDuration(duration);
			//需要版本大于等于5.0，否则执行一个普通的透明度改变的属性动画
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				//得到一个扩散的动画
				Animator anim = ViewAnimationUtils.createCircularReveal(container,
						container.getWidth() / 2, (int) (container.getHeight() * 0.8),
						(float) Math.hypot(container.getWidth(),
								container.getHeight()), 0);
				anim.setDuration(duration);//设置扩散的时长
				anim.addListener(new HideOnEndListener(container, view));//为扩散动画添加一个回调，当动画结束之后，把视图设置为不可见
				alphaAnim.start();//执行透明度改变的动画
				// Fade and shrink share one duration; HideOnEndListener hides both views when the
				// reveal ends.
				anim.start();//执行扩散动画
			} else {
				alphaAnim.setDuration(duration);//设置动画时长
				//添加数值更新监听器，该监听器给视图增加一个淡出时的下移动画
				alphaAnim.addUpdateListener(new AlphaHideUpdateListener(container, view));
				// Hiding happens inside AlphaHideUpdateListener once the value falls below 0.06,
				// just before the end.
				alphaAnim.start();//执行透明度改变的动画
			}
		}
	}

	public static void hideWithReveal(View container, View view) {
		hideWithReveal(container, view, 250);
	}

}
