/*
 * Extends ResponseResult with a VersionInfo payload, so a version reply keeps the base success,
 * code and message checks.
 */
package com.lanmemex.android.health.task;

import com.lanmemex.android.health.entity.ResponseResult;

public class VersionResult extends ResponseResult {
	private VersionInfo data;

	public VersionResult(int code, String message, VersionInfo data) {
		super(code, message);
		this.data = data;
	}
	public VersionInfo getData() {
		return data;
	}

	public void setData(VersionInfo data) {
		this.data = data;
	}
}
