/*
 * Only dismisses the BMI info dialog. The activity reference it holds is not used in the click.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BmiInfoDialog;

class JksjDialogDismissListener implements View.OnClickListener {


	final JksjActivity activity;

	final BmiInfoDialog dialog;

	JksjDialogDismissListener(JksjActivity activity, BmiInfoDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
