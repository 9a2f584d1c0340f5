package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 拿到最新的营养摄入量标准
 * 
 */
public class GetNutritionalStandardJson extends ResponseResult implements Serializable {

	private StandardFood data;

	/**
	 * @param code
	 * @param message
	 */
	public GetNutritionalStandardJson(int code, String message, StandardFood data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public StandardFood getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(StandardFood data) {
		this.data = data;
	}

}
