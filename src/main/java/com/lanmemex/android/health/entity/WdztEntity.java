/*
 * Holds one int healthStatus, given to the constructor and changeable through its setter, with a
 * fixed serialVersionUID.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WdztEntity implements Serializable {
	private static final long serialVersionUID = 3350678026531895841L;
	private int healthStatus;

	public WdztEntity(int healthStatus) {
		this.healthStatus = healthStatus;
	}

	public int getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(int healthStatus) {
		this.healthStatus = healthStatus;
	}

}
