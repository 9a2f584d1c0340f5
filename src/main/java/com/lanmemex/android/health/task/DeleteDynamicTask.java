/*
 * Asks the server to delete a dynamic by id and tells a Handler which list position it held. The
 * id goes in a DongTaiPojo, sent with no Activity and the loading flag off. A successful
 * ResponseResult sends message 10110 with the position given to the constructor. Any failure sends
 * empty message 10111.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 删除动态
 * 
 */
public class DeleteDynamicTask implements ResponseCallBack {
	private Handler handler;
	private String dynamicId; 
	private int position;

	/**
	 * The id comes first and the handler second, an order that differs from the other constructors
	 * here.
	 */
	public DeleteDynamicTask(String dynamicId,Handler handler,int position) {
		this.dynamicId = dynamicId;
		this.handler = handler;
		this.position = position;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.deleteDtById(call.requestBody(new DongTaiPojo(dynamicId))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		ResponseResult resp = new Gson().fromJson(result, ResponseResult.class);
		if (resp == null || !resp.isSuccess()) {
			failed(resp==null?null:resp.getCode()==2?null:resp.getMessage());
			return;
		}
		
		HandlerUtil.sendMessage(handler, 10110, position);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendEmptyMessage(handler, 10111);  
	}
}
