/*
 * Handles the edit button of a WzrListAdapter row by passing that row's Wzr to the adapter's
 * openWzrDetail, whatever the selectable mode.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Wzr;

class WzrEditClickListener implements View.OnClickListener {

	final WzrListAdapter adapter;
	final Wzr wzr;

	WzrEditClickListener(WzrListAdapter adapter, Wzr wzr) {
		this.adapter = adapter;
		this.wzr = wzr;
	}

	@Override
	public void onClick(View v) {
		adapter.openWzrDetail(wzr);
	}

}
