/*
 * Models one item of a day's health plan, mainly a diet entry. It holds timing and completion
 * state, food, drink, fruit and vegetable details with name, amount and unit, an optional
 * JkglPersent and a last-item marker. Three constructors each fill a different subset, and fields
 * they skip keep null, 0 or false. Most String getters never return null: codes, times and units
 * fall back to an empty string, while names, amounts, content and remark fall back to 无. The
 * yes/no flags are read through hasZs, hasSc, hasSg and hasYp.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import com.lanmemex.android.health.util.DateUtil;

import java.io.Serializable;

public class JkglCurrentEntity implements Serializable {
	private static final long serialVersionUID = -4575994992032441219L;
	// 饮食
	private String category_code;//分类标识 1饮食
	/**
	 * isOutTime compares this text against the current hour text, so its layout matters there.
	 */
	private String begin_time;
	private String end_time;
	private String op_begin_time;
	private String op_end_time;
	private String finish_percent;
	private int continue_time;// 持续时间
	/**
	 * Starts at 0, so objects built by the JkglPersent or isLast constructor read as unfinished;
	 * the full constructor overwrites it.
	 */
	private int is_finish=0;// 完成与否
	/**
	 * Stored apart from is_finish; isFinish looks only at is_finish.
	 */
	private int finish_flag=0;// 完成与否

	// 饮食和运动有的
	private String time;// 时间
	private String name;// 内容
	// 饮食有的
	private String content;//饮食内容
	private String remark;//饮食备注
	/**
	 * The four flag fields hold text, and the has methods treat only the exact string 是 as yes.
	 */
	private String drink_flag;//是否饮用
	private String food_flag;//是否主食
	private String vegetable_flag;//是否摄入蔬菜
	private String fruit_flag;//是否食用水果
	private String food_name;
	private String food_num;
	private String food_unit;
	private String drink_name;
	private String drink_num;
	private String drink_unit;
	private String fruit_name;
	private String fruit_num;
	private String fruit_unit;
	private String vegetable_name;
	private String vegetable_num;
	private String vegetable_unit;

	private String time_flag;
	/**
	 * Set by the first constructor or setPersent; the other two constructors leave it null.
	 */
	private JkglPersent persent;
	/**
	 * Set only by the boolean constructor or setLast; otherwise it stays false.
	 */
	private boolean isLast;//最后一位

	/**
	 * Builds an item that carries only a JkglPersent; every other field keeps its default, so the
	 * String getters return their empty or 无 fallbacks.
	 */
	public JkglCurrentEntity(JkglPersent persent) {
		super();
		this.persent = persent;
	}

	/**饮食**/
	public JkglCurrentEntity(String category_code,
							 String begin_time, String end_time,
							 String op_begin_time, String op_end_time, String finish_percent,int continue_time, int is_finish,
							 int finish_flag, String time, String name, String content,
							 String remark, String drink_flag, String food_flag,
							 String vegetable_flag, String fruit_flag, String food_name,
							 String food_num, String food_unit, String drink_name,
							 String drink_num, String drink_unit, String fruit_name,
							 String fruit_num, String fruit_unit, String vegetable_name,
							 String vegetable_num, String vegetable_unit) {
		// Arguments map one to one onto fields in parameter order; persent, isLast and time_flag
		// are not set here.
		super();
		this.category_code = category_code;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.op_begin_time = op_begin_time;
		this.op_end_time = op_end_time;
		this.finish_percent = finish_percent;
		this.continue_time = continue_time;
		this.is_finish = is_finish;
		this.finish_flag = finish_flag;
		this.time = time;
		this.name = name;
		this.content = content;
		this.remark = remark;
		this.drink_flag = drink_flag;
		this.food_flag = food_flag;
		this.vegetable_flag = vegetable_flag;
		this.fruit_flag = fruit_flag;
		this.food_name = food_name;
		this.food_num = food_num;
		this.food_unit = food_unit;
		this.drink_name = drink_name;
		this.drink_num = drink_num;
		this.drink_unit = drink_unit;
		this.fruit_name = fruit_name;
		this.fruit_num = fruit_num;
		this.fruit_unit = fruit_unit;
		this.vegetable_name = vegetable_name;
		this.vegetable_num = vegetable_num;
		this.vegetable_unit = vegetable_unit;
	}

	/**
	 * Builds an item whose only set value is isLast; everything else keeps its default.
	 */
	public JkglCurrentEntity( boolean isLast) {
		this.isLast = isLast;
	}

	public String getCategory_code() {
		// TextUtils.isEmpty treats null and "" alike, so both give "" and the caller never sees
		// null.
		return TextUtils.isEmpty(category_code)?"":category_code;
	}

	public void setCategory_code(String category_code) {
		this.category_code = category_code;
	}

	public String getBegin_time() {
		return TextUtils.isEmpty(begin_time)?"":begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return TextUtils.isEmpty(end_time)?"":end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getOp_begin_time() {
		return TextUtils.isEmpty(op_begin_time)?"":op_begin_time;
	}

	public void setOp_begin_time(String op_begin_time) {
		this.op_begin_time = op_begin_time;
	}

	public String getOp_end_time() {
		return TextUtils.isEmpty(op_end_time)?"":op_end_time;
	}

	public void setOp_end_time(String op_end_time) {
		this.op_end_time = op_end_time;
	}

	public int getContinue_time() {
		return continue_time;
	}

	public void setContinue_time(int continue_time) {
		this.continue_time = continue_time;
	}

	public String getTime() {
		return TextUtils.isEmpty(time)?"":time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		// An empty or null name shows as 无, unlike the code and time getters above, which fall
		// back to an empty string.
		return TextUtils.isEmpty(name)?"无":name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return TextUtils.isEmpty(content)?"无":content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return TextUtils.isEmpty(remark)?"无":remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDrink_flag() {
		// Returned raw and may be null; hasYp gives the yes/no reading.
		return drink_flag;
	}

	public void setDrink_flag(String drink_flag) {
		this.drink_flag = drink_flag;
	}

	public String getFood_flag() {
		return food_flag;
	}

	public void setFood_flag(String food_flag) {
		this.food_flag = food_flag;
	}

	public String getVegetable_flag() {
		return vegetable_flag;
	}

	public void setVegetable_flag(String vegetable_flag) {
		this.vegetable_flag = vegetable_flag;
	}

	public String getFruit_flag() {
		return fruit_flag;
	}

	public void setFruit_flag(String fruit_flag) {
		this.fruit_flag = fruit_flag;
	}

	public String getFood_name() {
		return TextUtils.isEmpty(food_name)?"无":food_name;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public String getFood_num() {
		// Amounts are text, so a missing amount shows as 无 rather than 0.
		return TextUtils.isEmpty(food_num)?"无":food_num;
	}

	public void setFood_num(String food_num) {
		this.food_num = food_num;
	}

	public String getFood_unit() {
		// Units fall back to an empty string rather than 无, so an amount of "2" with no unit joins
		// as just "2".
		return TextUtils.isEmpty(food_unit)?"":food_unit;
	}

	public void setFood_unit(String food_unit) {
		this.food_unit = food_unit;
	}

	public String getDrink_name() {
		return TextUtils.isEmpty(drink_name) ? "无" : drink_name;
	}

	public String getDrink_name_str() {
		// Appends a full-width colon only to a real name, so "牛奶" becomes "牛奶：", while an empty
		// name gives plain 无 with no colon.
		return TextUtils.isEmpty(drink_name) ? "无" : drink_name + "：";
	}

	public void setDrink_name(String drink_name) {
		this.drink_name = drink_name;
	}

	public String getDrink_num() {
		return TextUtils.isEmpty(drink_num)?"无":drink_num;
	}

	public void setDrink_num(String drink_num) {
		this.drink_num = drink_num;
	}

	public String getDrink_unit() {
		return TextUtils.isEmpty(drink_unit)?"":drink_unit;
	}

	public void setDrink_unit(String drink_unit) {
		this.drink_unit = drink_unit;
	}

	public String getFruit_name() {
		return TextUtils.isEmpty(fruit_name) ? "无" : fruit_name;
	}

	public String getFruit_name_str() {
		return TextUtils.isEmpty(fruit_name) ? "无" : fruit_name + "：";
	}

	public void setFruit_name(String fruit_name) {
		this.fruit_name = fruit_name;
	}

	public String getFruit_num() {
		return TextUtils.isEmpty(fruit_num)?"无":fruit_num;
	}

	public void setFruit_num(String fruit_num) {
		this.fruit_num = fruit_num;
	}

	public String getFruit_unit() {
		return TextUtils.isEmpty(fruit_unit)?"":fruit_unit;
	}

	public void setFruit_unit(String fruit_unit) {
		this.fruit_unit = fruit_unit;
	}

	public String getVegetable_name() {
		return TextUtils.isEmpty(vegetable_name)?"无":vegetable_name;
	}

	public void setVegetable_name(String vegetable_name) {
		this.vegetable_name = vegetable_name;
	}

	public String getVegetable_num() {
		return TextUtils.isEmpty(vegetable_num)?"无":vegetable_num;
	}

	public void setVegetable_num(String vegetable_num) {
		this.vegetable_num = vegetable_num;
	}

	public String getVegetable_unit() {
		return TextUtils.isEmpty(vegetable_unit)?"":vegetable_unit;
	}

	public void setVegetable_unit(String vegetable_unit) {
		this.vegetable_unit = vegetable_unit;
	}

	public int getFinish_flag() {
		return finish_flag;
	}

	public void setFinish_flag(int finish_flag) {
		this.finish_flag = finish_flag;
	}

	public String getFinish_percent() {
		// Returned raw and may be null; unlike most text getters here it has no fallback.
		return finish_percent;
	}

	public void setFinish_percent(String finish_percent) {
		this.finish_percent = finish_percent;
	}

	/**
	 * 是否已完成
	 */
	public int  getIs_finish() {
		return is_finish;
	}
	public void setIs_finish(int  isfinish) {
		this.is_finish = isfinish;
	}
	public boolean isFinish(){
		// Only 1 counts as finished; finish_flag is not consulted.
		return is_finish==1;
	}
	/**
	 * 是否过时
	 */
	public boolean isOutTime(){
		// Compares the stored begin time with DateUtil.getCurrentHourText() as text, not as times,
		// so the result follows clock order only when both strings share one fixed-width layout.
		// For example, "08:00" sorts before "10:00", but "8:00" would sort after it. An empty or
		// null begin time is never reported as out of time.
		return !TextUtils.isEmpty(begin_time)&&begin_time.compareTo(DateUtil.getCurrentHourText())<0;
	}

	/**
	 * 是否饮食管理 1饮食
	 */
	public boolean isYsgl(){
		// Only the exact code "1" counts, so "01" or " 1" give false; the empty check runs first,
		// so a null code never reaches equals.
		return !TextUtils.isEmpty(category_code)&&category_code.equals("1");
	}

	/**
	 * 是否有主食
	 */
	public boolean hasZs() {
		// A null or empty flag, or any other text such as 否, gives false; hasSc, hasSg and hasYp
		// apply the same rule to their own flags.
		return !TextUtils.isEmpty(food_flag)&&food_flag.equals("是");
	}

	/**
	 * 是否有蔬菜 ： vegetable_flag
	 */
	public boolean hasSc() {
		return !TextUtils.isEmpty(vegetable_flag)&&vegetable_flag.equals("是");
	}

	public JkglPersent getPersent() {
		return persent;
	}

	public void setPersent(JkglPersent persent) {
		this.persent = persent;
	}

	/**
	 * 是否有水果
	 */
	public boolean hasSg() {
		return !TextUtils.isEmpty(fruit_flag)&&fruit_flag.equals("是");
	}
	/**
	 * 是否有饮品
	 */
	public boolean hasYp() {
		return !TextUtils.isEmpty(drink_flag)&&drink_flag.equals("是");
	}
	public String getTime_flag() {
		// Returned raw and may be null, since no constructor sets it.
		return time_flag;
	}

	public void setTime_flag(String time_flag) {
		this.time_flag = time_flag;
	}

	public boolean isLast(){
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
	
}
