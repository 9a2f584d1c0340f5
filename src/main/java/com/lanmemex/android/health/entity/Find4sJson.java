package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 找4S店或政府机构
 * 
 */
public class Find4sJson extends ResponseResult implements Serializable {

	private HealthSpotLastResponse data;

	/**
	 * @param code
	 * @param message
	 */
	public Find4sJson(int code, String message, HealthSpotLastResponse data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public HealthSpotLastResponse getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(HealthSpotLastResponse data) {
		this.data = data;
	}

}
