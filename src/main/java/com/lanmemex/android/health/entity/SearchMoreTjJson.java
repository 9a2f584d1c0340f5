/*
 * Wraps a list of TjHistory with the status and message kept by ResponseResult; the list is stored
 * as given with no null replacement.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 测量记录搜索更多
 */
public class SearchMoreTjJson extends ResponseResult implements Serializable {

	private List<TjHistory> data;

	public SearchMoreTjJson(int status, String msg, List<TjHistory> data) {
		super(status, msg);
		this.data = data;
	}

	public List<TjHistory> getData() {
		return data;
	}

	public void setData(List<TjHistory> data) {
		this.data = data;
	}

}
