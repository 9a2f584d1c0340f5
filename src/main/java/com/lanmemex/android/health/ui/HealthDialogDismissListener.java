/*
 * Only dismisses the type dialog. The fragment reference it keeps is not used in the click.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BlTypeDialog;

class HealthDialogDismissListener implements View.OnClickListener {


	final HealthFragment fragment;

	final BlTypeDialog dialog;

	HealthDialogDismissListener(HealthFragment fragment, BlTypeDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
