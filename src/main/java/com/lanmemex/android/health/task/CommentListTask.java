/*
 * Loads one page of comments for an item, ten per page, and reports it to a Handler. The isRefresh
 * flag fixed at construction decides both the page sent and which pair of message codes is used:
 * 10043/10044 when true, 10041/10042 when false.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PingJiaJson;
import com.lanmemex.android.health.entity.pojo.CommentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class CommentListTask implements ResponseCallBack {
	
	private Handler handler = null;
	private int page;
	private boolean isRefresh;
	private int itemId;
	
	public CommentListTask(Handler handler, int page, boolean isRefresh, int itemId) {
		this.handler = handler;
		this.page = page;
		this.isRefresh = isRefresh;
		this.itemId = itemId;
	}
	
	public void requestComments() {
		try {
			// When isRefresh is false the given page is ignored and page 0 is requested; for
			// example new CommentListTask(h, 3, false, id) asks for page 0, while with true it
			// asks for page 3.
			if (!isRefresh) {
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.comments(retrofitUtil.requestBody(new CommentPojo(page, 10, itemId)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		PingJiaJson json = new Gson().fromJson(responseResult, PingJiaJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, isRefresh ? 10043 : 10041, json.getData());
		} else {
			// A null parse result or code 2 gives a null message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, isRefresh ? 10044 : 10042, msg);
	}

}
