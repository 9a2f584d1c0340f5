/*
 * Same wrapper shape as JkglEntityJson but carries a single JkglEntity as data; code and message
 * go to the ResponseResult constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglEntityOneJson extends ResponseResult implements Serializable  {
	private static final long serialVersionUID = 3339129663644674494L;
	private JkglEntity data;

	public JkglEntityOneJson(int code, String message, JkglEntity data) {
		super(code, message);
		this.data = data;
	}

	public JkglEntity getData() {
		return data;
	}

	public void setData(JkglEntity data) {
		this.data = data;
	}

}
