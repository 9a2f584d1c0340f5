/*
 * Holds a list of HealthSpotReturn entries, and its getter returns an empty list instead of null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthSpotLastResponse implements Serializable {
	private List<HealthSpotReturn> list;

	/**
	 * @return the list
	 */
	public List<HealthSpotReturn> getList() {
		// When the field is null, each call builds a new ArrayList without storing it, so anything
		// added to that list is lost.
		return null == list ? new ArrayList<HealthSpotReturn>() : list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<HealthSpotReturn> list) {
		this.list = list;
	}

}
