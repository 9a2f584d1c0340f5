package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康跟进历史Entity
 */
public class JkgjHistory implements Serializable {

	private static final long serialVersionUID = 7237084915727030356L;

	private String opTime; // 操作时间
	private int finishPercent; // 完成百分比
	private List<JkgjItem> historyList; // 数据集合

	/**
	 * @param opTime
	 * @param finishPercent
	 * @param historyList
	 */
	public JkgjHistory(String opTime, int finishPercent, List<JkgjItem> historyList) {
		super();
		this.opTime = opTime;
		this.finishPercent = finishPercent;
		this.historyList = historyList;
	}

	/**
	 * @return the opTime
	 */
	public String getOpTime() {
		return opTime;
	}

	/**
	 * @param opTime
	 *            the opTime to set
	 */
	public void setOpTime(String opTime) {
		this.opTime = opTime;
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
	 * @return the historyList
	 */
	public List<JkgjItem> getHistoryList() {
		if (historyList == null) {
			historyList = new ArrayList<JkgjItem>();
		}
		return historyList;
	}

	/**
	 * @param historyList
	 *            the historyList to set
	 */
	public void setHistoryList(List<JkgjItem> historyList) {
		this.historyList = historyList;
	}

}
