/*
 * Loads a page of up to 10 orders through a MyOrderPojo body and posts the order list found inside
 * the reply's data to a Handler. With refresh false, the page is reset to 1 and the codes are 1002
 * or 1003. With refresh true, the caller's page is used and the codes are 1004 or 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MyOrderListJson;
import com.lanmemex.android.health.entity.pojo.MyOrderPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class OrderListTask implements ResponseCallBack {
	private Handler handler = null;
	private int page;
	private boolean refresh;

	public OrderListTask(Handler handler, int page, boolean refresh) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
	}

	public void load() {
		try {
			if (!refresh) {
				// With refresh false the page given to the constructor is replaced by 1 before the
				// request is built.
				page = 1;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getOrderList(retrofitUtil.requestBody(new MyOrderPojo(page,10))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		MyOrderListJson listJson = new Gson().fromJson(s,MyOrderListJson.class);
		if (listJson != null && listJson.isSuccess()) {
			// Only the orderList inside data is sent, not the data object itself.
			HandlerUtil.send(handler, refresh ? 1004 : 1002, listJson.getData().getOrderList());
		} else {
			failed(listJson == null ? null : listJson.getCode() == 2 ? null : listJson.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
	}
}
