/*
 * Serializable sleep record. It holds a duration as separate hour and minute ints plus a text
 * form, an opTime string, and a second "final" hour/minute pair. The four-argument constructor
 * leaves the final pair at zero, while the six-argument one sets both pairs. Only the final pair
 * feeds getTotalMinute.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 睡眠
 * 
 */
public class Sleep implements Serializable {

	private static final long serialVersionUID = 1046565181813391732L;

	private int durationHour;
	private int durationMinite;
	private String duration;
	private String opTime;

	private int finalDurationHour;
	private int finalDurationMinite;

	/**
	 * With this constructor, finalDurationHour and finalDurationMinite stay 0, so getTotalMinute
	 * returns 0 until they are set.
	 */
	public Sleep(int durationHour, int durationMinite, String duration, String opTime) {
		this.durationHour = durationHour;
		this.durationMinite = durationMinite;
		this.duration = duration;
		this.opTime = opTime;
	}

	public Sleep(int durationHour, int durationMinite, String duration, String opTime, int finalDurationHour, int finalDurationMinite) {
		this.durationHour = durationHour;
		this.durationMinite = durationMinite;
		this.duration = duration;
		this.opTime = opTime;
		this.finalDurationHour = finalDurationHour;
		this.finalDurationMinite = finalDurationMinite;
	}

	public int getDurationHour() {
		return durationHour;
	}

	public void setDurationHour(int durationHour) {
		this.durationHour = durationHour;
	}

	public int getDurationMinite() {
		return durationMinite;
	}

	public void setDurationMinite(int durationMinite) {
		this.durationMinite = durationMinite;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public int getFinalDurationHour() {
		return finalDurationHour;
	}

	public void setFinalDurationHour(int finalDurationHour) {
		this.finalDurationHour = finalDurationHour;
	}

	public int getFinalDurationMinite() {
		return finalDurationMinite;
	}

	public void setFinalDurationMinite(int finalDurationMinite) {
		this.finalDurationMinite = finalDurationMinite;
	}

	/**
	 * Converts the final pair to minutes: 7 hours 30 minutes gives 7 * 60 + 30 = 450. There is no
	 * range check, so a minute value of 75 is simply added as is.
	 */
	public int getTotalMinute(){
		int finalDurationTotalMinute = finalDurationHour * 60 + finalDurationMinite;
		return finalDurationTotalMinute;
	}

}
