/*
 * Sends the edited fields of a Wzr, together with a list of WzrOtherEntity items, to the updateWzr
 * endpoint. Success sends message 1006 without payload. Failure sends 1007 with the message text,
 * which is null for an unparsed reply or code 2.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.entity.WzrOtherEntity;
import com.lanmemex.android.health.entity.pojo.WzrPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.List;

public class UpdateWzrTask implements ResponseCallBack {
	private Activity activity;
	private boolean showLoading;
	private Handler handler;
	private Wzr wzr;
	private List<WzrOtherEntity> otherWzrList;

	public UpdateWzrTask(Activity activity, boolean showLoading, Handler handler, Wzr wzr, List<WzrOtherEntity> otherWzrList) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.wzr = wzr;
		this.otherWzrList = otherWzrList;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().updateWzr(retrofitUtil.requestBody(new WzrPojo(wzr.getId(), wzr.getName(), wzr.getSex(), wzr.getAge(), String.valueOf(wzr.getIsDefault()), otherWzrList,wzr.getIsSelf()))), this);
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
			// Only the success flag is checked; nothing from the reply body is forwarded.
			HandlerUtil.sendMessage(handler, 1006);
		} else {
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 1007, errorMessage);
	}
}
