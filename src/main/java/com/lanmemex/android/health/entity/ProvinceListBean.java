/*
 * Groups one AreaEntity with a list of CityListBean; both are plain fields with no null handling
 * in their getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceListBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
	 * as long as its fields stay compatible.
	 */
	private static final long serialVersionUID = -3444309535053652184L;
	private AreaEntity Entity;
	private List<CityListBean> City;

	public AreaEntity getEntity() {
		return Entity;
	}

	public void setEntity(AreaEntity entity) {
		Entity = entity;
	}

	public List<CityListBean> getCity() {
		return City;
	}

	public void setCity(List<CityListBean> city) {
		City = city;
	}
}
