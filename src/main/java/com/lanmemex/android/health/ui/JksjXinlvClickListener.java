/*
 * Opens XinlvListActivity through its static start method, with this activity as the caller.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class JksjXinlvClickListener implements View.OnClickListener {


	final JksjActivity activity;

	JksjXinlvClickListener(JksjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		XinlvListActivity.start(activity);
	}
}
