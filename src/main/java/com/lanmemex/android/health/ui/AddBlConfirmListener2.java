/*
 * Closes the birthday dialog on confirm, then copies the dialog's date text into the add
 * activity's cure-time text field.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class AddBlConfirmListener2 implements View.OnClickListener {


	final AddBlActivity activity;

	final BirthdayDialog dialog;

	AddBlConfirmListener2(AddBlActivity activity, BirthdayDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.cureTimeText.setText(dialog.getDateText());
	}
}
