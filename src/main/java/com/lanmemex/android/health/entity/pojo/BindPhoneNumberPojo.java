/*
 * Request body for binding a phone number. It carries the mobile number, a token, an image code
 * with its id and a mobile code with its id, plus BasePojo's fields. It does not declare
 * Serializable but is serializable through BasePojo.
 */
package com.lanmemex.android.health.entity.pojo;

public class BindPhoneNumberPojo extends BasePojo {	
	private String mobile;//	电话号码
	private String token;//	token
	private String imageCode;//	图形验证码
	private String imageCodeId;//	图形验证id
	private String mobileCode;//	手机验证码
	private String mobileCodeId;//	手机验证码id

	/**
	 * Parameter order matters: each code is followed by its own id, image code then image code id,
	 * mobile code then mobile code id. Swapping two of these Strings still compiles but sends
	 * mismatched pairs.
	 */
	public BindPhoneNumberPojo(String mobile, String token, String imageCode,
			String imageCodeId, String mobileCode, String mobileCodeId) {
		super();
		this.mobile = mobile;
		this.token = token;
		this.imageCode = imageCode;
		this.imageCodeId = imageCodeId;
		this.mobileCode = mobileCode;
		this.mobileCodeId = mobileCodeId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getImageCodeId() {
		return imageCodeId;
	}

	public void setImageCodeId(String imageCodeId) {
		this.imageCodeId = imageCodeId;
	}

	public String getMobileCode() {
		return mobileCode;
	}

	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}

	public String getMobileCodeId() {
		return mobileCodeId;
	}

	public void setMobileCodeId(String mobileCodeId) {
		this.mobileCodeId = mobileCodeId;
	}

}
