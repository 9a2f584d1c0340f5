/*
 * Requests an address list for a location and keyword from the server and reports the outcome to a
 * Handler as a message. loadAddressList builds the request body from the fields and sends it with
 * this object as the callback. The result then comes back through success or failed. Success posts
 * what 10304 with the data, and failure posts what 10305 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.AddressListEntityJson;
import com.lanmemex.android.health.entity.pojo.AddressListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class AddressListTask implements ResponseCallBack {

	private Handler handler;

	private double latitude;

	private double longitude;
	
	private String keyword;

	/**
	 * Only the handler is set here, so the keyword stays null and both coordinates are zero.
	 */
	public AddressListTask(Handler handler) {
		this.handler = handler;
		latitude = 0;
		longitude = 0;
	}
	
	public AddressListTask(Handler handler, double latitude, double longitude,
			String keyword) {
		this.handler = handler;
		this.latitude = latitude;
		this.longitude = longitude;
		this.keyword = keyword;
	}

	public void loadAddressList() {
		try {
			
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
					.getAddressList(retrofitUtil.requestBody(new AddressListPojo(latitude, longitude, keyword))), this);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or sending the request ends up here as a null message,
			// so the handler still receives a 10305.
			failed(null);
		}
	}

	@Override
	public void success(String object) {
		AddressListEntityJson entity = new Gson().fromJson(object, AddressListEntityJson.class);
		if (entity != null && entity.isSuccess()) {
			HandlerUtil.sendMessage(handler, 10304, entity.getData());
			return;
		}
		// No message text is sent when parsing gives null or the code is 2. Otherwise the server's
		// message is passed on, so a response with code 1 and message X posts 10305 with X.
		failed(entity == null ? null : (entity.getCode() == 2) ? null : entity.getMessage());
	}

	@Override
	public void failed(String object) {
		HandlerUtil.sendMessage(handler, 10305, object);
	}

	
}
