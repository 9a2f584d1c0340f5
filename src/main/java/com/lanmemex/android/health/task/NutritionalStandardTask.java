/*
 * Searches standard food data by keyword and reports the result to a Handler. requestStandardFood
 * sends the keyword in a StandardPojo to getStandardFood with this object as callback. success
 * posts the parsed GetNutritionalStandardJson data under code 10142, and failed posts code 10143.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.GetNutritionalStandardJson;
import com.lanmemex.android.health.entity.pojo.StandardPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class NutritionalStandardTask implements ResponseCallBack {

	private Handler handler = null;

	private String keyword;

	public NutritionalStandardTask(Handler handler, String keyword) {
		this.handler = handler;
		this.keyword = keyword;
	}

	public void requestStandardFood() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);


			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.getStandardFood(retrofitUtil.requestBody(new StandardPojo(keyword)));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			// A setup exception is routed through failed(null), so the handler sees code 10143
			// either way.
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		GetNutritionalStandardJson json = new Gson().fromJson(responseResult, GetNutritionalStandardJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10142, json.getData());
		} else {
			// A null parse result or code 2 gives a null message instead of the server's text.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10143, msg);
	}
}
