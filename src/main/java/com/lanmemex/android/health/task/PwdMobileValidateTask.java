/*
 * Checks a phone number and verification code for password recovery and, on success, passes the
 * server's token data to a Handler. execute sends the YzmPojo with the given Activity and loading
 * flag. success parses a TokenJson and accepts it only when the reply succeeded and its data has a
 * non-empty token and a non-null uid. It uses the same codes as CheckSmsCodeTask, 10081 and 10082,
 * but 10081 here carries the token data.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TokenJson;
import com.lanmemex.android.health.entity.pojo.YzmPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 忘记密码校验手机和验证码
 * 
 */
public class PwdMobileValidateTask implements ResponseCallBack {
	private YzmPojo yzmPojo;
	private Handler handler;
	private boolean showLoading;
	private Activity activity;

	public PwdMobileValidateTask(Activity activity, boolean showLoading,
			Handler handler, YzmPojo yzmPojo) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.yzmPojo = yzmPojo;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(activity, showLoading);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.pwdMobileValidate(call.requestBody(yzmPojo)), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		TokenJson tokenJson = new Gson().fromJson(result, TokenJson.class);
		if (tokenJson == null || !tokenJson.isSuccess()
				|| tokenJson.getData() == null
				|| TextUtils.isEmpty(tokenJson.getData().getToken())
				|| tokenJson.getData().getUid() == null) {
			// Code 2 gets no special case here. Any parsed reply passes its message, even when the
			// failure was a missing token or uid.
			failed(tokenJson == null ? null : tokenJson.getMessage());
		} else {
			HandlerUtil.sendMessage(handler, 10081, tokenJson.getData());
		}
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10082, desc);
	}
}
