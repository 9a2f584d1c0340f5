/*
 * Bundles one weather report: current conditions, today's summary, a list of forecast entries and
 * air-quality readings. All four are set through the constructor or setters and returned as
 * stored, with no null substitution.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class Weather implements Serializable {

	private static final long serialVersionUID = 53715684434399016L;

	/**
	 * Stored under the name sk while its accessors say current, so Java serialization records it
	 * as sk.
	 */
	private WeatherCurrent sk;
	private WeatherToday today;
	private List<WeatherFuture> future;
	private WeatherPm25 pm25;

	public Weather(WeatherCurrent current, WeatherToday today,
			List<WeatherFuture> future, WeatherPm25 pm25) {
		super();
		this.sk = current;
		this.today = today;
		this.future = future;
		this.pm25 = pm25;
	}

	public WeatherCurrent getCurrent() {
		return sk;
	}

	public void setCurrent(WeatherCurrent current) {
		this.sk = current;
	}

	public WeatherToday getToday() {
		return today;
	}

	public void setToday(WeatherToday today) {
		this.today = today;
	}

	public List<WeatherFuture> getFutures() {
		return future;
	}

	public void setFutures(List<WeatherFuture> future) {
		this.future = future;
	}

	public WeatherPm25 getPm25() {
		return pm25;
	}

	public void setPm25(WeatherPm25 pm25) {
		this.pm25 = pm25;
	}

}
