/*
 * Asks the server to delete one medication reminder by id and reports the outcome to a Handler.
 * remindId is wrapped in a DeletePillsRemindPojo and sent with no Activity and the loading flag
 * off. Success sends empty message 10150, and failure sends 10151 with a description.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DeletePillsRemindPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 删除用药提醒
 * 
 */
public class DeletePillsRemindTask implements ResponseCallBack {
	private Handler handler;
	private String remindId;

	public DeletePillsRemindTask(Handler handler, String remindId) {
		this.handler = handler;
		this.remindId = remindId;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(null, false);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.deleteYytx(call.requestBody(new DeletePillsRemindPojo(remindId))), this);

		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions thrown while building or sending the request are logged, then turned into
			// a failure message with a null description.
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
		
		HandlerUtil.sendEmptyMessage(handler, 10150);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10151, desc);
	}
}
