/*
 * Requests the news category list and reports it to a Handler. requestCategories sends an empty
 * BasePojo to newsCategory with this object as callback. success posts the parsed CategoryJson
 * data under code 10030, and every failure posts code 10031.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CategoryJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class CategoryTask implements ResponseCallBack {

	private Handler handler = null;

	public CategoryTask(Handler handler) {
		this.handler = handler;
	}

	public void requestCategories() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.newsCategory(retrofitUtil.requestBody(new BasePojo()));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		CategoryJson json = new Gson().fromJson(responseResult, CategoryJson.class);
		// These nested checks reach the same outcome as the combined test in the other tasks: a
		// null parse result reaches failed with a null message.
		if (json != null) {
			if (json.isSuccess()) {
				HandlerUtil.sendMessage(handler, 10030, json.getData());
			} else {
				// Code 2 suppresses the server message.
				String msg = json.getCode() == 2 ? null : json.getMessage();
				failed(msg);
			}
		} else {
			failed(null);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10031, msg);
	}
}
