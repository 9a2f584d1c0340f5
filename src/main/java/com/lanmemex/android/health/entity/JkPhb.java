package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康习惯排行榜主JavaBean
 */
public class JkPhb implements Serializable {

	private JkPhbEntity me;
	private List<JkPhbEntity> userChartList;

	/**
	 * @param me
	 * @param userlist
	 */
	public JkPhb(JkPhbEntity me, List<JkPhbEntity> userlist) {
		this.me = me;
		this.userChartList = userlist;
	}

	/**
	 * @return the me
	 */
	public JkPhbEntity getMe() {
		return me;
	}

	/**
	 * @param me
	 *            the me to set
	 */
	public void setMe(JkPhbEntity me) {
		this.me = me;
	}

	/**
	 * @return the userlist
	 */
	public List<JkPhbEntity> getUserList() {
		return null != userChartList ? userChartList : new ArrayList<JkPhbEntity>();
	}

	/**
	 * @param userlist
	 *            the userlist to set
	 */
	public void setUserList(List<JkPhbEntity> userlist) {
		this.userChartList = userlist;
	}

}
