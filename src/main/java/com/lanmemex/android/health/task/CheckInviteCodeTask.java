/*
 * Asks the server whether an invite code is valid and reports the answer to a Handler. The code is
 * wrapped in a YqmPojo and sent with no Activity and the loading flag off. A successful
 * ResponseResult sends empty message 10099, and any failure sends 10100 with a description that
 * may be null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.YqmPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 判断合法性 邀请码
 * 
 */
public class CheckInviteCodeTask implements ResponseCallBack {
	private Handler handler;
	private String inviteCode;

	public CheckInviteCodeTask(Handler handler, String inviteCode) {
		this.handler = handler;
		this.inviteCode = inviteCode;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.isExistYqm(call.requestBody(new YqmPojo(inviteCode))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
		if (responseResult == null || !responseResult.isSuccess()) {
			// For example, a parsed reply with code 2 passes null here even if it carries a
			// message, so the receiver cannot tell it apart from an unparseable reply.
			failed(responseResult==null?null:responseResult.getCode()==2?null:responseResult.getMessage());
			return;
		}
		
		HandlerUtil.sendEmptyMessage(handler, 10099);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10100, desc);
	}
}
