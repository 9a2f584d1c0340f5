/*
 * Models one plan entry for a category and stage. It carries begin and end times, text fields for
 * sport, rest and mind-state items, and four Food lists for vegetables, drinks, staple food and
 * fruit. Unlike JkglCurrentEntity, every getter returns its field raw, so any of them may give
 * null. hasFood is the only logic: it reports whether at least one of the four lists holds an
 * item.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkglEntity implements Serializable {
	private static final long serialVersionUID = -6346611528184169778L;
	/**
	 * Returned raw; no method in this class interprets its value.
	 */
	private String category_code;
	private String stage_code;
	private String begin_time;
	private String end_time;
	private String sport_name;
	private String sport_time;
	/**
	 * Kept as raw text; nothing here parses it or compares it to a yes/no value.
	 */
	private String sport_apparatus_flag;
	private String sport_in_out;
	private String sport_apparatus;
	private String sport_unit;
	private String sport_num;
	private String rest_content;
	private String rest_time;
	private String rest_name;
	private String rest_notice;
	private String mindstate_content;
	private String mindstate_time;
	private String mindstate_remark;
	private String mindstate_name;

	/**
	 * Each of the four lists may be null or empty; hasFood checks both cases before counting.
	 */
	private List<Food> vegetable_list;
	private List<Food> drink_list;
	private List<Food> food_list;
	private List<Food> fruit_list;
	
	/**
	 * Parameter order differs from field order: the four lists come right after end_time and
	 * before the sport fields, so positional calls must follow this parameter list, not the
	 * declarations. Lists are kept by reference, not copied.
	 */
	public JkglEntity(String category_code, String stage_code,
			String begin_time, String end_time, List<Food> vegetable_list,
			List<Food> drink_list, List<Food> food_list, List<Food> fruit_list,
			String sport_name, String sport_time,
			String sport_apparatus_flag, String sport_in_out,
			String sport_apparatus, String sport_unit, String sport_num,
			String rest_content, String rest_time, String rest_name,
			String rest_notice, String mindstate_content,
			String mindstate_time, String mindstate_remark,
			String mindstate_name) {
		super();
		this.category_code = category_code;
		this.stage_code = stage_code;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.vegetable_list = vegetable_list;
		this.drink_list = drink_list;
		this.food_list = food_list;
		this.fruit_list = fruit_list;
		this.sport_name = sport_name;
		this.sport_time = sport_time;
		this.sport_apparatus_flag = sport_apparatus_flag;
		this.sport_in_out = sport_in_out;
		this.sport_apparatus = sport_apparatus;
		this.sport_unit = sport_unit;
		this.sport_num = sport_num;
		this.rest_content = rest_content;
		this.rest_time = rest_time;
		this.rest_name = rest_name;
		this.rest_notice = rest_notice;
		this.mindstate_content = mindstate_content;
		this.mindstate_time = mindstate_time;
		this.mindstate_remark = mindstate_remark;
		this.mindstate_name = mindstate_name;
	}

	public String getCategory_code() {
		return category_code;
	}
	public void setCategory_code(String category_code) {
		this.category_code = category_code;
	}
	public String getStage_code() {
		return stage_code;
	}
	public void setStage_code(String stage_code) {
		this.stage_code = stage_code;
	}
	public String getBegin_time() {
		return begin_time;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	/**
	 * May return null; hasFood only tells whether some list has items, not whether this one does.
	 */
	public List<Food> getVegetable_list() {
		return vegetable_list;
	}
	public void setVegetable_list(List<Food> vegetable_list) {
		this.vegetable_list = vegetable_list;
	}
	public List<Food> getDrink_list() {
		return drink_list;
	}
	public void setDrink_list(List<Food> drink_list) {
		this.drink_list = drink_list;
	}
	public List<Food> getFood_list() {
		return food_list;
	}
	public void setFood_list(List<Food> food_list) {
		this.food_list = food_list;
	}
	public List<Food> getFruit_list() {
		return fruit_list;
	}
	public void setFruit_list(List<Food> fruit_list) {
		this.fruit_list = fruit_list;
	}
	public String getSport_name() {
		return sport_name;
	}
	public void setSport_name(String sport_name) {
		this.sport_name = sport_name;
	}
	public String getSport_time() {
		return sport_time;
	}
	public void setSport_time(String sport_time) {
		this.sport_time = sport_time;
	}
	public String getSport_apparatus_flag() {
		return sport_apparatus_flag;
	}
	public void setSport_apparatus_flag(String sport_apparatus_flag) {
		this.sport_apparatus_flag = sport_apparatus_flag;
	}
	public String getSport_in_out() {
		return sport_in_out;
	}
	public void setSport_in_out(String sport_in_out) {
		this.sport_in_out = sport_in_out;
	}
	public String getSport_apparatus() {
		return sport_apparatus;
	}
	public void setSport_apparatus(String sport_apparatus) {
		this.sport_apparatus = sport_apparatus;
	}
	public String getSport_unit() {
		return sport_unit;
	}
	public void setSport_unit(String sport_unit) {
		this.sport_unit = sport_unit;
	}
	public String getSport_num() {
		return sport_num;
	}
	public void setSport_num(String sport_num) {
		this.sport_num = sport_num;
	}
	public String getRest_content() {
		return rest_content;
	}
	public void setRest_content(String rest_content) {
		this.rest_content = rest_content;
	}
	public String getRest_time() {
		return rest_time;
	}
	public void setRest_time(String rest_time) {
		this.rest_time = rest_time;
	}
	public String getRest_name() {
		return rest_name;
	}
	public void setRest_name(String rest_name) {
		this.rest_name = rest_name;
	}
	public String getRest_notice() {
		return rest_notice;
	}
	public void setRest_notice(String rest_notice) {
		this.rest_notice = rest_notice;
	}
	public String getMindstate_content() {
		return mindstate_content;
	}
	public void setMindstate_content(String mindstate_content) {
		this.mindstate_content = mindstate_content;
	}
	public String getMindstate_time() {
		return mindstate_time;
	}
	public void setMindstate_time(String mindstate_time) {
		this.mindstate_time = mindstate_time;
	}
	public String getMindstate_remark() {
		return mindstate_remark;
	}
	public void setMindstate_remark(String mindstate_remark) {
		this.mindstate_remark = mindstate_remark;
	}
	public String getMindstate_name() {
		return mindstate_name;
	}
	public void setMindstate_name(String mindstate_name) {
		this.mindstate_name = mindstate_name;
	}
	
	/**
	 * 是否有任一非空的饮食列表
	 */
	public boolean hasFood(){
		// Evaluates left to right and stops at the first non-empty list, null-checking each list
		// before calling size. Example: with vegetables and drinks null, food empty and fruit
		// holding one item, the result is true; if all four are null or empty, it is false.
		return (vegetable_list!=null&&vegetable_list.size()>0)
	 	|| (drink_list!=null&&drink_list.size()>0) 
	 	|| (food_list!=null&&food_list.size()>0)
	 	|| (fruit_list!=null&&fruit_list.size()>0);
	}
	
	
}
