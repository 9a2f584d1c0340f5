/*
 * Fetches the plan list from the yyEatPillsPlanList endpoint with a BasePojo request body. It
 * passes the parsed data to a Handler as message 10146, or sends 10147 with an error text on
 * failure.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxEatPillsPlanEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class EatPillsPlanListTask implements ResponseCallBack {

	private Handler handler;

	public EatPillsPlanListTask(Handler handler) {
		this.handler = handler;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().yyEatPillsPlanList(retrofitUtil.requestBody(new BasePojo())), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		YytxEatPillsPlanEntityJson yytxEatPillsPlanEntityJson = gson.fromJson(result, YytxEatPillsPlanEntityJson.class);
		if (yytxEatPillsPlanEntityJson != null && yytxEatPillsPlanEntityJson.isSuccess()) {
			// The payload is whatever getData returns from the parsed reply, passed on as is.
			HandlerUtil.sendMessage(handler, 10146, yytxEatPillsPlanEntityJson.getData());
		} else {
			// Unparsed replies and code 2 send 10147 with a null text; other rejections carry the
			// server message.
			failed(yytxEatPillsPlanEntityJson == null ? null : yytxEatPillsPlanEntityJson.getCode() == 2 ? null : yytxEatPillsPlanEntityJson.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10147, errorMessage);
	}
}
