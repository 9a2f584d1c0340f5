/*
 * Response wrapper that adds a list of HotTopic entries in data to the ResponseResult code and
 * message. getData returns null when no list was set.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 同Top List
 * 
 */
public class HotTopicJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -1704100825826806776L;

	private List<HotTopic> data;

	public HotTopicJson(int code, String message, List<HotTopic> data) {
		super(code, message);
		this.data = data;
	}

	public List<HotTopic> getData() {
		return data;
	}

	public void setData(List<HotTopic> data) {
		this.data = data;
	}

}
