/*
 * Lists groups of YytxEntity items, one row per group: a tip line built from the group's getFyr
 * value, then one YytxView per entity, then a divider between rows. setGroups, which the
 * constructor also uses, copies the given list into the adapter's own list and refreshes the view.
 * getView reads that list and reuses a row's looked-up views through a holder kept in the view's
 * tag.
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
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxGroup;
import com.lanmemex.android.health.ui.view.YytxView;

import java.util.ArrayList;
import java.util.List;

public class YytxGroupAdapter extends BaseAdapter {

	private List<YytxGroup> groups;
	private Activity activity;

	public YytxGroupAdapter(Activity a, List<YytxGroup> l) {
		activity = a;
		// Goes through setGroups, so the list is copied here too; a null list fails in addAll.
		setGroups(l);
	}

	public Object getItem(int position) {
		return getGroup(position);
	}

	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	public YytxGroup getGroup(int position) {
		return groups == null ? null : groups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		YytxGroup entity = getGroup(position);
		if (entity == null) {
			return null;
		}
		View v = convertView;
		YytxViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(activity).inflate(R.layout.yytx_item, null);
			holder = new YytxViewHolder();
			holder.tipView = (TextView) v.findViewById(R.id.tvFyrTip);
			holder.yytxContainer = (LinearLayout) v.findViewById(R.id.llYytx);
			holder.dividerView = v.findViewById(R.id.dividerView);
			v.setTag(holder);
		} else {
			holder = (YytxViewHolder) v.getTag();
		}

		if (!TextUtils.isEmpty(entity.getFyr())) {
			// The string resource serves as a format pattern, with the getFyr value filled in.
			holder.tipView.setText(String.format(activity.getString(R.string.str_yyr_tip), entity.getFyr()));
		} else {
			holder.tipView.setText("");
		}

		// A recycled row still holds the previous group's views, so they are cleared before the
		// current group's are added; null entities are skipped.
		holder.yytxContainer.removeAllViews();

		if (entity.getYytxList() != null && entity.getYytxList().size() > 0) {
			for (YytxEntity yytx : entity.getYytxList()) {
				if (yytx != null) {
					holder.yytxContainer.addView(new YytxView(activity, yytx));
				}
			}
		}

		// The divider is hidden only under the last row: with three groups, position 2 hides it
		// while positions 0 and 1 show it.
		if (position == (groups.size() - 1)) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return v;
	}

	public void setGroups(List<YytxGroup> l) {
		if (groups == null) {
			groups = new ArrayList<YytxGroup>();
		}
		groups.clear();
		groups.addAll(l);
		notifyDataSetChanged();
	}

	private static class YytxViewHolder {
		private TextView tipView;
		private LinearLayout yytxContainer;
		private View dividerView;
	}
}
