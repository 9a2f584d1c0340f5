/*
 * Fetches two ranking lists in sequence and posts them together to a Handler. requestRanking sends
 * jkgjPhb with a RankingStepCallback, which fills rankList and then issues jbPhb back to this
 * object. success pairs rankList with the second list in a QzPhb under code 10067. Failure at
 * either step posts 10068.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.entity.PhbEntityJson;
import com.lanmemex.android.health.entity.QzPhb;
import com.lanmemex.android.health.entity.pojo.PhbPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RankingTask implements ResponseCallBack {

	private Handler handler = null;
	/**
	 * Package-visible so RankingStepCallback can append the first list. It is never cleared, so
	 * each instance supports one ranking run.
	 */
	List<PhbEntity> rankList;
	
	public RankingTask(Handler handler) {
		this.handler = handler;
		rankList = new ArrayList<>();
	}
	
	public void requestRanking() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);

			Call<String> call = RequestUtil
					.getInstance()
					.requestService()
					.jkgjPhb(retrofitUtil.requestBody(new PhbPojo(0,5,0)));
			retrofitUtil.sendRequest(call, new RankingStepCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}
	
	@Override
	public void success(String responseResult) {
		PhbEntityJson json = new Gson().fromJson(responseResult, PhbEntityJson.class);
		if (json != null && json.isSuccess()) {
			// 不足5条时用占位项补齐
			if(json.getData().getUserList().size() < 5){
				int size = json.getData().getUserList().size();
				for(int i = 0; i < 5 - size; i ++ ){
					json.getData().getUserList().add(new PhbEntity(true));
				}
			}
			HandlerUtil.sendMessage(handler,  10067, new QzPhb(rankList,json.getData().getUserList()));
		} else {
			String msg = json == null ? null : (json.getCode() == 2 ? null : json.getMessage());
			failed(msg);
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.sendMessage(handler, 10068, msg);
	}

}
