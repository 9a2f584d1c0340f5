/*
 * Pairs a float weight with an opTime string; neither is checked, so any value, including a
 * negative number, NaN or a null time, is stored and returned as is.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Weight implements Serializable {

	private static final long serialVersionUID = 656651544867192654L;
	private float weight;
	private String opTime;

	public Weight(float weight, String opTime) {
		super();
		this.weight = weight;
		this.opTime = opTime;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

}
