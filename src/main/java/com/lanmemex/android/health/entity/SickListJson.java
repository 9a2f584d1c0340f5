/*
 * Pairs ResponseResult's state and message with a list of NewSick entries kept by reference.
 * getData returns that same list, or null if none was supplied.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 根据症状关键字查询疾病列表
 *
 */
public class SickListJson extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -4839123142052457727L;

	private List<NewSick> data;

	public SickListJson(int state, String message, List<NewSick> data) {
		super(state, message);
		this.data = data;
	}

	public List<NewSick> getData() {
		return data;
	}

	public void setData(List<NewSick> data) {
		this.data = data;
	}
}
