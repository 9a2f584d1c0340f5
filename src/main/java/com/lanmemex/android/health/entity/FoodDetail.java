package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 推荐食物详情
 * 
 */
public class FoodDetail implements Serializable {

	private String foodId;
	private double foodNum;

	/**
	 * @return the foodId
	 */
	public String getFoodId() {
		return foodId;
	}

	/**
	 * @param foodId
	 *            the foodId to set
	 */
	public void setFoodId(String foodId) {
		this.foodId = foodId;
	}

	/**
	 * @return the foodNum
	 */
	public double getFoodNum() {
		return foodNum;
	}

	/**
	 * @param foodNum
	 *            the foodNum to set
	 */
	public void setFoodNum(double foodNum) {
		this.foodNum = foodNum;
	}

}
