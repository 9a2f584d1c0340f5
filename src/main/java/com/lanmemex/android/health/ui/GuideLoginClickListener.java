/*
 * Opens the login guide, then finishes the guide activity.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class GuideLoginClickListener implements View.OnClickListener {



	final GuideActivity activity;

	GuideLoginClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toLoginGuide();
		activity.finish();
	}
}
