/*
 * Deletes a topic reply by id. It reports message 10118 with the list position on success, and
 * 10119 without payload on failure.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DeleteTopicReplyPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeleteTopicReplyTask implements ResponseCallBack {

	private String topicReplyId;

	private Handler handler;

	private int position;

	public DeleteTopicReplyTask(String topicReplyId, Handler handler, int position) {
		this.topicReplyId = topicReplyId;
		this.handler = handler;
		this.position = position;
	}

	public void request() {
		// Errors thrown while the request is built or sent are turned into the failure message.
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().deleteReply(retrofitUtil.requestBody(new DeleteTopicReplyPojo(topicReplyId))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		ResponseResult responseResult = gson.fromJson(result, ResponseResult.class);
		if (responseResult != null && responseResult.isSuccess()) {
			// DeleteReplyByIdTask sends the same code 10118 with a DeleteReplyEntity instead, so a
			// handler serving both must tell them apart by payload type. Here the payload is a
			// boxed Integer, for example 3 for the fourth row.
			HandlerUtil.sendMessage(handler, 10118, Integer.valueOf(position));
		} else {
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10119);
	}
}
