/*
 * Binds a list of PingJia entries to rows of the ping_jia_item layout, showing content, nickname
 * and time in each row. The constructor loads the entries through setItems, which replaces the
 * contents and notifies the list. getView reuses recycled rows through a CommentHolder stored as
 * the view's tag.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PingJia;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Activity activity;
	private List<PingJia> items;

	public CommentAdapter(Activity activity, List<PingJia> items) {
		this.activity = activity;
		setItems(items);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Position must lie in 0..getCount()-1; a position outside that range throws from List.get.
	 */
	public PingJia getItemAt(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PingJia pingJia = getItemAt(position);
		if (pingJia == null) {
			return null;
		}
		CommentHolder holder;
		// The layout is inflated and the three TextViews looked up only for a new row; a recycled
		// row takes its holder from the tag and skips findViewById.
		if (convertView == null) {//初始化页面
			convertView = LayoutInflater.from(activity).inflate(R.layout.ping_jia_item, null);
			holder = new CommentHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			holder.nickNameText = (TextView) convertView.findViewById(R.id.tvNickName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		// Empty content is set to "" so that a recycled row never keeps the previous entry's text;
		// the time field below works the same way.
		if (!TextUtils.isEmpty(pingJia.getContent())) {
			holder.contentText.setText(pingJia.getContent());
		} else {
			holder.contentText.setText("");
		}
		// A null or empty nickname falls back to the str_wms string resource.
		holder.nickNameText.setText(TextUtils.isEmpty(pingJia.getNickName()) ? activity.getString(R.string.str_wms) : pingJia.getNickName());
		if (!TextUtils.isEmpty(pingJia.getTime())) {
			holder.timeText.setText(pingJia.getTime());
		} else {
			holder.timeText.setText("");
		}
		return convertView;
	}

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's
     * reference, so later changes to the caller's list are not shown until setItems runs again; a
     * null list throws NullPointerException from addAll.
     */
    public void setItems(List<PingJia> list){
        if(items == null) {
            items = new ArrayList<PingJia>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

	private static class CommentHolder {
		private TextView contentText;
		private TextView nickNameText;
		private TextView timeText;
	}
}
