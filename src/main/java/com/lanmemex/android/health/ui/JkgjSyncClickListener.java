/*
 * Sends a doctor comment request whose result is reported to the activity's handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.SetDoctorCommentRequest;

class JkgjSyncClickListener implements View.OnClickListener {


	final JkgjActivity activity;

	JkgjSyncClickListener(JkgjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SetDoctorCommentRequest(activity.handler).request();
	}
}
