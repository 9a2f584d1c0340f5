/*
 * Loads one page of follows, fans or target users, ten per page, and reports it to a Handler.
 * listType chooses the service and the request body, and the refresh flag chooses the page sent
 * and the message codes. success posts the parsed PersonJson data. With refresh true the codes are
 * 1004/1005, otherwise 10164/10165.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PersonJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.entity.pojo.PersonPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class PersonListTask implements ResponseCallBack {
	
	private Handler handler = null;
	private int page;
	private boolean refresh;
	private int listType;// 0-关注列表 1-粉丝列表 其他-用户列表
	private int userId;
	/**
	 * Set by requestPersonList to whichever call listType selected.
	 */
	private Call<String> call;

	public PersonListTask(Handler handler, int page, boolean refresh, int listType, int userId) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
		this.listType = listType;
		this.userId = userId;
	}
	
	public void requestPersonList() {
		try {
			// Without refresh the given page is replaced by 0, so only refresh loads request a
			// later page.
			if (!refresh) {
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			// listType 0 and 1 send userId in a PersonPojo. Any other value sends only paging in a
			// PagePojo, so userId is not sent in that case.
			if (listType == 0) {
				call = RequestUtil
						.getInstance()
						.requestService()
						.getFollowsByUid(retrofitUtil.requestBody(new PersonPojo(page, 10, userId)));
			} else if (listType == 1) {
				call = RequestUtil
						.getInstance()
						.requestService()
						.getFansByUid(retrofitUtil.requestBody(new PersonPojo(page, 10, userId)));
			} else {
				call = RequestUtil
						.getInstance()
						.requestService()
						.getHealthTargetUsers(retrofitUtil.requestBody(new PagePojo(page, 10)));
			}
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		PersonJson json = new Gson().fromJson(responseResult, PersonJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, refresh ? 1004 : 10164, json.getData());
		} else {
			// A null parse result or code 2 gives a null message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, refresh ? 1005 : 10165, msg);
	}

}
