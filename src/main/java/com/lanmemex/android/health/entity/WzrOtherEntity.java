/*
 * Plain holder for three strings: a type id, a type value and free content. It has only the
 * default constructor, so all three stay null until set, and it declares no serialVersionUID.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WzrOtherEntity implements Serializable {


	private String extTypeId;
	private String extTypeValue;
	private String otherContent;



	public String getExtTypeId() {
		return extTypeId;
	}

	public void setExtTypeId(String extTypeId) {
		this.extTypeId = extTypeId;
	}

	public String getExtTypeValue() {
		return extTypeValue;
	}

	public void setExtTypeValue(String extTypeValue) {
		this.extTypeValue = extTypeValue;
	}

	public String getOtherContent() {
		return otherContent;
	}

	public void setOtherContent(String otherContent) {
		this.otherContent = otherContent;
	}
}
