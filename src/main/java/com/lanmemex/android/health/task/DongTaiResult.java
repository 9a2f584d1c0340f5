/*
 * Server reply that adds a DongTai payload, kept in data, to the code and message handled by
 * ResponseResult; it is Serializable with a fixed serialVersionUID.
 */
package com.lanmemex.android.health.task;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.ResponseResult;

import java.io.Serializable;

/**
 * 动态结果实体
 */
public class DongTaiResult extends ResponseResult implements Serializable {

	private static final long serialVersionUID = -1704100825826806776L;

	private DongTai data;

	public DongTaiResult(int code, String message, DongTai dongTai) {
		super(code, message);
		this.data = dongTai;
	}

	public DongTai getData() {
		return data;
	}

	public void setData(DongTai data) {
		this.data = data;
	}
}
