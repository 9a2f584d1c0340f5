/*
 * On touch down, records the finger's Y position on the activity. On release, finishes the page if
 * the shown view sits right at the status bar height and the finger moved down more than a tenth
 * of the screen height. It returns false, so the view still gets its normal touch handling.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lanmemex.android.health.util.ScreenUtil;

class FoodDetailTouchListener implements View.OnTouchListener {


	final FoodDetailActivity activity;

	FoodDetailTouchListener(FoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				int []p=new int[2];
				activity.showView.getLocationInWindow(p);
				// 下拉超过屏幕高度的十分之一时关闭页面
				if(p[1] ==ScreenUtil.getStatusBarHeight(activity) && event.getY() - activity.touchDownY > ScreenUtil.getScreenHeight((Context) activity)/10){
					activity.doFinish();
				}

				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_DOWN:
				activity.touchDownY = event.getY();
				break;
		}
		return false;
	}
}
