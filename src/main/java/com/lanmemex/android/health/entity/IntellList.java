/*
 * Serializable holder of a list of IntelligentSpeech detail entries.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntellList implements Serializable {
	private List<IntelligentSpeech> detailList;

	/**
	 * @return the detailList
	 */
	public List<IntelligentSpeech> getDetailList() {
		// A null detailList yields a new empty list on each call, so entries added to it are lost
		// unless a list is stored with setDetailList.
		return null == detailList ? new ArrayList<IntelligentSpeech>() : detailList;
	}

	/**
	 * @param detailList
	 *            the detailList to set
	 */
	public void setDetailList(List<IntelligentSpeech> detailList) {
		this.detailList = detailList;
	}

}
