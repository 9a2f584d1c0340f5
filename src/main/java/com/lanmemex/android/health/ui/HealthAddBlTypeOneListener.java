/*
 * Opens the add activity from the health fragment with the "type" extra set to the string "1",
 * then dismisses the type dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.BlTypeDialog;

class HealthAddBlTypeOneListener implements View.OnClickListener {


	final HealthFragment fragment;

	final BlTypeDialog dialog;

	HealthAddBlTypeOneListener(HealthFragment fragment, BlTypeDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), AddBlActivity.class);
		intent.putExtra("type", "1");
		fragment.startActivity(intent);
		dialog.dismiss();
	}
}
