/*
 * Pairs two code strings, per the field notes one for day and one for night; getters return "" in
 * place of null, empty or "null".
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherId implements Serializable {

	private static final long serialVersionUID = 8600784544199203139L;

	// 白天 天气情况 天气情况代码
	private String fa;
	// 夜间 天气情况 天气情况代码
	private String fb;

	/**
	 * Package-private, so only classes in this package, such as the forecast getters' fallback,
	 * can build one.
	 */
	WeatherId(String dayCode, String nightCode) {
		super();
		this.fa = dayCode;
		this.fb = nightCode;
	}

	public String getFa() {
		if (!TextUtils.isEmpty(fa) && !fa.equals("null")) {
			return fa;
		} else {
			return "";
		}
	}

	public void setFa(String fa) {
		this.fa = fa;
	}

	public String getFb() {
		if (!TextUtils.isEmpty(fb) && !fb.equals("null")) {
			return fb;
		} else {
			return "";
		}
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

}
