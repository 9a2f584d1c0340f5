/*
 * Deletes one reply of a topic by topic and reply id and tells a Handler the result: message 10118
 * carrying a DeleteReplyEntity on success, 10119 otherwise. itemId and itemPosition are not sent;
 * they only travel back so the receiver can find the affected list row.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DeleteReplyEntity;
import com.lanmemex.android.health.entity.DeleteReplyPojo;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeleteReplyByIdTask implements ResponseCallBack {

	private String topicId;

	private String replyId;

	private Handler handler;

	private int itemId;

	private int itemPosition;

	public DeleteReplyByIdTask(String topicId, String replyId, Handler handler, int itemId, int itemPosition) {
		this.topicId = topicId;
		this.replyId = replyId;
		this.handler = handler;
		this.itemId = itemId;
		this.itemPosition = itemPosition;
	}

	public void request() {
		// Any exception while building or sending the request is reported through failed at once,
		// on the calling thread.
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().deleteReplyById(retrofitUtil.requestBody(new DeleteReplyPojo(topicId, replyId))), this);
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
			DeleteReplyEntity deleteReplyEntity = new DeleteReplyEntity(itemId, itemPosition);
			HandlerUtil.sendMessage(handler, 10118, deleteReplyEntity);
		} else {
			// Code 2 and an unparsed reply give a null message, and other rejections the server
			// text, which failed does not forward.
			failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10119);
	}
}
