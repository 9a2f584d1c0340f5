/*
 * Wraps a response whose data is one JkglCurrent; code and message go to the ResponseResult
 * constructor, and data is stored as passed, null included.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglCurrentJson extends ResponseResult implements Serializable  {
	private static final long serialVersionUID = 2855448020250645252L;
	private JkglCurrent data;

	public JkglCurrentJson(int code, String message, JkglCurrent data) {
		super(code, message);
		this.data = data;
	}

	public JkglCurrent getData() {
		return data;
	}

	public void setData(JkglCurrent data) {
		this.data = data;
	}

}
