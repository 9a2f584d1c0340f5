package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 亲友绑定状态
 * 
 */
public class FriendBindState implements Serializable {

	private boolean bindUser;

	/**
	 * @return the bindUser
	 */
	public boolean isBindUser() {
		return bindUser;
	}

	/**
	 * @param bindUser
	 *            the bindUser to set
	 */
	public void setBindUser(boolean bindUser) {
		this.bindUser = bindUser;
	}

}
