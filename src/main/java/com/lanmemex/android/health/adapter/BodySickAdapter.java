/*
 * Backs a list of BodySick rows and marks the one whose body id equals the current selection.
 * setItems or setSelected store the new state and call notifyDataSetChanged, which makes the list
 * call getView again. getView inflates or reuses a row, fills the name, sets the divider and
 * selected state, and attaches a SickClickListener3 that carries this adapter and the row's item.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BodySick;

import java.util.ArrayList;
import java.util.List;

public class BodySickAdapter extends BaseAdapter {

	private Activity activity;

	private List<BodySick> items;
	/**
	 * Rows are matched to this by getBodyId, not by reference; a null selection or an empty id
	 * leaves every row unselected.
	 */
	private BodySick selected;// 当前选中项

	Handler handler;

	@Override
	public Object getItem(int position) {
		return getBodySick(position);
	}

	public BodySickAdapter(Activity activity, Handler handler,
			List<BodySick> items, BodySick selected) {
		this.activity = activity;
		this.handler = handler;
		setItems(items, selected);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public BodySick getBodySick(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BodySick item = getBodySick(position);
		if (item == null)
			return null;

		BodySickViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.left_item,
					null);
			holder = new BodySickViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.dividerView = view.findViewById(R.id.dividerView);
			// The holder is stored as the tag so a recycled row skips the findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (BodySickViewHolder) view.getTag();
		}

		if (!TextUtils.isEmpty(item.getBodyName())) {
			holder.nameView.setText(item.getBodyName());
		}

		// A row counts as selected only when both ids are equal. For example, selected id "3" and
		// item id "3" hide the divider and set the name selected; any other pairing shows the
		// divider.
		if (selected == null || TextUtils.isEmpty(selected.getBodyId())
				|| !selected.getBodyId().equals(item.getBodyId())) {// 未选中
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.nameView.setSelected(false);
		} else {// 选中
			holder.dividerView.setVisibility(View.INVISIBLE);
			holder.nameView.setSelected(true);
		}

		view.setOnClickListener(new SickClickListener3(this, item));
		return view;
	}

	public void setItems(List<BodySick> items, BodySick selected) {
		this.selected = selected;
		// The adapter keeps its own ArrayList and copies the caller's elements into it, so later
		// edits to the passed list are not seen until the next call; a null list throws from
		// addAll.
		if (this.items == null) {
			this.items = new ArrayList<BodySick>();
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void setSelected(BodySick selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	private static class BodySickViewHolder {
		private TextView nameView;
		private View dividerView;
	}

}
