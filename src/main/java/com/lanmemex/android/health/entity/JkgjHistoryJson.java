package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 健康跟进历史JavaBean
 */
public class JkgjHistoryJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -8112146200287134816L;

	private List<JkgjHistory> data;

	/**
	 * @param code
	 * @param message
	 * @param data
	 */
	public JkgjHistoryJson(int code, String message, List<JkgjHistory> data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public List<JkgjHistory> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<JkgjHistory> data) {
		this.data = data;
	}

}
