/*
 * Common base of the request bodies: it stamps each new object with the logged-in user's id and
 * defaults phone type and user type to 1.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.io.Serializable;

public class BasePojo implements Serializable {
	private static final long serialVersionUID = -1804685819505944363L;
	private int uid;
	private int phoneType = 1;//	手机类型：1安卓 2苹果
	private int userType = 1;//	用户类型：1外部用户 6内部用户

	/**
	 * Runs for every subclass construction, so uid is captured once, at creation; an object built
	 * before login keeps 0 until setUid is called.
	 */
	public BasePojo() {
		// uid is 0 when nobody is logged in
		uid = ImageLoaderUtil.isLoggedIn() ? AppPrefs.getUserId() : 0;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
