/*
 * Loads one page of topics of a given type, ten per page, and reports it to a Handler. The
 * isRefresh flag decides the page sent and the message codes: 1004/1005 when true, 10071/10072
 * when false.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetailJson;
import com.lanmemex.android.health.entity.pojo.TopicTypePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class TopicDetailTask implements ResponseCallBack {
	
	private Handler handler = null;
	private int page;
	private boolean isRefresh;
	private Long typeId;
	
	public TopicDetailTask(Handler handler, int page, boolean isRefresh, Long typeId) {
		this.handler = handler;
		this.page = page;
		this.isRefresh = isRefresh;
		this.typeId = typeId;
	}
	
	public void requestTopicsByType() {
		try {
			// A non-refresh request always asks for page 0 regardless of the page passed in; a
			// refresh sends that page.
			if (!isRefresh) {
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			// The third TopicTypePojo argument is fixed at 0 for every request.
			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.topicByType(retrofitUtil.requestBody(new TopicTypePojo(page, 10, 0, typeId)));
			retrofitUtil.sendRequest( call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		TopicDetailJson json = new Gson().fromJson(responseResult, TopicDetailJson.class);
		if (json != null && json.isSuccess()) {
				HandlerUtil.sendMessage(handler, isRefresh ? 1004 : 10071, json.getData());
		} else {
			// A null parse result or code 2 gives a null message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, isRefresh ? 1005 : 10072, msg);
	}

}
