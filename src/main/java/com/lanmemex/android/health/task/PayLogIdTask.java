/*
 * Requests a pay log id for a record and reports it to a Handler. requestPayLogId sends recordId
 * in a BaseIdPojo to getPayLogId with this object as callback. success parses a StringResultJson
 * and posts its data under code 10416, and failed posts code 10417.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StringResultJson;
import com.lanmemex.android.health.entity.pojo.BaseIdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class PayLogIdTask implements ResponseCallBack {

	private Handler handler = null;
	
	private String recordId;
	
	public PayLogIdTask(Handler handler, String recordId) {
		this.handler = handler;
		this.recordId = recordId;
	}
	
	public void requestPayLogId() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.getPayLogId(retrofitUtil.requestBody(new BaseIdPojo(recordId)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			// Any exception while building or sending the call becomes failed(null).
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		StringResultJson json = new Gson().fromJson(responseResult, StringResultJson.class);
		if (json != null && json.isSuccess()) {
				HandlerUtil.sendMessage(handler, 10416, json.getData());
		} else {
			// A null parse result or code 2 yields a null message; otherwise the server's message
			// is passed on.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10417, msg);
	}
}
