/*
 * Asks the server whether a username already exists and hands the boolean answer to a Handler. The
 * name is wrapped in a UserNamePojo and sent with no Activity and the loading flag off. The reply
 * is parsed as a BooleanJson.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BooleanJson;
import com.lanmemex.android.health.entity.pojo.UserNamePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 校验用户名是否已经存在
 */
public class CheckUsernameTask implements ResponseCallBack {
	private Handler handler;
	private String username;

	public CheckUsernameTask(Handler handler, String username) {
		this.handler = handler;
		this.username = username;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(RequestUtil.getInstance().requestService()
					.isExistByUsername(call.requestBody(new UserNamePojo(username))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		BooleanJson booleanJson = new Gson().fromJson(result, BooleanJson.class);
		if (booleanJson == null || !booleanJson.isSuccess()) {
			failed(booleanJson==null?null:booleanJson.getCode()==2?null:booleanJson.getMessage());
			return;
		}

		// Message 10085 carries the data value itself. The receiver must read the existence answer
		// from the message and not treat 10085 alone as a yes.
		HandlerUtil.sendMessage(handler, 10085, booleanJson.getData());
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10086, desc);
	}
}
