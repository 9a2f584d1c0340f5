/*
 * Loads one page of up to 50 messages of a given type and posts it to a Handler. The refresh flag
 * chooses both the page and the reply codes. When it is false, the page is reset to 0 and results
 * go out as 1002 or 1003. When it is true, the caller's page is kept and the codes are 1004 or
 * 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MessageJson;
import com.lanmemex.android.health.entity.MessagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class MessageListTask implements ResponseCallBack {
	private Handler handler;
	private int page;
	private boolean refresh;
	private String type;

	public MessageListTask(Handler handler, int page, boolean refresh, String type) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
		this.type = type;
	}

	public void load() {
		if(!refresh){
			// The reset runs before the request is built, so with refresh false the page given to
			// the constructor is ignored; a page of 3, for example, becomes 0.
			page = 0;
		}
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			// The page size is fixed at 50, and type is passed through as given.
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMeassageList(retrofitUtil.requestBody(new MessagePojo(page, 50, type))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		MessageJson messageJson = new Gson().fromJson(s, MessageJson.class);
		if (messageJson != null && messageJson.isSuccess()) {
			// The same refresh flag picks the code here and in failed(), so the handler can tell
			// the two kinds of load apart.
			HandlerUtil.send(handler, refresh ? 1004 : 1002, messageJson.getData());
		} else {
			failed(messageJson == null ? null : messageJson.getCode() == 2 ? null : messageJson.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
	}
}
