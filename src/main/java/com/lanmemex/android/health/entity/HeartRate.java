/*
 * Serializable record of one heart rate reading: an int value and the opTime string it belongs to.
 * Both are given at construction and can be replaced through setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 单条心率数据
 */
public class HeartRate implements Serializable {

	private static final long serialVersionUID = 7346447148237958165L;

	private int heartRate;
	private String opTime;

	/**
	 * @param heartRate
	 * @param opTime
	 */
	public HeartRate(int heartRate, String opTime) {
		this.heartRate = heartRate;
		this.opTime = opTime;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

}
