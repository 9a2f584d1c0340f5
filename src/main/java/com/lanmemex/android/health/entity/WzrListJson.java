/*
 * Response wrapper holding a list of Wzr records as data, with code and message passed to the
 * ResponseResult constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class WzrListJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -4486578978716517495L;
	private List<Wzr> data;

	public WzrListJson(int code, String message, List<Wzr> data) {
		super(code, message);
		this.data = data;
	}

	public List<Wzr> getData() {
		return data;
	}

	public void setData(List<Wzr> data) {
		this.data = data;
	}

}
