/*
 * Opens TiZhongListActivity through its static start method, with this activity as the caller.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class JksjTizhongClickListener implements View.OnClickListener {


	final JksjActivity activity;

	JksjTizhongClickListener(JksjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TiZhongListActivity.start(activity);
	}
}
