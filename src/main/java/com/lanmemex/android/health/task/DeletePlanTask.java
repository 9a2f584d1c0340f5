/*
 * Asks the server to delete the plan with the given id. It reports the outcome to a Handler as
 * message 10136 on success or 10137 on failure, without payload. Request-building errors and
 * server rejections both end in failed.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeletePlanTask implements ResponseCallBack {

	private String dongTaiId;

	private Handler handler;

	public DeletePlanTask(String dongTaiId, Handler handler) {
		this.dongTaiId = dongTaiId;
		this.handler = handler;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().deletePlan(retrofitUtil.requestBody(new DongTaiPojo(dongTaiId))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		ResponseResult responseResult = gson.fromJson(result, ResponseResult.class);
		// Gson returns null for an empty body, which counts as failure, like a false success flag.
		if (responseResult != null && responseResult.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10136);
		} else {
			// The message is null for an unparsed reply or code 2, and otherwise the server's
			// text; failed here ignores it.
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10137);
	}
}
