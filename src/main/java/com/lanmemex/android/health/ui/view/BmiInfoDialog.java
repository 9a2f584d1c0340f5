/*
 * A plain dialog in MyDialogStyle that shows the bmi_info layout, which is inflated when the
 * dialog is first created.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

public class BmiInfoDialog extends Dialog {

	public BmiInfoDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmi_info);
	}
}
