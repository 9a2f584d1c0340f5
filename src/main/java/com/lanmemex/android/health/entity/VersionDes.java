/*
 * Describes an app version by code, name, MD5 string, update description and a ForUp flag, all
 * filled through setters.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class VersionDes implements Serializable {

	private static final long serialVersionUID = 5714130724695699066L;

	private int VersionCode;

	private String VersionName;

	private String MD5;

	private String UpDescription;

	private boolean ForUp;

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}

	public String getVersionName() {
		return VersionName;
	}

	public void setVersionName(String versionName) {
		VersionName = versionName;
	}

	public String getMD5() {
		return MD5;
	}

	public void setMD5(String mD5) {
		MD5 = mD5;
	}

	public String getUpDescription() {
		// In Java source "\\n" is a backslash followed by n, so this deletes those two-character
		// sequences, not real line breaks, and writes the result back into the field, so later
		// calls return the same text.
		if (!TextUtils.isEmpty(UpDescription)) {
			UpDescription = UpDescription.replace("\\n", "");
			UpDescription = UpDescription.replace("\\r", "");
		}
		return UpDescription;
	}

	public void setUpDescription(String upDescription) {
		UpDescription = upDescription;
	}

	public boolean isForUp() {
		return ForUp;
	}

	public void setForUp(boolean forUp) {
		ForUp = forUp;
	}
}
