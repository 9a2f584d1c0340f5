/*
 * Serializable indicator with an id, a name and an optional TjHistory. The two-argument
 * constructor leaves history null, so getHistory must be null-checked for objects built that way.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 体检指标
 */
public class TjIndicator implements Serializable {
	
	private static final long serialVersionUID = -1428569978443609703L;

	private String itemID;
	private String itemName;
	private TjHistory history;
	
	public TjIndicator(String itemID, String itemName) {
		this.itemID = itemID;
		this.itemName = itemName;
	}

	public TjIndicator(String itemID, String itemName, TjHistory history) {
		this.itemID = itemID;
		this.itemName = itemName;
		this.history = history;
	}

	/**
	 * The accessors use the short names getId and getName, while the fields are itemID and
	 * itemName.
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

	public TjHistory getHistory() {
		return history;
	}

	public void setHistory(TjHistory history) {
		this.history = history;
	}
	
}
