/*
 * Loads the data for one video by id and posts it to a Handler. The request body, a LiveByIdPojo,
 * carries the page, a page size of 10 and the video id. With refresh false, the page is reset to 0
 * and the codes are 1002 or 1003. With refresh true, the caller's page is kept and the codes are
 * 1004 or 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.LiveByIdJson;
import com.lanmemex.android.health.entity.pojo.LiveByIdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class PlayVideoTask implements ResponseCallBack {
	private Handler handler = null;
	private int page;
	private boolean refresh;
	private String videoId;

	public PlayVideoTask(Handler handler, int page, boolean refresh,String videoId) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
		this.videoId = videoId;
	}

	public void load() {
		try {
			if (!refresh) {
				// The reset runs before the body is built, so with refresh false the request
				// always carries page 0.
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getPlayVideoInfo(retrofitUtil.requestBody(new LiveByIdPojo(page, 10,videoId))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		LiveByIdJson livejson = new Gson().fromJson(s,LiveByIdJson.class);
		if (livejson != null && livejson.isSuccess()) {
			// The data is forwarded as parsed; unlike a filtered list, nothing is checked or
			// copied here.
			HandlerUtil.send(handler, refresh ? 1004 : 1002, livejson.getData());
		} else {
			failed(livejson == null ? null : livejson.getCode() == 2 ? null : livejson.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
	}

}
