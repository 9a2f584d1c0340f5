/*
 * Posts a comment on a topic and reports the outcome to a Handler. The request body is built from
 * the TopicDetail's topic id and the content, and is sent with the given Activity and loading
 * flag. The reply is parsed as a plain ResponseResult. Success sends empty message 10076, and
 * failure sends 10077 with a description that may be null; these are the same codes
 * CommentDynamicTask uses.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.pojo.CommentTopicPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 评论话题
 * 
 */
public class CommentTopicTask implements ResponseCallBack {
	private Handler handler;
	private TopicDetail topic;
	private String content;

	private Activity activity;
	private boolean showLoading;

	public CommentTopicTask(Activity activity, boolean showLoading,Handler handler,
			TopicDetail topic, String content) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.topic = topic;
		this.content = content;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(activity, showLoading);
			call.sendRequest(
					RequestUtil.getInstance().requestService()
							.commentTopic(call.requestBody(new CommentTopicPojo(topic.getTopicId(),content))), this);

		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
		if (responseResult == null || !responseResult.isSuccess()) {
			failed(responseResult==null?null:responseResult.getCode()==2?null:responseResult.getMessage());
			return;
		}

		HandlerUtil.sendEmptyMessage(handler, 10076);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10077, desc);
	}
}
