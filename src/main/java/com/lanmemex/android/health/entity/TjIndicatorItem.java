/*
 * Serializable indicator item holding id, name, value and unit, all as strings. Because the value
 * is kept as text, any numeric comparison requires the caller to parse it first.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 指标项
 */
public class TjIndicatorItem implements Serializable{

	private static final long serialVersionUID = -377519474052613459L;
	
	private String itemID;
	private String itemName;
	private String itemValue;
	private String itemUnit;
	
	public TjIndicatorItem(String itemID, String itemName, String itemValue, String itemUnit) {
		this.itemID = itemID;
		this.itemName = itemName;
		this.itemValue = itemValue;
		this.itemUnit = itemUnit;
	}

	/**
	 * The accessors drop the item prefix: getId, getName, getValue and getUnit read itemID,
	 * itemName, itemValue and itemUnit.
	 */
	public String getId() {
		return itemID;
	}

	public void setId(String itemID) {
		this.itemID = itemID;
	}

	public String getName() {
		return itemName;
	}

	public void setName(String itemName) {
		this.itemName = itemName;
	}
	
	public String getValue() {
		return itemValue;
	}
	
	public void setValue(String itemValue) {
		this.itemValue = itemValue;
	}

	public String getUnit() {
		return itemUnit;
	}

	public void setUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}
		
}
