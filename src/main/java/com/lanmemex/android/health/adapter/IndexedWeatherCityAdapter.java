/*
 * City list adapter that puts a letter header on the first city of each pinyin initial. It keeps a
 * letter-to-position map so a section index can jump to a letter. setCities copies the list,
 * rebuilds the map and refreshes. getView recomputes each header by comparing with the previous
 * row. Headers and the map assume the list is ordered so cities with the same letter are adjacent.
 * A tap on a row goes through CitySelectClickListener to the optional OnCitySelectedListener.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WeatherCity;
import com.lanmemex.android.health.util.PinyinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexedWeatherCityAdapter extends BaseAdapter {

	private Activity activity;

	private List<WeatherCity> cities;

	/**
	 * Maps each letter to the index of the first city of its run. With initials A, A, B, C, C it
	 * holds A->0, B->2, C->3. If a letter reappears after another, the later run overwrites the
	 * earlier one.
	 */
	private HashMap<String, Integer> pinyinIndex;

	public IndexedWeatherCityAdapter(Activity activity, List<WeatherCity> list) {
		this.activity = activity;
		setCities(list);
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public WeatherCity getCity(int position) {
		// An out-of-range position throws from List.get rather than returning null.
		return cities == null ? null : cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WeatherCity weatherCity = getCity(position);
		if (weatherCity == null)
			return null;

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.weather_city_item, null);
			holder = new ViewHolder();
			holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvProvince = (TextView) convertView
					.findViewById(R.id.tvProvince);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.tvLeter);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			// Child views are looked up once per inflated row and cached in the tag for reuse on
			// recycling.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Empty city or province names are skipped, not cleared.
		if (!TextUtils.isEmpty(weatherCity.getCity()))
			holder.tvCity.setText(weatherCity.getCity());
		if (!TextUtils.isEmpty(weatherCity.getProvince()))
			holder.tvProvince.setText(weatherCity.getProvince());
		String currentLetter = PinyinUtil
				.getIndexLetter(weatherCity.getPinyin());
		// Same rule as in setCities: a header shows when the letter differs from the previous
		// row's. Row 0 compares against an empty string.
		String preLetter = position >= 1 ? PinyinUtil.getIndexLetter(cities
				.get(position - 1).getPinyin()) : "";
		boolean isIndexed = TextUtils.equals(currentLetter, preLetter);
		if (!isIndexed) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(currentLetter);
		} else {
			// GONE also hides a header left on a recycled row.
			holder.tvLetter.setVisibility(View.GONE);
		}

		// A fresh listener on each bind makes a recycled row report the city it currently shows.
		holder.llContent
				.setOnClickListener(new CitySelectClickListener(this, weatherCity));

		return convertView;
	}

	private static class ViewHolder {
		private TextView tvCity;

		private TextView tvProvince;

		private TextView tvLetter;

		private LinearLayout llContent;
	}

	public void setCities(List<WeatherCity> list) {

		// The internal list is reused and refilled, so later changes to the caller's list are not
		// seen. A null argument makes addAll throw.
		if (cities == null)
			cities = new ArrayList<WeatherCity>();
		cities.clear();
		cities.addAll(list);
		// Rebuilt from scratch on every call, so letters from the previous list do not linger.
		pinyinIndex = new HashMap<String, Integer>();
		
		// calculate index
		int len = cities.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				String currentLetter = PinyinUtil.getIndexLetter(cities.get(i)
						.getPinyin());
				String preLetter = i >= 1 ? PinyinUtil.getIndexLetter(cities
						.get(i - 1).getPinyin()) : "";
				boolean isIndexed = TextUtils
						.equals(currentLetter, preLetter);
				if (!isIndexed)
					pinyinIndex.put(currentLetter, Integer.valueOf(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the recorded first position for the letter, or -1 if no city has it. With the map
	 * above, "C" gives 3 and "D" gives -1.
	 */
	public int getPositionForSection(String letter) {

		int position = -1;
		try {
			Integer value = pinyinIndex.get(letter);
			position = value == null ? -1 : value.intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return position;
	}

	/**
	 * Package-visible so CitySelectClickListener can read it; null means taps are ignored.
	 */
	OnCitySelectedListener listener;

	public void setOnCitySelectedListener(OnCitySelectedListener listener) {
		this.listener = listener;
	}

	public interface OnCitySelectedListener {
		void onCitySelected(WeatherCity city);
	}
}
