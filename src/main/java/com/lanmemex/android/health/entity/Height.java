/*
 * Serializable record of one height reading: an int height and its opTime string. Both are set at
 * construction and can be replaced through setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 单条身高数据
 */
public class Height implements Serializable {

	private static final long serialVersionUID = -1572925538501597600L;

	private int height;
	private String opTime;

	/**
	 * @param height
	 * @param opTime
	 */
	public Height(int height, String opTime) {
		this.height = height;
		this.opTime = opTime;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

}
