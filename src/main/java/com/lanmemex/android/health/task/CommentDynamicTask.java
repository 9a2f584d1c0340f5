/*
 * Posts a comment on a dynamic and, on success, gives the Handler a CommentEntity for the new
 * comment. execute wraps dynamicId and content in a CommentZanPojo and sends it, with this task as
 * the callback. success parses a CommentJson. The caller's list position is not part of the
 * request; it is only copied into the entity.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.CommentJson;
import com.lanmemex.android.health.entity.CommentZanPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 评论动态	
 * 
 */
public class CommentDynamicTask implements ResponseCallBack {
	private Handler handler;
	private String dynamicId;
	private String content;
	private Activity activity;
	private boolean showLoading;
	private int position;
	public CommentDynamicTask(Activity activity, boolean showLoading,Handler handler,
			String dynamicId, String content,int position) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.handler = handler;
		this.dynamicId = dynamicId;
		this.content = content;
		this.position = position;
	}

	public void execute() {
		try {
			RetrofitUtil call = new RetrofitUtil(activity, showLoading);
			call.sendRequest(
					RequestUtil.getInstance().requestService().dtComment(call.requestBody(new CommentZanPojo(dynamicId,content))),
					this);

		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		CommentJson json = new Gson().fromJson(result, CommentJson.class);
		if (json == null || !json.isSuccess()) {
			failed(json==null?null:json.getCode()==2?null:json.getMessage());
			return;
		}

		// The entity joins the id assigned by the server with the local position and the content
		// that was submitted. The server does not echo the content back here.
		CommentEntity e = new CommentEntity();
		e.setId(json.getData().getId());
		e.setPosition(position);
		e.setContent(content);
		HandlerUtil.sendMessage(handler, 10076, e);
	}

	@Override
	public void failed(String desc) {
		HandlerUtil.sendMessage(handler, 10077, desc);
	}
}
