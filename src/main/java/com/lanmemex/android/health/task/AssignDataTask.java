/*
 * Fetches home-page data for a user who is not logged in and reports it to a Handler.
 * requestAssignData sends an empty BasePojo to getAssignData with this object as callback. success
 * posts the parsed NoLoginMainJson data under code 10122, and failed posts code 10123.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.NoLoginMainJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 未登录情况下的首页数据请求
 */

public class AssignDataTask implements ResponseCallBack {

	private Handler handler = null;
	private Activity activity;

	public AssignDataTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void requestAssignData() {
		try {
			// This is the only task here that hands an Activity to RetrofitUtil; the others pass
			// null.
			RetrofitUtil retrofitUtil = new RetrofitUtil(activity,false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.getAssignData(retrofitUtil.requestBody(new BasePojo()));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		NoLoginMainJson json = new Gson().fromJson(responseResult, NoLoginMainJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10122, json.getData());
		} else {
			// Code 2 and an unparseable reply both yield a null message, so the receiver gets no
			// server text in those cases.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10123, msg);
	}
}
