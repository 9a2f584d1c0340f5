/*
 * Serializable pair of an sid string and a validateImgUrl string for an image verification code.
 * Both are set at construction and can be replaced through setters, with no checks on either
 * value.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 图形验证码
 * 
 */
public class ImgYzm implements Serializable {

	private static final long serialVersionUID = 4873643068400033981L;

	private String sid;
	private String validateImgUrl;

	/**
	 * @param sid
	 * @param validateImgUrl
	 */
	public ImgYzm(String sid, String validateImgUrl) {
		this.sid = sid;
		this.validateImgUrl = validateImgUrl;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getValidateImgUrl() {
		return validateImgUrl;
	}

	public void setValidateImgUrl(String validateImgUrl) {
		this.validateImgUrl = validateImgUrl;
	}

}
