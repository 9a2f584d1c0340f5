/*
 * Sends an address to the server to save or change it, and reports the outcome to a Handler.
 * execute posts the pojo with the given Activity and loading flag, and passes this task as the
 * callback. success parses a ResponseResult and either sends empty message 10302 or hands off to
 * failed, which sends 10303 with a description that may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AddAddressPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 保存/修改地址
 * 
 */
public class AddAddressTask implements ResponseCallBack {
	private AddAddressPojo addressPojo;
	private Handler handler;
	private boolean showLoading;
	private Activity activity;

	public AddAddressTask(Activity activity, boolean showLoading,Handler handler,
			AddAddressPojo addressPojo) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.addressPojo = addressPojo;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(activity, showLoading);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.addUserAddress(call.requestBody(addressPojo)), this);

		} catch (Exception e) {
			e.printStackTrace();
			// An exception while building or sending the request becomes a failure with no
			// description.
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		ResponseResult responseResult = new Gson().fromJson(result,
				ResponseResult.class);
		if (responseResult == null || !responseResult.isSuccess()) {
			// A null parse result and a reply with code 2 both give a null description. Any other
			// failed reply passes on the server's message.
			failed(responseResult==null?null:responseResult.getCode()==2?null:responseResult.getMessage());
			return;
		}
		
		HandlerUtil.sendEmptyMessage(handler, 10302);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10303, desc);
	}
}
