package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 根据圈子id查对话记录
 */
public class GetChatRecordJson extends ResponseResult implements Serializable {

	private List<ChatRecordEntity> data;

	/**
	 * @param code
	 * @param message
	 */
	public GetChatRecordJson(int code, String message, List<ChatRecordEntity> data) {
		super(code, message);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public List<ChatRecordEntity> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<ChatRecordEntity> data) {
		this.data = data;
	}

}
