/*
 * Fetches one examination report by id and reports the outcome to a Handler. sendRequest wraps the
 * id in a DongTaiPojo and sends it through RetrofitUtil, which calls back success or failed on
 * this object. Message 10045 carries the report data, and every failure path sends message 10046.
 */
package com.lanmemex.android.health.entity;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取体检报告详情
 */
public class GetBlDetailTask implements ResponseCallBack {

	private Handler handler;

	private String id;

	public GetBlDetailTask(Handler handler, String id) {
		this.handler = handler;
		this.id = id;
	}

	public void sendRequest() {
		try {
			RetrofitUtil utli = new RetrofitUtil(null, false);
			utli.sendRequest(RequestUtil.getInstance().requestService().getExaminationById(utli.requestBody(new DongTaiPojo(id))), this);
		} catch (Exception e) {
			e.printStackTrace();
			// An error while building or sending the request is reported the same way as a server
			// failure, with no message text.
			this.failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		TjDetailJson json = gson.fromJson(result, TjDetailJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10045, json.getData());
		} else {
			
			// Sends null when parsing gave no object or the code is 2; otherwise it passes on the
			// server's message.
			this.failed(null == json?null:(json.getCode() == 2 ? null : json.getMessage()));
		}
	}

	@Override
	public void failed(String result) {
		HandlerUtil.sendMessage(handler, 10046, result);
	}

}
