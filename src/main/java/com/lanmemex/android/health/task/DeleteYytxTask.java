/*
 * Deletes one reminder on the server using the userRemindId of the given YytxEntity, with a
 * loading indicator tied to the activity when requested. Success sends message 10033 with no
 * payload; failure sends 10034 carrying the message text, which may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.pojo.DeleteYytxPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeleteYytxTask implements ResponseCallBack {
	private Activity activity;
	private boolean showLoading;
	private Handler handler;
	private YytxEntity reminder;

	public DeleteYytxTask(Activity activity, boolean showLoading, Handler handler, YytxEntity reminder) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.reminder = reminder;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().deleteYytx(retrofitUtil.requestBody(new DeleteYytxPojo(reminder.getUserRemindId()))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		ResponseResult responseResult = gson.fromJson(result, ResponseResult.class);
		if (responseResult != null && responseResult.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10033);
		} else {
			// Code 2 is mapped to a null message, so the receiver gets no text for it, the same as
			// for an unparsed reply.
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10034, errorMessage);
	}
}
