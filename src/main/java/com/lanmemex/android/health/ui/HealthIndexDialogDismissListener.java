/*
 * Only dismisses the BMI info dialog. The health index fragment it keeps is not used in the click.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BmiInfoDialog;

class HealthIndexDialogDismissListener implements View.OnClickListener {


	final HealthIndexFragment fragment;

	final BmiInfoDialog dialog;

	HealthIndexDialogDismissListener(HealthIndexFragment fragment, BmiInfoDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
