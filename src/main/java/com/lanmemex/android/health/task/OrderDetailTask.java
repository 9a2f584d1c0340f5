/*
 * Fetches one order by id and reports it to a Handler. requestOrderDetail sends orderId in a
 * BaseIdPojo to getOrderDetail. success posts the parsed OrderDetailJson data under code 1002, and
 * failed posts code 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.OrderDetailJson;
import com.lanmemex.android.health.entity.pojo.BaseIdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class OrderDetailTask implements ResponseCallBack {
	
	private Handler handler = null;
	
	private String orderId = null;
	
	public OrderDetailTask(Handler handler, String orderId) {
		this.handler = handler;
		this.orderId = orderId;
	}
	
	public void requestOrderDetail() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.getOrderDetail(retrofitUtil.requestBody(new BaseIdPojo(orderId)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		OrderDetailJson json = new Gson().fromJson(responseResult, OrderDetailJson.class);
		// A null parse result skips the code check and fails with a null message.
		if (json != null) {
			if (json.isSuccess()) {
				HandlerUtil.sendMessage(handler, 1002, json.getData());
			} else {
				// A reply with code 2 fails with a null message; other unsuccessful replies carry
				// the server's message.
				String msg = json.getCode() == 2 ? null : json.getMessage();
				failed(msg);
			}
		} else {
			failed(null);
		}
	}

	@Override
	public void failed(String msg) {
		// Codes 1002 and 1003 match those NewsListTask posts for a non-refresh load.
		HandlerUtil.sendMessage(handler, 1003, msg);
	}

}
