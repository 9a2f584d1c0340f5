/*
 * Response wrapper whose data holds a single Weather; code and message are handed to the
 * ResponseResult constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WeatherJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -8375331196059539208L;
	private Weather data;

	public WeatherJson(int code, String message, Weather data) {
		super(code, message);
		this.data = data;
	}

	public Weather getData() {
		return data;
	}

	public void setData(Weather data) {
		this.data = data;
	}

}
