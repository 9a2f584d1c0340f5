/*
 * Wraps a list of DiseaseEntity with the status and message passed to ResponseResult; getData
 * returns the stored list, or null when none was given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SearchDiseaseJson extends ResponseResult implements Serializable {

	private List<DiseaseEntity> data;

	public SearchDiseaseJson(int status, String msg, List<DiseaseEntity> data) {
		super(status, msg);
		this.data = data;
	}

	public List<DiseaseEntity> getData() {
		return data;
	}

	public void setData(List<DiseaseEntity> data) {
		this.data = data;
	}
}
