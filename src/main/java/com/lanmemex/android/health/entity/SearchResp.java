/*
 * Groups seven separately typed result objects in one holder; each is an independent field that
 * stays null until its setter runs, and no getter substitutes an empty value, so reading any group
 * needs a null check before use.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 搜索接口返回
 */
public class SearchResp implements Serializable {
	private Doctors docters;
	private Topics topics;
	private Sicks sicks;
	private Examinations examinations;
	private Knowledges knowledges;
	private Medicals medicals;
	private Dynamics dynamics;

	public Doctors getDocters() {
		return docters;
	}

	public void setDocters(Doctors docters) {
		this.docters = docters;
	}

	public Topics getTopics() {
		return topics;
	}

	public void setTopics(Topics topics) {
		this.topics = topics;
	}

	public Sicks getSicks() {
		return sicks;
	}

	public void setSicks(Sicks sicks) {
		this.sicks = sicks;
	}

	public Examinations getExaminations() {
		return examinations;
	}

	public void setExaminations(Examinations examinations) {
		this.examinations = examinations;
	}

	public Knowledges getKnowledges() {
		return knowledges;
	}

	public void setKnowledges(Knowledges knowledges) {
		this.knowledges = knowledges;
	}

	public Medicals getMedicals() {
		return medicals;
	}

	public void setMedicals(Medicals medicals) {
		this.medicals = medicals;
	}

	public Dynamics getDynamics() {
		return dynamics;
	}

	public void setDynamics(Dynamics dynamics) {
		this.dynamics = dynamics;
	}

}
