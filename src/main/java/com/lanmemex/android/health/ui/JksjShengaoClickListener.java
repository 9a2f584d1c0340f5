/*
 * Opens ShenGaoListActivity through its static start method, with this activity as the caller.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class JksjShengaoClickListener implements View.OnClickListener {


	final JksjActivity activity;

	JksjShengaoClickListener(JksjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShenGaoListActivity.start(activity);
	}
}
