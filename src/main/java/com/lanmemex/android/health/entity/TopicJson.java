/*
 * Wraps one TopicDetail as the data of a response, passing status and message to ResponseResult's
 * constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class TopicJson extends ResponseResult implements Serializable {

	public TopicJson(int status, String msg, TopicDetail data) {
		super(status, msg);
		this.data = data;
	}

	private static final long serialVersionUID = -209141132667491904L;

	private TopicDetail data;

	public TopicDetail getData() {
		return data;
	}

	public void setData(TopicDetail data) {
		this.data = data;
	}

}
