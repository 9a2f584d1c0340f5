package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 健康习惯排行榜用户Entity
 */
public class JkPhbEntity implements Serializable {

	private boolean superUser;	//是否实名用户
	private boolean topicUser;	//是否标兵
	private int uid; // 用户ID
	private String uname;
	private String headPath; // 头像路径
	private int noId; // 排名
	private int finishDays; // 完成天数
	private String tip; // 显示数字
	private int finishCount; // 完成任务次数
	private int totalCount; // 一周任务次数
	private int finishPercent; // 任务完成百分比

	

	/**
	 * @return the superUser
	 */
	public boolean isSuperUser() {
		return superUser;
	}

	/**
	 * @param superUser the superUser to set
	 */
	public void setSuperUser(boolean superUser) {
		this.superUser = superUser;
	}

	/**
	 * @return the topicUser
	 */
	public boolean isTopicUser() {
		return topicUser;
	}

	/**
	 * @param topicUser the topicUser to set
	 */
	public void setTopicUser(boolean topicUser) {
		this.topicUser = topicUser;
	}

	/**
	 * @return the uid
	 */
	public int getUid() {
		return uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * @return the headPath
	 */
	public String getHeadPath() {
		return headPath;
	}

	/**
	 * @param headPath
	 *            the headPath to set
	 */
	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	/**
	 * @return the noId
	 */
	public int getNoId() {
		return noId;
	}

	/**
	 * @param noId
	 *            the noId to set
	 */
	public void setNoId(int noId) {
		this.noId = noId;
	}

	/**
	 * @return the finishDays
	 */
	public int getFinishDays() {
		return finishDays;
	}

	/**
	 * @param finishDays
	 *            the finishDays to set
	 */
	public void setFinishDays(int finishDays) {
		this.finishDays = finishDays;
	}

	/**
	 * @return the tip
	 */
	public String getTip() {
		return tip;
	}

	/**
	 * @param tip
	 *            the tip to set
	 */
	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * @return the finishCount
	 */
	public int getFinishCount() {
		return finishCount;
	}

	/**
	 * @param finishCount
	 *            the finishCount to set
	 */
	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	/**
	 * @return the totalCount
	 */
	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * @param totalCount
	 *            the totalCount to set
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * @return the finishPercent
	 */
	public int getFinishPercent() {
		return finishPercent;
	}

	/**
	 * @param finishPercent
	 *            the finishPercent to set
	 */
	public void setFinishPercent(int finishPercent) {
		this.finishPercent = finishPercent;
	}

	/**
	 * @return the uname
	 */
	public String getUname() {
		return uname;
	}

	/**
	 * @param uname
	 *            the uname to set
	 */
	public void setUname(String uname) {
		this.uname = uname;
	}

}
