/*
 * Holds the user's current health-management stage together with the profile and checkup details
 * shown beside it. It carries the stage code, name, time span and completion, and a list of
 * JkglCurrentEntity items for the 24-hour plan. It also holds body measurements, checkup advice
 * and a list of BodySick entries. The single constructor fills every field except
 * helper_is_doubleClick. Two helpers turn integer codes into booleans: isSick tests healthStatus
 * and isCurrentFinished tests curr_is_finish.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 当前阶段 */
public class JkglCurrent implements Serializable{
	private static final long serialVersionUID = -6715940643988002196L;
	/**
	 * Separate from curr_is_finish below; isCurrentFinished reads only curr_is_finish, so changing
	 * this flag alone does not change that result.
	 */
	private int curr_finish_flag;// 当前阶段是否完成
	private int category_main_flag; // 当前为哪一级别
	private String curr_code; // 当前阶段的code
	private String curr_name; // 当前阶段的name
	private String curr_begin_time; // 当前阶段的开始时间
	private String curr_end_time; // 当前阶段的结束时间
	/**
	 * May be null; the getter hides that by handing back an empty list instead.
	 */
	private List<JkglCurrentEntity> healthManage_24hour_list;// 健康管理24小时流程
	private int healthStatus ;//0 代表亚健康
	private int uid ;//用户id
	private int height ;//用户身高
	private int weight ;//用户体重
	private int sexCode ;//用户性别
	private String sexName ;//用户性别名称
	private String uname ;//用户名
	private String peid;//体检id
	private String suggest;//建议
	private String remindMessage;//提醒消息
	private String conclusion;//体检建议
	private String healthStatusName;//健康状态名称
	private String healthInfo;//体检简介

	private List<BodySick> bodySicks;//体检异常提示


	/**
	 * Kept as a String; nothing in this class parses it or checks its format.
	 */
	private String curr_finish_percent;//当前完成率
	private int curr_is_finish;//当前阶段是否完成 1:已完成
	/**
	 * Not a constructor parameter, so it stays null until setHelper_is_doubleClick is called.
	 */
	private String helper_is_doubleClick;
	
	/**
	 * Every argument is assigned in parameter order with no checks. The two lists are kept by
	 * reference rather than copied, so later changes the caller makes to them show through the
	 * getters.
	 */
	public JkglCurrent(int curr_finish_flag, int category_main_flag,
					   String curr_code, String curr_name, String curr_begin_time,
					   String curr_end_time, List<JkglCurrentEntity> healthManage_24hour_list, int healthStatus, int uid, int height, int weight, int sexCode, String sexName, String uname, String peid, String suggest, String remindMessage, String conclusion, String healthStatusName, String healthInfo, List<BodySick> bodySicks,String curr_finish_percent,
					   int curr_is_finish) {
		super();
		this.curr_finish_flag = curr_finish_flag;
		this.category_main_flag = category_main_flag;
		this.curr_code = curr_code;
		this.curr_name = curr_name;
		this.curr_begin_time = curr_begin_time;
		this.curr_end_time = curr_end_time;
		this.healthManage_24hour_list = healthManage_24hour_list;
		this.healthStatus = healthStatus;
		this.uid = uid;
		this.height = height;
		this.weight = weight;
		this.sexCode = sexCode;
		this.sexName = sexName;
		this.uname = uname;
		this.peid = peid;
		this.suggest = suggest;
		this.remindMessage = remindMessage;
		this.conclusion = conclusion;
		this.healthStatusName = healthStatusName;
		this.healthInfo = healthInfo;
		this.bodySicks = bodySicks;
		this.curr_finish_percent = curr_finish_percent;
		this.curr_is_finish = curr_is_finish;
	}

	public int getCurr_finish_flag() {
		return curr_finish_flag;
	}
	public void setCurr_finish_flag(int curr_finish_flag) {
		this.curr_finish_flag = curr_finish_flag;
	}
	public int getCategory_main_flag() {
		return category_main_flag;
	}
	public void setCategory_main_flag(int category_main_flag) {
		this.category_main_flag = category_main_flag;
	}
	public String getCurr_code() {
		return curr_code;
	}
	public void setCurr_code(String curr_code) {
		this.curr_code = curr_code;
	}
	public String getCurr_name() {
		return curr_name;
	}
	public void setCurr_name(String curr_name) {
		this.curr_name = curr_name;
	}
	public String getCurr_begin_time() {
		return curr_begin_time;
	}
	public void setCurr_begin_time(String curr_begin_time) {
		this.curr_begin_time = curr_begin_time;
	}
	public String getCurr_end_time() {
		return curr_end_time;
	}
	public void setCurr_end_time(String curr_end_time) {
		this.curr_end_time = curr_end_time;
	}
	/**
	 * When the field is null, each call returns a new empty ArrayList that is not stored, so items
	 * added to it are lost. When the field is set, the stored list itself is returned and can be
	 * changed through it.
	 */
	public List<JkglCurrentEntity> getHealthManage_24hour_list() {
		return healthManage_24hour_list==null?new ArrayList<JkglCurrentEntity>():healthManage_24hour_list;
	}
	public void setHealthManage_24hour_list(
			List<JkglCurrentEntity> healthManage_24hour_list) {
		this.healthManage_24hour_list = healthManage_24hour_list;
	}
	public int getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(int healthStatus) {
		this.healthStatus = healthStatus;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getSexCode() {
		return sexCode;
	}

	public void setSexCode(int sexCode) {
		this.sexCode = sexCode;
	}

	public String getSexName() {
		return sexName;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPeid() {
		return peid;
	}

	public void setPeid(String peid) {
		this.peid = peid;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public String getRemindMessage() {
		return remindMessage;
	}

	public void setRemindMessage(String remindMessage) {
		this.remindMessage = remindMessage;
	}

	public String getConclusion() {
		return conclusion;
	}

	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}

	public String getHealthStatusName() {
		return healthStatusName;
	}

	public void setHealthStatusName(String healthStatusName) {
		this.healthStatusName = healthStatusName;
	}

	public String getHealthInfo() {
		return healthInfo;
	}

	public void setHealthInfo(String healthInfo) {
		this.healthInfo = healthInfo;
	}

	/**
	 * Unlike the 24-hour list getter, this one returns null as is when no list was set.
	 */
	public List<BodySick> getBodySicks() {
		return bodySicks;
	}

	public void setBodySicks(List<BodySick> bodySicks) {
		this.bodySicks = bodySicks;
	}

	public String getCurr_finish_percent() {
		return curr_finish_percent;
	}

	public void setCurr_finish_percent(String curr_finish_percent) {
		this.curr_finish_percent = curr_finish_percent;
	}

	public int getCurr_is_finish() {
		return curr_is_finish;
	}

	public void setCurr_is_finish(int curr_is_finish) {
		this.curr_is_finish = curr_is_finish;
	}

	/**
	 * 判断是否亚健康 0:亚健康
	 */
	public boolean isSick()
	{
		// Only the exact value 0 gives true; any other status, such as 1 or -1, gives false.
		return healthStatus==0;
	}

	public boolean isCurrentFinished()
	{
		// Only 1 counts as finished; 0 or any other value gives false, and curr_finish_flag is not
		// consulted.
		return curr_is_finish==1;
	}

	public String getHelper_is_doubleClick() {
		return helper_is_doubleClick;
	}

	public void setHelper_is_doubleClick(String helper_is_doubleClick) {
		this.helper_is_doubleClick = helper_is_doubleClick;
	}
}
