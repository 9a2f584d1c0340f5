/*
 * Updates the food detail screen as its vertical scroll offset changes. The top bar takes one of
 * four states: fading in between 0 and the activity's scale value; hidden with the up and close
 * images shown at exactly 0; hidden with a white back icon when the offset is negative; and fully
 * opaque with the title shown beyond the scale. It also resizes a dim view so it grows with the
 * scroll, up to the detail area's height.
 */
package com.lanmemex.android.health.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.DensityUtil;

class FoodDetailScrollListener implements View.OnScrollChangeListener {


	final FoodDetailActivity activity;

	FoodDetailScrollListener(FoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		Log.i("MyScrollView", "y == " + scrollY);
		activity.showView.setVisibility(View.VISIBLE);

		if(scrollY <=activity.scale&&scrollY>0){ // 顶部栏随滚动距离渐显
			activity.upImage.setVisibility(View.GONE);
			activity.topLayout.setVisibility(View.VISIBLE);

			activity.closeImage.setVisibility(View.GONE);

			// A linear fade, e.g. scale 200 and scrollY 50 give alpha 0.25. Division by zero
			// cannot happen here, because this branch needs scale >= scrollY > 0.
			float alpha = (float)scrollY/activity.scale;
			activity.topLayout.setAlpha(alpha);
			activity.backImage.setVisibility(View.VISIBLE);
			activity.backImage.setColorFilter(activity.getResources().getColor(R.color.black));

			activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}else if(scrollY == 0){
			activity.upImage.setVisibility(View.VISIBLE);
			activity.topLayout.setVisibility(View.GONE);

			activity.closeImage.setVisibility(View.VISIBLE);

			activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			activity.topLayout.setAlpha(1);
			activity.titleView.setVisibility(View.GONE);
		}else if(scrollY<0){
			activity.upImage.setVisibility(View.VISIBLE);
			activity.closeImage.setVisibility(View.VISIBLE);
			activity.topLayout.setVisibility(View.GONE);

			activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.topLayout.setAlpha(0);

			activity.titleView.setVisibility(View.GONE);

			activity.backImage.setVisibility(View.VISIBLE);
			activity.backImage.setColorFilter(activity.getResources().getColor(R.color.white));
		}else {
			activity.topLayout.setVisibility(View.VISIBLE);
			activity.upImage.setVisibility(View.GONE);

			activity.topLayout.setAlpha(1);

			activity.titleView.setVisibility(View.VISIBLE);
			activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.backImage.setVisibility(View.VISIBLE);
			activity.backImage.setColorFilter(activity.getResources().getColor(R.color.black));
		}

		// The dim view's height is the 60dp header plus the scroll offset. For example, with a
		// 180px header and a detailHeight of 600, scrollY 300 gives a visible 480px view, while
		// scrollY 500 would pass 600, so the view is hidden at detailHeight.
		int headerHeight = DensityUtil.dp2px(activity, 60.0F);
		// The overlay is only resized when the detail area is taller than the header and the page
		// is not at the top; otherwise it is just hidden.
		if(headerHeight < activity.detailHeight && scrollY != 0) {
			if (headerHeight + scrollY <= activity.detailHeight) {
				Log.i("ssss", "ssss == " + headerHeight + scrollY);
				activity.dimView.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight + scrollY);
				activity.dimView.setLayoutParams(params);
			}else {
				activity.dimView.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.detailHeight);
				activity.dimView.setLayoutParams(params);
			}
		}else {
			activity.dimView.setVisibility(View.GONE);
		}

	}
}
