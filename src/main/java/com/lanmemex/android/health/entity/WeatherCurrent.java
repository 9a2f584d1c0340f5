/*
 * Holds current conditions as five strings. Setters store values unchanged, while every getter
 * turns null, empty or the literal text "null" into "", so callers can show the result without
 * null checks.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherCurrent implements Serializable {

	private static final long serialVersionUID = 5799495781691232842L;
	// 气温
	private String temp;

	// 湿度
	private String humidity;

	// 风向
	private String wind_direction;

	// 风力等级
	private String wind_strength;

	// 时间
	private String time;

	/**
	 * All arguments are Strings taken by position, so a swapped pair still compiles.
	 */
	public WeatherCurrent(String temp, String humidity, String wind_direction, String wind_strength, String time) {
		super();
		this.temp = temp;
		this.humidity = humidity;
		this.wind_direction = wind_direction;
		this.wind_strength = wind_strength;
		this.time = time;
	}

	/**
	 * A temp stored as "null" or null reads back as "", while "26" reads back as "26"; the raw
	 * value stays in the field. A single space is not empty and passes through.
	 */
	public String getTemp() {
		if (!TextUtils.isEmpty(temp) && !temp.equals("null")) {
			return temp;
		} else {
			return "";
		}

	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getHumidity() {
		if (!TextUtils.isEmpty(humidity) && !humidity.equals("null")) {
			return humidity;
		} else {
			return "";
		}
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getWind_direction() {
		if (!TextUtils.isEmpty(wind_direction) && !wind_direction.equals("null")) {
			return wind_direction;
		} else {
			return "";
		}
	}

	public void setWind_direction(String wind_direction) {
		this.wind_direction = wind_direction;
	}

	public String getWind_strength() {
		if (!TextUtils.isEmpty(wind_strength) && !wind_strength.equals("null")) {
			return wind_strength;
		} else {
			return "";
		}
	}

	public void setWind_strength(String wind_strength) {
		this.wind_strength = wind_strength;
	}

	public String getTime() {
		if (!TextUtils.isEmpty(time) && !time.equals("null")) {
			return time;
		} else {
			return "";
		}
	}

	public void setTime(String time) {
		this.time = time;
	}

}
