/*
 * Loads a page of up to 10 Live entries, drops null entries and posts the list to a Handler. With
 * refresh false, the page is reset to 0 and the codes are 1002 or 1003. With refresh true, the
 * caller's page is kept and the codes are 1004 or 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.Live;
import com.lanmemex.android.health.entity.LiveJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoListTask implements ResponseCallBack {
	private Handler handler = null;
	private int page;
	private boolean refresh;

	public PlayVideoListTask(Handler handler, int page, boolean refresh) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
	}

	public void load() {
		try {
			if (!refresh) {
				// Runs inside the try before the request, so a non-refresh load ignores the page
				// passed to the constructor.
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getPlayVoideoList(retrofitUtil.requestBody(new PagePojo(page, 10))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		LiveJson livejson = new Gson().fromJson(s,LiveJson.class);
		if (livejson != null && livejson.isSuccess()) {
			// A fresh list is always built; missing or empty data gives an empty list under the
			// success code rather than a failure.
			List<Live> temp = new ArrayList<>();
			if (livejson.getData() != null && livejson.getData().size() > 0) {
				for (Live l : livejson.getData()) {
					if (l != null) {
						temp.add(l);
					}
				}
			}
			HandlerUtil.send(handler, refresh ? 1004 : 1002, temp);
		} else {
			// A null message is sent for a null parse or result code 2; otherwise the server's
			// message is used.
			failed(livejson == null ? null : livejson.getCode() == 2 ? null : livejson.getMessage());
		}

	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
	}
}
