/*
 * Opens ShuiMianListActivity through its static start method, with this activity as the caller.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class JksjShuimianClickListener implements View.OnClickListener {


	final JksjActivity activity;

	JksjShuimianClickListener(JksjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShuiMianListActivity.start(activity);
	}
}
