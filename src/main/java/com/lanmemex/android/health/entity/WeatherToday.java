/*
 * Holds today's forecast for a city as fourteen strings plus a WeatherId. Setters store raw
 * values; each string getter returns "" when its field is null, empty or the literal "null".
 * getWeather_id never returns null, because it builds a fallback id when the field is empty.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherToday implements Serializable {

	private static final long serialVersionUID = -582502175941965095L;
	private String city;

	// 带单位温度
	private String temperature;

	// 天气情况
	private String weather;

	// 风向风力等级
	private String wind;

	// 日期 如：2015-08-28
	private String date_y;

	// 星期 以中文形式出现：周一
	private String week;

	// 旅游指数
	private String travel_index;

	// 洗车指数
	private String wash_index;

	// 舒适度指数
	private String comfort_index;

	// 运动指数
	private String exercise_index;

	// 紫外线指数<br>
	private String uv_index;

	// 晒伤指数
	private String drying_index;

	// 穿衣指数
	private String dressing_index;

	// 穿衣建议
	private String dressing_advice;

	/**
	 * May be null when constructed or set that way; readers should go through getWeather_id, which
	 * covers that case.
	 */
	private WeatherId weather_id;

	/**
	 * Fifteen arguments taken by position, fourteen of them Strings; the compiler cannot flag two
	 * swapped, such as dressing_index and dressing_advice, so callers must match this order
	 * exactly.
	 */
	public WeatherToday(String city, String temperature, String weather, String wind, String date_y, String week, String travel_index, String wash_index,
			String comfort_index, String exercise_index, String uv_index, String drying_index, String dressing_index, String dressing_advice, WeatherId weather_id) {
		super();
		this.city = city;
		this.temperature = temperature;
		this.weather = weather;
		this.wind = wind;
		this.date_y = date_y;
		this.week = week;
		this.travel_index = travel_index;
		this.wash_index = wash_index;
		this.comfort_index = comfort_index;
		this.exercise_index = exercise_index;
		this.uv_index = uv_index;
		this.drying_index = drying_index;
		this.dressing_index = dressing_index;
		this.dressing_advice = dressing_advice;
		this.weather_id = weather_id;
	}

	/**
	 * Each getter below follows the same rule: TextUtils.isEmpty catches null and zero-length
	 * values, the equals check catches the four-letter text "null", and anything else, including
	 * whitespace, is returned unchanged.
	 */
	public String getCity() {
		if (!TextUtils.isEmpty(city) && !city.equals("null")) {
			return city;
		} else {
			return "";
		}
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * No numeric parsing happens here, so comparing temperatures requires the caller to extract
	 * the digits.
	 */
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

	/**
	 * Returned as text only, with no date parsing or validation; a malformed value passes through
	 * as long as it is not empty or "null".
	 */
	public String getDate_y() {
		if (!TextUtils.isEmpty(date_y) && !date_y.equals("null")) {
			return date_y;
		} else {
			return "";
		}
	}

	public void setDate_y(String date_y) {
		this.date_y = date_y;
	}

	/**
	 * Returned exactly as stored; no mapping to a weekday number takes place.
	 */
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

	public String getTravel_index() {
		if (!TextUtils.isEmpty(travel_index) && !travel_index.equals("null")) {
			return travel_index;
		} else {
			return "";
		}
	}

	public void setTravel_index(String travel_index) {
		this.travel_index = travel_index;
	}

	public String getWash_index() {
		if (!TextUtils.isEmpty(wash_index) && !wash_index.equals("null")) {
			return wash_index;
		} else {
			return "";
		}
	}

	public void setWash_index(String wash_index) {
		this.wash_index = wash_index;
	}

	public String getComfort_index() {
		if (!TextUtils.isEmpty(comfort_index) && !comfort_index.equals("null")) {
			return comfort_index;
		} else {
			return "";
		}
	}

	public void setComfort_index(String comfort_index) {
		this.comfort_index = comfort_index;
	}

	public String getExercise_index() {
		if (!TextUtils.isEmpty(exercise_index) && !exercise_index.equals("null")) {
			return exercise_index;
		} else {
			return "";
		}
	}

	public void setExercise_index(String exercise_index) {
		this.exercise_index = exercise_index;
	}

	public String getUv_index() {
		if (!TextUtils.isEmpty(uv_index) && !uv_index.equals("null")) {
			return uv_index;
		} else {
			return "";
		}
	}

	public void setUv_index(String uv_index) {
		this.uv_index = uv_index;
	}

	public String getDrying_index() {
		if (!TextUtils.isEmpty(drying_index) && !drying_index.equals("null")) {
			return drying_index;
		} else {
			return "";
		}
	}

	public void setDrying_index(String drying_index) {
		this.drying_index = drying_index;
	}

	public String getDressing_index() {
		if (!TextUtils.isEmpty(dressing_index) && !dressing_index.equals("null")) {
			return dressing_index;
		} else {
			return "";
		}
	}

	public void setDressing_index(String dressing_index) {
		this.dressing_index = dressing_index;
	}

	/**
	 * The advice text is returned whole; no trimming or length limit applies.
	 */
	public String getDressing_advice() {
		if (!TextUtils.isEmpty(dressing_advice) && !dressing_advice.equals("null")) {
			return dressing_advice;
		} else {
			return "";
		}
	}

	public void setDressing_advice(String dressing_advice) {
		this.dressing_advice = dressing_advice;
	}

	/**
	 * A missing id yields a new WeatherId with both codes "00" on every call, so edits to that
	 * object are lost and two calls give distinct instances.
	 */
	public WeatherId getWeather_id() {
		if (weather_id == null) {
			return new WeatherId("00", "00");
		} else {
			return weather_id;
		}
	}

	/**
	 * Passing null here is allowed and sends the getter back to its fallback.
	 */
	public void setWeather_id(WeatherId weather_id) {
		this.weather_id = weather_id;
	}

}
