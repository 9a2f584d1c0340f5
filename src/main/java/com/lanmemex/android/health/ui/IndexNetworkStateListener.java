/*
 * Stores the receiver's reported state as the helper's shown flag, then asks the index activity to
 * show its overlay tip.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;

class IndexNetworkStateListener implements XzsBroadcastReceiver.ClickListener {


	final IndexActivity activity;

	IndexNetworkStateListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(boolean state) {
		XzsViewHelper.setShown(state);
		activity.showOverlayTip();
	}
}
