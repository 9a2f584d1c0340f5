/*
 * Response wrapper whose data is a list of TjIndicator entries, each of which may hold a
 * TjHistory. State and message are forwarded to ResponseResult, and the list is stored unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 指标
 */
public class TjIndicatorJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = 2873189050034694339L;

	private List<TjIndicator> data;

	public TjIndicatorJson(int state, String message, List<TjIndicator> data) {
		super(state, message);
		this.data = data;
	}

	public List<TjIndicator> getData() {
		return data;
	}

	public void setData(List<TjIndicator> data) {
		this.data = data;
	}

}
