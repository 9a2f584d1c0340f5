/*
 * Requests a page of news for a category, ten items at a time, and reports it to a Handler. The
 * page index is turned into a start position before sending. isRefresh picks the message codes:
 * 1004/1005 when true, 1002/1003 when false.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.NewsListJson;
import com.lanmemex.android.health.entity.pojo.NewsPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class NewsListTask implements ResponseCallBack {

	private Handler handler = null;
	private int pageIndex;
	private String categoryId = null;
	private boolean isRefresh = false;

	public NewsListTask(Handler handler, String categoryId, int pageIndex, boolean isRefresh) {
		this.handler = handler;
		this.categoryId = categoryId;
		this.pageIndex = pageIndex;
		this.isRefresh = isRefresh;
	}

	public void requestNewsList() {
		try {
			// Converts the page index into a start position: index 0 gives 1 and index 2 gives 21.
			// The field is overwritten, so a second call on the same instance would scale it again
			// (21 becomes 211); call this once per task.
			pageIndex = pageIndex * 10 + 1;
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.newsList(retrofitUtil.requestBody(new NewsPojo(pageIndex, categoryId, 10)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		NewsListJson json = new Gson().fromJson(responseResult, NewsListJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, isRefresh ? 1004 : 1002, json.getData());
		} else {
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, isRefresh ? 1005 : 1003, msg);
	}
}
