/*
 * Loads the detail record for one department and posts it to a Handler. success() sends the parsed
 * data with code 10028. A null parse, an unsuccessful reply or an exception in load() all go
 * through failed(), which sends code 10029.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.KsDetailJson;
import com.lanmemex.android.health.entity.pojo.FoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeptDetailTask implements ResponseCallBack {
	private Handler handler;
	private String deptId;

	public DeptDetailTask(Handler handler,String deptId) {
		this.handler = handler;
		this.deptId = deptId;
	}

	public void load() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			// The department id travels in a FoodPojo body; an exception from building or sending
			// ends in failed(null).
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDeptById(retrofitUtil.requestBody(new FoodPojo(deptId))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		KsDetailJson json = new Gson().fromJson(result, KsDetailJson.class);
		if (json != null) {
			if (json.isSuccess()) {
				HandlerUtil.send(handler, 10028, json.getData());
			} else {
				// Result code 2 suppresses the server message; a null parse, handled below, also
				// yields a null message.
				failed(json.getCode() == 2 ? null : json.getMessage());
			}
		} else {
			failed(null);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, 10029, msg);
	}
}
