package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 查看被邀请人绑定状态，主要用于判断发送短信还是申请绑定
 * 
 */
public class FriendBindStateJson extends ResponseResult implements Serializable {

	private FriendBindState data;

	/**
	 * @param code
	 * @param message
	 */
	public FriendBindStateJson(int code, String message, FriendBindState data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public FriendBindState getFriendBindState() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setFriendBindState(FriendBindState data) {
		this.data = data;
	}

}
