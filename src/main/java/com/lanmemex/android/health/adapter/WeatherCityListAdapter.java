/*
 * City list adapter that shows city and province per row, with no letter headers. A tap on a row
 * reaches WeatherCityActivity.doCityPicked through CityItemClickListener, which reads the
 * package-visible activity field. setCities copies the given list into an internal list and
 * refreshes the view.
 */
package com.lanmemex.android.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WeatherCity;
import com.lanmemex.android.health.ui.WeatherCityActivity;

import java.util.ArrayList;
import java.util.List;

public class WeatherCityListAdapter extends BaseAdapter {

	/**
	 * Package-visible so CityItemClickListener can call doCityPicked; also the context used to
	 * inflate rows.
	 */
	WeatherCityActivity activity;

	private List<WeatherCity> cities;

	public WeatherCityListAdapter(WeatherCityActivity activity,
			List<WeatherCity> list) {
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
		// An out-of-range position throws from List.get.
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
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			// Caches the looked-up child views in the tag so recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Empty names leave the row's previous text in place rather than clearing it.
		if (!TextUtils.isEmpty(weatherCity.getCity()))
			holder.tvCity.setText(weatherCity.getCity());
		if (!TextUtils.isEmpty(weatherCity.getProvince()))
			holder.tvProvince.setText(weatherCity.getProvince());

		// A new listener per bind keeps a recycled row tied to the city it now shows.
		holder.llContent.setOnClickListener(new CityItemClickListener(this, weatherCity));

		return convertView;
	}

	private static class ViewHolder {
		private TextView tvCity;

		private TextView tvProvince;

		private LinearLayout llContent;
	}

	public void setCities(List<WeatherCity> list) {

		if (cities == null)
			cities = new ArrayList<WeatherCity>();
		// Clears and refills the same internal list, copying the caller's entries. A null argument
		// throws from addAll.
		cities.clear();
		cities.addAll(list);
		notifyDataSetChanged();
	}
}
