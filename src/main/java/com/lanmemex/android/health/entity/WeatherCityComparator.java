/*
 * Sorts cities by pinyin using case-sensitive String.compareTo.
 */
package com.lanmemex.android.health.entity;

import java.util.Comparator;

public class WeatherCityComparator implements Comparator<WeatherCity> {
	@Override
	public int compare(WeatherCity o1, WeatherCity o2) {
		// A null pinyin on either side is caught and ranks equal.
		try {
			 return o1.getPinyin().compareTo(o2.getPinyin());
			 } catch (Exception e) {}
		return 0;
	}
}
