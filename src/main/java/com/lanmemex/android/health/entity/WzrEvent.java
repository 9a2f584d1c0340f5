/*
 * Carries one OtherUserInfo reference that can be replaced after construction; unlike most classes
 * here, it is not Serializable.
 */
package com.lanmemex.android.health.entity;

public class WzrEvent {

	private OtherUserInfo otherUserInfo;

	public WzrEvent(OtherUserInfo otherUserInfo) {

		this.otherUserInfo = otherUserInfo;
	}

	public OtherUserInfo getOtherUserInfo() {
		return otherUserInfo;
	}

	public void setOtherUserInfo(OtherUserInfo otherUserInfo) {
		this.otherUserInfo = otherUserInfo;
	}
}
