/*
 * Backs a list of recommended addresses. The caller hands in a list through setAddresses, and
 * getView fills a recycled row with each entry's name and address while always hiding the distance
 * field. clearAddresses empties the list and asks for a redraw.
 */
package com.lanmemex.android.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐地址适配器
 */
public class AddressAdapter extends BaseAdapter {
	/**
	 * 推荐地址集合
	 */
	private List<AddressBean> addresses = new ArrayList<>();

	/**
	 * 设置地址数据集合
	 * 
	 * @param addresses
	 *            地址集合
	 */
	public void setAddresses(List<AddressBean> addresses) {
		// Keeps the caller's list itself rather than a copy, so clearAddresses empties that same
		// list. No redraw is requested here, so the caller has to call notifyDataSetChanged.
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddress(position);
	}

	public AddressBean getAddress(int position) {
		// Throws IndexOutOfBoundsException for any position outside 0 to getCount()-1.
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// The three text views are looked up only when a row is first inflated. Recycled rows get
		// them back from the tag, so the tag must always hold an AddressViewHolder.
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_recommend, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		AddressBean locationBean = getAddress(position);
		holder.nameText.setText(locationBean.getName());
		holder.locationText.setText(locationBean.getAddress());
		holder.distanceText.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * 清空适配器中的数据
	 */
	public void clearAddresses() {
		addresses.clear();
		notifyDataSetChanged();
	}

	/**
	 * 用于复用convertView ViewHolder
	 */
	class AddressViewHolder {
		/**
		 * 名字
		 */
		TextView nameText;
		/**
		 * 住址
		 */
		TextView locationText;
		/**
		 * 距离
		 */
		TextView distanceText;
	}

}
