/*
 * Response wrapper that adds one ImgYzm in data to the ResponseResult code and message. getData
 * returns null when none was given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 图形验证码
 * 
 */
public class ImgYzmJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = 4340217728916099577L;

	private ImgYzm data;

	public ImgYzmJson(int code, String message, ImgYzm data) {
		super(code, message);
		this.data = data;
	}

	public ImgYzm getData() {
		return data;
	}

	public void setData(ImgYzm data) {
		this.data = data;
	}

}
