/*
 * Keeps status and message through ResponseResult, while its SearchResp payload is not a
 * constructor argument and stays null until setData is called.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 搜索的json
 */
public class SearchJson extends ResponseResult implements Serializable {
	private SearchResp data;

	public SearchJson(int status, String msg) {
		super(status, msg);
	}

	public SearchResp getData() {
		return data;
	}

	public void setData(SearchResp data) {
		this.data = data;
	}

}
