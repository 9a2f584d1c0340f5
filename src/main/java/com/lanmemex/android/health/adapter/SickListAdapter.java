/*
 * Shows a list of Sick names and marks one selected entry by matching ids. setItems and
 * setSelectedSick both redraw the list, and row clicks go through SickClickListener2 to the
 * handler given in the constructor. The caller, not the click, changes the selection.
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
import com.lanmemex.android.health.entity.Sick;

import java.util.ArrayList;
import java.util.List;

public class SickListAdapter extends BaseAdapter {
    private List<Sick> items;
    private Sick selected;

    private Activity activity;
    Handler handler;

    public SickListAdapter(Activity activity, Handler handler,
                           List<Sick> list) {
        // Starts with no selection, so no row is highlighted until setSelectedSick is called.
        this(activity, handler, list, null);
    }

    public SickListAdapter(Activity activity, Handler handler,
                           List<Sick> list, Sick selectedSick) {
        this.activity = activity;
        this.handler = handler;
        // The selection is stored before setItems, so the redraw that setItems triggers already
        // reflects it.
        this.selected = selectedSick;

        setItems(list);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (Sick) getSick(position);
    }

    public Sick getSick(int position) {
        return (items == null) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Sick sick = getSick(position);
        if (sick == null) {
            return null;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.right_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row counts as selected only when the selection has a non-empty id equal to the row's
        // id.
        if (this.selected == null
                || TextUtils.isEmpty(this.selected.getId())
                || !this.selected.getId().equals(sick.getId())) {
            holder.nameView.setSelected(false);
        } else {
            holder.nameView.setSelected(true);
        }

        if (!TextUtils.isEmpty(sick.getName())) {
            holder.nameView.setText(sick.getName());
        }

        convertView.setOnClickListener(new SickClickListener2(this, sick));
        return convertView;
    }

    /**
     * Copies the given entries into the adapter's own list. lists must be non-null, because addAll
     * throws NullPointerException on null.
     */
    public void setItems(List<Sick> lists) {
        if (items == null) {
            items = new ArrayList<Sick>();
        }
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Passing null clears the highlight on every row.
     */
    public void setSelectedSick(Sick sickEntity) {
        this.selected = sickEntity;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView nameView;
    }
}
