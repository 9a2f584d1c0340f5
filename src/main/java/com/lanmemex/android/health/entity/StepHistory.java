/*
 * Holds one day's step record: a date string, step count, calories, kilometres, a weekday label
 * and a remark, kept as Serializable. The getters reformat the date and weekday for display and
 * clamp or round the numbers, while the setters store values unchanged.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import com.lanmemex.android.health.util.DateUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 步数历史
 */
public class StepHistory implements Serializable{

	private static final long serialVersionUID = -2438171529845194310L;
	private String op_time;
	private int step_count;
	private int calorie_count;
	private float km_count;
	private String week;
	private String remark;
	
	/**
	 * Leaves week and remark null, so getWeekFull returns "" until setWeek is called.
	 */
	public StepHistory(String op_time, int step_count, int calorie_count,
					   float km_count) {
		this.op_time = op_time;
		this.step_count = step_count;
		this.calorie_count = calorie_count;
		this.km_count = km_count;
	}

	public StepHistory(String op_time, int step_count, int calorie_count,
					   float km_count, String week, String remark) {
		this.op_time = op_time;
		this.step_count = step_count;
		this.calorie_count = calorie_count;
		this.km_count = km_count;
		this.week = week;
		this.remark = remark;
	}

	public String getDate() {
		return op_time;
	}
	
	public String getSimpleDate() {
		// Only a 10-character value is sliced; any other length, null or empty gives "". For a
		// value laid out as yyyy-MM-dd, substrings 5–7 and 8–10 pick out MM and dd.
		if(!TextUtils.isEmpty(op_time) && op_time.length() == 10) {
			return op_time.substring(5, 7) + "-" + op_time.substring(8, 10);
		}
		return "";
	}
	
	public String getFormatDate() {
		if(!TextUtils.isEmpty(op_time) && op_time.length() == 10) {
			String year = op_time.substring(0, 4);
			// Compares the first four characters with the current year as text and drops the year
			// when they match.
			if(year.equals(String.valueOf(DateUtil.getCurrentYear()))) {
				return op_time.substring(5, 7) + "月" + op_time.substring(8, 10) + "日";
			} else {
				return year + "年" + op_time.substring(5, 7) + "月" + op_time.substring(8, 10) + "日";
			}
		}
		return "";
	}
	public String getFormatDateStep() {
		if(!TextUtils.isEmpty(op_time) && op_time.length() == 10) {
			String year = op_time.substring(0, 4);
			return year + "-" + op_time.substring(5, 7)+ "-" + op_time.substring(8, 10);
		}
		return "";
	}
	
	public void setDate(String op_time) {
		this.op_time = op_time;
	}
	
	public int getStepCount() {
		return step_count;
	}
	
	public int getStepCountTemp() {
		// Caps the count at 8000, so 9500 returns 8000 and 6000 returns 6000.
		return step_count <= 8000? step_count: 8000;
	}
	
	public void setStepCount(int step_count) {
		this.step_count = step_count;
	}

	public int getCalorie() {
		return calorie_count;
	}
	
	public void setCalorie(int calorie_count) {
		this.calorie_count = calorie_count;
	}
	
	public float getKilometers() {
		// Rounds to two decimals through text, so 3.456 becomes "3.46" and then 3.46. Locale.US
		// forces '.' as the separator so parseFloat can read the result.
		return Float.parseFloat(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(km_count));
	}

	public void setKilometers(float km_count) {
		this.km_count = km_count;
	}

	public String getWeek() {
		return week;
	}

	public String getWeekFull() {
		// Null or empty week gives "" rather than the bare prefix.
		return TextUtils.isEmpty(week)? "": "周" + week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
	
	
}
