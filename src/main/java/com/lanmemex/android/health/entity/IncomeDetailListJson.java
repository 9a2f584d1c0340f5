package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 * 
 */
public class IncomeDetailListJson extends ResponseResult implements Serializable {

	private List<IncomeDetailItem> data;

	/**
	 * @param data
	 */
	public IncomeDetailListJson(int code, String message, List<IncomeDetailItem> data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public List<IncomeDetailItem> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<IncomeDetailItem> data) {
		this.data = data;
	}

}
