/*
 * Asks the server to delete one history record and reports the outcome to a Handler. execute wraps
 * historyId in a DeleteHistoryPojo and sends it with the given Activity and loading flag, with
 * this task as the callback. The reply is parsed as a ResponseResult. Success sends empty message
 * 10033, and failure sends 10034 with a description.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DeleteHistoryPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 删除历史记录
 * 
 */
public class DeleteHistoryTask implements ResponseCallBack {
	private Handler handler;
	private String historyId;
	private Activity activity;
	private boolean showLoading;


	public DeleteHistoryTask(Activity activity, boolean showLoading,Handler handler, String historyId) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.historyId = historyId;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(activity, showLoading);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.deleteBl(call.requestBody(new DeleteHistoryPojo(historyId))), this);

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
			// A null parse result and a reply with code 2 both give a null description. Any other
			// failed reply passes on the server's message.
			failed(responseResult==null?null:responseResult.getCode()==2?null:responseResult.getMessage());
			return;
		}
		
		HandlerUtil.sendEmptyMessage(handler, 10033);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10034, desc);
	}
}
