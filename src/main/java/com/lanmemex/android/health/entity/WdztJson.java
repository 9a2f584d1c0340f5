/*
 * Response wrapper whose data is one WdztEntity; status and message go to ResponseResult's
 * constructor, and the entity is kept as passed.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WdztJson extends ResponseResult implements Serializable {
	private static final long serialVersionUID = -1294573468926591899L;

	public WdztJson(int status, String msg, WdztEntity data) {
		super(status, msg);
		this.data = data;
	}

	private WdztEntity data;

	public WdztEntity getData() {
		return data;
	}

	public void setData(WdztEntity data) {
		this.data = data;
	}

}
