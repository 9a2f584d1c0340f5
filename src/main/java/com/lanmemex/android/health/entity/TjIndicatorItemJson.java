/*
 * Response wrapper carrying a list of TjIndicatorItem entries as data. State and message go to
 * ResponseResult, and getData returns the stored list as given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 指标项
 */
public class TjIndicatorItemJson extends ResponseResult implements Serializable {
	
	private static final long serialVersionUID = -818208305857273996L;
	
	private List<TjIndicatorItem> data;

	public TjIndicatorItemJson(int state, String message, List<TjIndicatorItem> data) {
		super(state, message);
		this.data = data;
	}

	public List<TjIndicatorItem> getData() {
		return data;
	}

	public void setData(List<TjIndicatorItem> data) {
		this.data = data;
	}
	
}
