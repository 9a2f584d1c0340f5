/*
 * Response wrapper that pairs the ResponseResult code and message with a server list of
 * GoodsMainNewResponse in data and a separate foodList of NavGoodContent entries. Callers add to
 * foodList through addAll, which goes through getFoodList, so the list is created on first use
 * even when the two-argument constructor left it unset.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodMainJson extends ResponseResult implements Serializable {
	private List<GoodsMainNewResponse> data;
	private List<NavGoodContent> foodList;

	public FoodMainJson(int code, String message) {
		super(code, message);
	}

	public FoodMainJson(int code, String message, List<GoodsMainNewResponse> data) {

		super(code, message);
		foodList = new ArrayList<NavGoodContent>();
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public List<GoodsMainNewResponse> getData() {
		// When data is null, a new empty list is returned on each call, so items added to it are
		// not kept in this object.
		if (null == data) {
			return new ArrayList<GoodsMainNewResponse>();
		}
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<GoodsMainNewResponse> data) {
		this.data = data;
	}

	/**
	 * @return the foodList
	 */
	public List<NavGoodContent> getFoodList() {
		// Also covers a null passed to setFoodList, so addAll never sees a null list.
		if (foodList == null) {
			foodList = new ArrayList<NavGoodContent>();
		}
		return foodList;
	}

	public void addAll(List<NavGoodContent> list) {
		getFoodList().addAll(list);
	}

	/**
	 * @param foodList
	 *            the foodList to set
	 */
	public void setFoodList(List<NavGoodContent> foodList) {
		this.foodList = foodList;
	}

}
