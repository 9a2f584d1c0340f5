/*
 * Pairs ResponseResult's state and message with a StandardFood payload. getData returns it
 * unchanged, which may be null if none was passed.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 标准热量摄入
 */
public class StandardJson extends ResponseResult implements Serializable {

	private StandardFood data;

	public StandardJson(int state, String message, StandardFood standardFood) {
		super(state, message);
		this.data = standardFood;
	}

	public StandardFood getData() {
		return data;
	}

	public void setData(StandardFood data) {
		this.data = data;
	}

}
