/*
 * Asks the server to clear the shopping cart and signals the outcome to a Handler. The request
 * body is a GetFoodDetailPojo built from the given foodId and the constant 1, sent with no
 * Activity and the loading flag off. Success sends empty message 10120, and failure sends empty
 * message 10121.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.GetFoodDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 清空购物车
 * 
 */
public class ClearCartTask implements ResponseCallBack {
	private Handler handler;
	private String foodId;

	public ClearCartTask(Handler handler, String foodId) {
		this.handler = handler;
		this.foodId = foodId;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.clearCart(call.requestBody(new GetFoodDetailPojo(foodId,1))), this);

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
		HandlerUtil.sendEmptyMessage(handler, 10120);
	}

	@Override
	public void failed(String desc) {
		// desc is not forwarded, so receivers of 10121 get no server message in any failure case.
		HandlerUtil.sendEmptyMessage(handler, 10121);
	}
}
