package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 健康跟进历史Entity
 */
public class JkgjItem implements Serializable {

	private static final long serialVersionUID = 3551111196244406497L;

	private String categoryCode;
	private String categoryName;
	private String timeArea;
	private String timeState;
	private int timeStateFlag;

	/**
	 * @param categoryCode
	 * @param categoryName
	 * @param timeArea
	 * @param timeState
	 * @param timeStateFlag
	 */
	public JkgjItem(String categoryCode, String categoryName, String timeArea, String timeState, int timeStateFlag) {
		this.categoryCode = categoryCode;
		this.categoryName = categoryName;
		this.timeArea = timeArea;
		this.timeState = timeState;
		this.timeStateFlag = timeStateFlag;
	}

	/**
	 * @return the categoryCode
	 */
	public String getCategoryCode() {
		return categoryCode;
	}

	/**
	 * @param categoryCode
	 *            the categoryCode to set
	 */
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName
	 *            the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the timeArea
	 */
	public String getTimeArea() {
		return timeArea;
	}

	/**
	 * @param timeArea
	 *            the timeArea to set
	 */
	public void setTimeArea(String timeArea) {
		this.timeArea = timeArea;
	}

	/**
	 * @return the timeState
	 */
	public String getTimeState() {
		return timeState;
	}

	/**
	 * @param timeState
	 *            the timeState to set
	 */
	public void setTimeState(String timeState) {
		this.timeState = timeState;
	}

	/**
	 * @return the timeStateFlag
	 */
	public int getTimeStateFlag() {
		return timeStateFlag;
	}

	/**
	 * @param timeStateFlag
	 *            the timeStateFlag to set
	 */
	public void setTimeStateFlag(int timeStateFlag) {
		this.timeStateFlag = timeStateFlag;
	}

}
