/*
 * Fetches a name list for a target id and reports it to a Handler. requestNameList wraps targetId
 * in a DongTaiPojo and sends it to getNameListById with this object as callback. success posts the
 * parsed NameJson data under code 10144, and failed posts 10145 with the chosen message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.entity.NameJson;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class NameListTask implements ResponseCallBack {

	private Handler handler = null;
	private String targetId;
	public NameListTask(Handler handler, String targetId) {
		this.handler = handler;
		this.targetId = targetId;
	}

	public void requestNameList() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance().
							requestService().
							getNameListById(retrofitUtil.requestBody(new DongTaiPojo(targetId)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			// An exception during request setup is reported as failed(null).
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		NameJson json = new Gson().fromJson(responseResult, NameJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10144, json.getData());
		} else {
			// The message is null when parsing gave null or the reply's code is 2; otherwise it is
			// the server's message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10145, msg);
	}
}
