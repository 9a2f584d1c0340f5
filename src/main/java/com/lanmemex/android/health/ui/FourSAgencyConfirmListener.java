/*
 * Sends the picker's selected agency to the fragment's listener, then closes the dialog. With no
 * listener set, the click does nothing and the dialog stays open.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class FourSAgencyConfirmListener implements View.OnClickListener {


	final FourSAgencyListDialogFragment fragment;

	FourSAgencyConfirmListener(FourSAgencyListDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onAgencySelected(fragment.pickerView.getSelected());
			fragment.dismissAllowingStateLoss();
		}
	}
}
