/*
 * Requests the hot-topic list through rmht with an empty BasePojo and reports it to a Handler.
 * Parsed HotTopicJson data goes out under code 10069. A thrown exception, a failed call or an
 * unsuccessful reply goes out under 10070.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.HotTopicJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class HotTopicTask implements ResponseCallBack {
	
	private Handler handler = null;
	
	public HotTopicTask(Handler handler) {
		this.handler = handler;
	}
	
	public void requestHotTopics() {
		// Any exception while building or sending the call is turned into failed(null), so the
		// handler still gets code 10070 instead of an exception.
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.rmht(retrofitUtil.requestBody(new BasePojo()));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		HotTopicJson json = new Gson().fromJson(responseResult, HotTopicJson.class);
		if (json != null && json.isSuccess()) {
				HandlerUtil.sendMessage(handler, 10069, json.getData());
		} else {
			// Code 2 hides the server message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10070, msg);
	}

}
