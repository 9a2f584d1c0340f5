package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 
 * 获得商品详情
 */
public class FoodDetailJson extends ResponseResult implements Serializable {

	private ReMobileGoodsVo data;

	/**
	 * @param code
	 * @param message
	 */
	public FoodDetailJson(int code, String message, ReMobileGoodsVo data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public ReMobileGoodsVo getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(ReMobileGoodsVo data) {
		this.data = data;
	}

}
