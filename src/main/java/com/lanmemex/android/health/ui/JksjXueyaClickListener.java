/*
 * Opens XueYaListActivity through its static start method, with this activity as the caller.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class JksjXueyaClickListener implements View.OnClickListener {


	final JksjActivity activity;

	JksjXueyaClickListener(JksjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		XueYaListActivity.start(activity);
	}
}
