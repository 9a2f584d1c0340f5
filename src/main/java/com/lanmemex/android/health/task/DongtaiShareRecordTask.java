/*
 * Records on the server that a dongTai item was shared, with the given share type. No Handler is
 * involved: success only shows a toast. Failures, including request errors, end in an empty failed
 * method and are silent.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DongtaiShareRecordPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 动态分享
 */
public class DongtaiShareRecordTask implements ResponseCallBack {

	private String dongTaiId;
	private int shareType;

	public DongtaiShareRecordTask(String dongTaiId, int shareType) {
		this.dongTaiId = dongTaiId;
		this.shareType = shareType;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().dongtaiShareRecord(retrofitUtil.requestBody(new DongtaiShareRecordPojo(dongTaiId, shareType))), this);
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
			ToastUtil.showToast("00");
		} else {
			// The message computed here is dropped because failed does nothing.
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
	}
}
