/*
 * Wraps a city list response: code and message go to the ResponseResult constructor, and data
 * keeps the list reference as given, which may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class WeatherCityJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -557506096231609778L;
	private List<WeatherCity> data;

	public WeatherCityJson(int code, String message,
                           List<WeatherCity> data) {
		super(code, message);
		this.data = data;
	}

	public List<WeatherCity> getData() {
		return data;
	}

	public void setData(List<WeatherCity> data) {
		this.data = data;
	}

}
