/*
 * Sends a NewAiPojo to an AI word service through Retrofit and reports the outcome to the caller's
 * Handler: the parsed result object as message 10427 on success, or a possibly null text as
 * message 10428 on failure.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.NewAiJson;
import com.lanmemex.android.health.entity.pojo.NewAiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class AiWordTask implements ResponseCallBack {

	private Handler handler = null;

	private NewAiPojo aiPojo;
	public AiWordTask(Handler handler, NewAiPojo aiPojo) {
		this.handler = handler;
		this.aiPojo = aiPojo;
	}

	public void requestAiWord() {
		try {

			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance("https://ai-service.example/").requestService().HandleWord(retrofitUtil.requestBody(aiPojo));
			retrofitUtil.sendRequest(call, this);
		} catch (Exception e) {
			e.printStackTrace();
			// Errors thrown while building or sending the call reach the Handler as a failure with
			// no text.
			failed(null);
		}
	}

	@Override
	public void success(String responseResult) {
		NewAiJson json = new Gson().fromJson(responseResult, NewAiJson.class);
		if (json != null && json.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10427, json.getObj());
		} else {
			// A null parse or code 2 sends null rather than the server's message.
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10428, msg);
	}
}
