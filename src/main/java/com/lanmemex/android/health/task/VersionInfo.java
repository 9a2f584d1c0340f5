/*
 * Carries the version update details that VersionResult holds as its data and CheckVersionTask
 * sends to its Handler. It is a Serializable bean whose fields are filled by Gson from the reply
 * or by the setters.
 */
package com.lanmemex.android.health.task;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	private int versionCode;
	private String versionName;
	private String upDescription;
	private boolean forUp;//强制升级
	/**
	 * md5 and url are stored as given; nothing here checks or uses them.
	 */
	private String md5;
	private String url;
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getUpDescription() {
		return upDescription;
	}
	public void setUpDescription(String upDescription) {
		this.upDescription = upDescription;
	}
	public boolean isForUp() {
		return forUp;
	}
	public void setForUp(boolean forUp) {
		this.forUp = forUp;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
