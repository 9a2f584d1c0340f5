/*
 * Handles a tap on a whole WzrListAdapter row: in selectable mode it hands the adapter's handler,
 * message code 10066 and the Wzr to HandlerUtil.sendMessage; otherwise it opens the detail page.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.util.HandlerUtil;

class WzrItemClickListener implements View.OnClickListener {

	final WzrListAdapter adapter;
	final Wzr wzr;

	WzrItemClickListener(WzrListAdapter adapter, Wzr wzr) {
		this.adapter = adapter;
		this.wzr = wzr;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectable) {// 可选时交给 handler 处理
			HandlerUtil.sendMessage(adapter.handler, 10066, wzr);
		} else {
			adapter.openWzrDetail(wzr);
		}
	}

}
