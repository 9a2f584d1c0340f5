/*
 * Wraps a response whose data is a list of JkglEntity; code and message go to the ResponseResult
 * constructor, and the list is kept by reference and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkglEntityJson extends ResponseResult implements Serializable  {
	private static final long serialVersionUID = -4486578978716517495L;
	private List<JkglEntity> data;

	public JkglEntityJson(int code, String message, List<JkglEntity> data) {
		super(code, message);
		this.data = data;
	}

	public List<JkglEntity> getData() {
		return data;
	}

	public void setData(List<JkglEntity> data) {
		this.data = data;
	}

}
