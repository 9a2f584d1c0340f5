/*
 * Queries the server's find4SList endpoint with a position, city, region and brand, and posts the
 * returned data to a Handler as message 10246, or 10247 with an error text. The activity is passed
 * to RetrofitUtil with the loading indicator turned off.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.Find4sJson;
import com.lanmemex.android.health.entity.pojo.Find4sPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class Find4sListTask implements ResponseCallBack {
	private Activity activity;
	private Handler handler;
	private double latitude;
	private double longitude;
	private String brand;
	private String city;
	private String region;

	/**
	 * Arguments run latitude, longitude, city, region, brand. Brand comes last even though it is
	 * declared before city, so callers must follow this order.
	 */
	public Find4sListTask(Activity activity, Handler handler, double latitude, double longitude, String city,
						  String region, String brand) {
		this.activity = activity;
		this.handler = handler;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.region = region;
		this.brand = brand;
	}

	public void request() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
			retrofitUtil.sendRequest(
					RequestUtil.getInstance().requestService().find4SList(retrofitUtil.requestBody(new Find4sPojo("",
						latitude, longitude, city, region, brand))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String result) {
		Gson gson = new Gson();
		Find4sJson find4sJson = gson.fromJson(result, Find4sJson.class);
		if (find4sJson != null && find4sJson.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10246, find4sJson.getData());
		} else {
			failed(find4sJson == null ? null : find4sJson.getCode() == 2 ? null : find4sJson.getMessage());
		}
	}

	@Override
	public void failed(String errorMessage) {
		HandlerUtil.sendMessage(handler, 10247, errorMessage);
	}
}
