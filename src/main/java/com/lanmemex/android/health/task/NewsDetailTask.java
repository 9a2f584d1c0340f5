/*
 * Fetches one news article by id and reports it to a Handler. requestNewsDetail sends newsId in a
 * NewsDetailPojo to newsDetail. success posts the parsed NewsJson data under code 10053, and
 * failed posts code 10054.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.NewsJson;
import com.lanmemex.android.health.entity.pojo.NewsDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class NewsDetailTask implements ResponseCallBack {

	private Handler handler = null;
	private String newsId = null;

	public NewsDetailTask(Handler handler, String newsId) {
		this.handler = handler;
		this.newsId = newsId;
	}

	public void requestNewsDetail() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.newsDetail(retrofitUtil.requestBody(new NewsDetailPojo(newsId)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		NewsJson json = new Gson().fromJson(responseResult, NewsJson.class);
		// Only a parsed, successful reply reaches the handler as data. Everything else, including
		// an exception thrown in requestNewsDetail, arrives as code 10054.
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10053, json.getData());
		} else {
			// Code 2 maps to a null message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10054, msg);
	}
}
