package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 健康习惯排行榜的解析
 */
public class JkPhbJson extends ResponseResult implements Serializable {

	private JkPhb data;

	public JkPhbJson(int code, String message, JkPhb data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * 
	 * @return the data
	 */
	public JkPhb getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(JkPhb data) {
		this.data = data;
	}

}
