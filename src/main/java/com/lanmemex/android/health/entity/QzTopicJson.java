/*
 * Attaches a QzTopic payload to the status and message passed up to ResponseResult; the payload is
 * stored as given and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class QzTopicJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -3609483603207364688L;
	private QzTopic data;

	public QzTopicJson(int status, String msg, QzTopic data) {
		super(status, msg);
		this.data = data;
	}
	public QzTopic getData() {
		return data;
	}
	public void setData(QzTopic data) {
		this.data = data;
	}
}
