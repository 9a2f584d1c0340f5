/*
 * Closes the agency list dialog fragment with dismissAllowingStateLoss, which also works after the
 * fragment's state has been saved.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class FourSAgencyCancelListener implements View.OnClickListener {


	final FourSAgencyListDialogFragment fragment;

	FourSAgencyCancelListener(FourSAgencyListDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissAllowingStateLoss();
	}
}
