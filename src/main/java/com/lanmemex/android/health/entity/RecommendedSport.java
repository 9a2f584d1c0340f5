/*
 * Holds one sport entry: an energy figure, a minute count, a Name object, a state string and an
 * int child, none of them range-checked; only getState replaces null, returning an empty string
 * instead.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class RecommendedSport implements Serializable {
	private double  energy;//sexVo.energy,(单位千卡)
	private int mins;//sexVo.mins,(单位分钟)
	private Name name;
	private String state;
	private int child;

	public double getEnergy() {
		return energy;
	}

	public void setEnergy(double energy) {
		this.energy = energy;
	}

	public int getMins() {
		return mins;
	}

	public void setMins(int mins) {
		this.mins = mins;
	}

	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public String getState() {
		return state == null ? "" : state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}
}
