/*
 * Asks the server to delete an address by id and reports the outcome to a Handler. The coordinates
 * given to the constructor are sent with the id in a DeleteAddressPojo. The RetrofitUtil gets a
 * null Activity but a loading flag of true; the other tasks that pass null pass false. Success
 * sends empty message 10306, and failure sends 10307 with a description that may be null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DeleteAddressPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 删除地址
 * 
 */
public class DeleteAddressTask implements ResponseCallBack {
	private Handler handler;
	private int addressId;
	private double latitude;
	private double longitude;

	public DeleteAddressTask(Handler handler, int addressId,double latitude,double longitude) {
		this.handler = handler;
		this.addressId = addressId;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, true);
			call.sendRequest(
					RequestUtil.getInstance().requestService().deleteAddress(call.requestBody(new DeleteAddressPojo(addressId,latitude,longitude))), this);

		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		ResponseResult responseResult = new Gson().fromJson(result,
				ResponseResult.class);
		if (responseResult == null || !responseResult.isSuccess()) {
			failed(responseResult==null?null:responseResult.getCode()==2?null:responseResult.getMessage());
			return;
		}
		
		HandlerUtil.sendEmptyMessage(handler, 10306);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10307, desc);
	}
}
