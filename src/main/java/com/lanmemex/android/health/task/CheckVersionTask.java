/*
 * Asks the server for version update information and passes it to a Handler. The request body is a
 * CheckVersionPojo built from the fixed string "6". success parses the reply as a VersionResult
 * and sends its VersionInfo with message 10106. Failure sends 10107 with a description that may be
 * null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.pojo.CheckVersionPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 检查版本更新
 */
public class CheckVersionTask implements ResponseCallBack {
	private Handler handler;
	public CheckVersionTask(Handler handler) {
		this.handler = handler;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(RequestUtil.getInstance().requestService()
					.checkVersion(call.requestBody(new CheckVersionPojo("6"))),
					this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		VersionResult versionResult = new Gson().fromJson(result, VersionResult.class);
		if (versionResult == null || !versionResult.isSuccess()) {
			failed(versionResult==null?null:versionResult.getCode()==2?null:versionResult.getMessage());
			return;
		}
		
		// Gson leaves data null when the reply has no data field, so this message can carry null.
		HandlerUtil.sendMessage(handler, 10106, versionResult.getData());
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10107, desc);
	}
}
