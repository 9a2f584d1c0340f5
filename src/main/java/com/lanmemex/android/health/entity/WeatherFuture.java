/*
 * One forecast entry: five strings plus a WeatherId. String getters return "" for null, empty or
 * "null" values, and getWeather_id substitutes a fallback id when none is set, so readers get a
 * non-null object either way.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherFuture implements Serializable {

	private static final long serialVersionUID = -2250556482197887133L;
	/**
	 * All five are plain strings with no format check; the getters filter only absence, not
	 * content.
	 */
	private String temperature, weather, wind, date, week;
	private WeatherId weather_id;

	public WeatherFuture(String temperature, String weather, String wind, String date, String week, WeatherId weather_id) {
		super();
		this.temperature = temperature;
		this.weather = weather;
		this.wind = wind;
		this.date = date;
		this.week = week;
		this.weather_id = weather_id;
	}

	public String getTemperature() {
		if (!TextUtils.isEmpty(temperature) && !temperature.equals("null")) {
			return temperature;
		} else {
			return "";
		}
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeather() {
		if (!TextUtils.isEmpty(weather) && !weather.equals("null")) {
			return weather;
		} else {
			return "";
		}
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWind() {
		if (!TextUtils.isEmpty(wind) && !wind.equals("null")) {
			return wind;
		} else {
			return "";
		}
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getDate() {
		if (!TextUtils.isEmpty(date) && !date.equals("null")) {
			return date;
		} else {
			return "";
		}
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		if (!TextUtils.isEmpty(week) && !week.equals("null")) {
			return week;
		} else {
			return "";
		}
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public WeatherId getWeather_id() {
		// The fallback is built fresh on each call with both codes "00", so changes made to it are
		// not kept; call setWeather_id to store an id.
		if (weather_id == null) {
			return new WeatherId("00", "00");
		} else {
			return weather_id;
		}
	}

	public void setWeather_id(WeatherId weather_id) {
		this.weather_id = weather_id;
	}

}
