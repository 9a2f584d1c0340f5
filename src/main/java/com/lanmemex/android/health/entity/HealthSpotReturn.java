package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class HealthSpotReturn implements Serializable {

	private Service4sInfo service4sInfo;

	private SpotInfo spotInfo;

	/**
	 * @return the service4sInfo
	 */
	public Service4sInfo getService4sInfo() {
		return service4sInfo;
	}

	/**
	 * @param service4sInfo
	 *            the service4sInfo to set
	 */
	public void setService4sInfo(Service4sInfo service4sInfo) {
		this.service4sInfo = service4sInfo;
	}

	/**
	 * @return the spotInfo
	 */
	public SpotInfo getSpotInfo() {
		return spotInfo;
	}

	/**
	 * @param spotInfo
	 *            the spotInfo to set
	 */
	public void setSpotInfo(SpotInfo spotInfo) {
		this.spotInfo = spotInfo;
	}

}
