/*
 * Fetches service titles using an empty BasePojo body and posts them to a Handler. Success sends
 * the parsed data with code 10172. An unsuccessful or unparseable reply, or an exception while
 * sending, goes to failed(), which sends code 10173.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServiceTitleJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ServiceTitleTask implements ResponseCallBack {

	private Handler handler;

	public ServiceTitleTask(Handler handler) {
		this.handler = handler;

	}

	public void load() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			// An exception from building or sending the request is printed and reported as
			// failed(null).
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getServiceTitle(retrofitUtil.requestBody(new BasePojo())), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		ServiceTitleJson serviceTitleJson = new Gson().fromJson(s, ServiceTitleJson.class);
		if (serviceTitleJson != null && serviceTitleJson.isSuccess()) {
			HandlerUtil.send(handler, 10172, serviceTitleJson.getData());
		} else {
			// A null message is sent for a null parse or result code 2; otherwise the server's
			// message is used.
			failed(serviceTitleJson == null ? null : serviceTitleJson.getCode() == 2 ? null : serviceTitleJson.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, 10173, msg);
	}
}
