/*
 * Holds air-quality readings as ten unparsed strings. Each getter hides null, empty or the text
 * "null" behind "", while getFormatTime derives a display label from the raw time and falls back
 * to "/" instead of "".
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherPm25 implements Serializable {

	private static final long serialVersionUID = -4826417114534470323L;
	/**
	 * Values are kept as text, so numbers such as AQI need parsing by the caller.
	 */
	private String city, PM25, AQI, quality, PM10, CO, NO2, O3, SO2, time;

	/**
	 * Ten String parameters in a fixed order; the compiler cannot catch two of them swapped, such
	 * as PM25 and PM10.
	 */
	public WeatherPm25(String city, String PM25, String AQI, String quality, String PM10, String CO, String NO2, String O3, String SO2, String time) {
		super();
		this.city = city;
		this.PM25 = PM25;
		this.AQI = AQI;
		this.quality = quality;
		this.PM10 = PM10;
		this.CO = CO;
		this.NO2 = NO2;
		this.O3 = O3;
		this.SO2 = SO2;
		this.time = time;
	}

	public String getCity() {
		if (!TextUtils.isEmpty(city) && !city.equals("null")) {
			return city;
		} else {
			return "";
		}
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPM25() {
		if (!TextUtils.isEmpty(PM25) && !PM25.equals("null")) {
			return PM25;
		} else {
			return "";
		}
	}

	public void setPM25(String PM25) {
		this.PM25 = PM25;
	}

	public String getAQI() {
		if (!TextUtils.isEmpty(AQI) && !AQI.equals("null")) {
			return AQI;
		} else {
			return "";
		}
	}

	public void setAQI(String AQI) {
		this.AQI = AQI;
	}

	public String getQuality() {
		if (!TextUtils.isEmpty(quality) && !quality.equals("null")) {
			return quality;
		} else {
			return "";
		}
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getPM10() {
		if (!TextUtils.isEmpty(PM10) && !PM10.equals("null")) {
			return PM10;
		} else {
			return "";
		}
	}

	public void setPM10(String PM10) {
		this.PM10 = PM10;
	}

	public String getCO() {
		if (!TextUtils.isEmpty(CO) && !CO.equals("null")) {
			return CO;
		} else {
			return "";
		}
	}

	public void setCO(String CO) {
		this.CO = CO;
	}

	public String getNO2() {
		if (!TextUtils.isEmpty(NO2) && !NO2.equals("null")) {
			return NO2;
		} else {
			return "";
		}
	}

	public void setNO2(String NO2) {
		this.NO2 = NO2;
	}

	public String getO3() {
		if (!TextUtils.isEmpty(O3) && !O3.equals("null")) {
			return O3;
		} else {
			return "";
		}
	}

	public void setO3(String O3) {
		this.O3 = O3;
	}

	public String getSO2() {
		if (!TextUtils.isEmpty(SO2) && !SO2.equals("null")) {
			return SO2;
		} else {
			return "";
		}
	}

	public void setSO2(String SO2) {
		this.SO2 = SO2;
	}

	public String getTime() {
		if (!TextUtils.isEmpty(time) && !time.equals("null")) {
			return time;
		} else {
			return "";
		}
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFormatTime() {
		// Reads the raw field rather than getTime, repeating its absence checks and then requiring
		// exactly 19 characters; any other length yields "/".
		if (!TextUtils.isEmpty(time) && !time.equals("null") && time.length() == 19) {
			// Keeps indexes 11 through 18, the last eight characters, and appends two prime marks
			// (U+2032) and 发布, so a value ending in "14:30:00" gives "14:30:00" plus that suffix.
			return time.substring(11, 19) + "\u2032\u2032发布";
		} else {
			return "/";
		}
	}
}
