/*
 * Holds an int count, two ReMobileGoods lists and a location string; getters turn a null list into
 * a new empty ArrayList and a null location into an empty string.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceOrderMainResponse implements Serializable {
	private int cnt;
	private List<ReMobileGoods> list;
	private List<ReMobileGoods> recommendList;
	private String currentLocation;//当前地区

	public PlaceOrderMainResponse() {
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public String getCurrentLocation() {
		return currentLocation == null ? "" : currentLocation;
	}

	public void setCurrentLocation(String currentLocation) {
		this.currentLocation = currentLocation;
	}

	/**
	 * Reads the field named list; when it is null each call returns a separate empty list, so
	 * items added to that result are not kept in this object.
	 */
	public List<ReMobileGoods> getLikeList() {
		return list == null ? new ArrayList<>() : list;
	}

	public void setLikeList(List<ReMobileGoods> list) {
		this.list = list;
	}

	public List<ReMobileGoods> getRecommendList() {
		return recommendList == null ? new ArrayList<>() : recommendList;
	}

	public void setRecommendList(List<ReMobileGoods> recommendList) {
		this.recommendList = recommendList;
	}
}
