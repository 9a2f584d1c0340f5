package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

import java.io.Serializable;

/**
 * 获取体征曲线,体征统计图片分享接口Pojo
 * 
 */
public class GetShareImagePojo extends BasePojo implements Serializable {

	private String begin_time;
	private String category_code;
	private String end_time;
	private String insert_date;

	/**
	 * @param begin_time
	 * @param category_code
	 * @param end_time
	 * @param insert_date
	 */
	public GetShareImagePojo(String begin_time, String category_code, String end_time, String insert_date) {
		this.begin_time = begin_time;
		this.category_code = category_code;
		this.end_time = end_time;
		this.insert_date = insert_date;
	}

	/**
	 * @return the begin_time
	 */
	public String getBegin_time() {
		return begin_time;
	}

	/**
	 * @param begin_time
	 *            the begin_time to set
	 */
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	/**
	 * @return the category_code
	 */
	public String getCategory_code() {
		return category_code;
	}

	/**
	 * @param category_code
	 *            the category_code to set
	 */
	public void setCategory_code(String category_code) {
		this.category_code = category_code;
	}

	/**
	 * @return the end_time
	 */
	public String getEnd_time() {
		return end_time;
	}

	/**
	 * @param end_time
	 *            the end_time to set
	 */
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * @return the insert_date
	 */
	public String getInsert_date() {
		return insert_date;
	}

	/**
	 * @param insert_date
	 *            the insert_date to set
	 */
	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}

}
