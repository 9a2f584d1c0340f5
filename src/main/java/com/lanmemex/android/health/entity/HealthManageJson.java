package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 健康管理
 * 
 */
public class HealthManageJson extends ResponseResult implements Serializable {

	private HealthManageBean data;

	/**
	 * @param code
	 * @param message
	 */
	public HealthManageJson(int code, String message, HealthManageBean data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public HealthManageBean getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(HealthManageBean data) {
		this.data = data;
	}
}
