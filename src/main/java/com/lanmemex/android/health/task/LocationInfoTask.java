/*
 * Fetches location information from the locInfo endpoint and posts it to a Handler. The Activity
 * and loading flag given to the constructor go straight into RetrofitUtil. Success sends the data
 * with code 1002, and every failure sends code 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.LocJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class LocationInfoTask implements ResponseCallBack {
	private Activity activity;
	private boolean loading;
	private Handler handler;

	public LocationInfoTask(Activity activity, boolean loading, Handler handler) {
		this.activity = activity;
		this.loading = loading;
		this.handler = handler;
	}

	public void load() {
		try {
			// activity and loading are read only here, handed to RetrofitUtil unchanged.
			RetrofitUtil ru = new RetrofitUtil(activity, loading);
			ru.sendRequest(RequestUtil.getInstance().requestService().locInfo(ru.requestBody(new BasePojo())), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}

	}

	@Override
	public void success(String s) {
		LocJson locJson = new Gson().fromJson(s, LocJson.class);
		if (locJson != null && locJson.isSuccess()) {
			HandlerUtil.send(handler, 1002, locJson.getData());
		} else {
			// A null message is sent for a null parse or result code 2; otherwise the server's
			// message is passed on.
			failed(locJson == null ? null : locJson.getCode() == 2 ? null : locJson.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, 1003, msg);
	}
}
