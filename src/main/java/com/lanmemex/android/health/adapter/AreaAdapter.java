/*
 * Shows a list of areas in an AdapterView, one row per area with its name, reusing rows through a
 * view holder kept in each row's tag. The constructor loads the areas through setAreas, and every
 * bound row gets a new AreaClickListener built from this adapter and that row's area.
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
import com.lanmemex.android.health.entity.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域适配器
 */
public class AreaAdapter extends BaseAdapter {

    //Context
    private Activity activity;
    //区域集合
    private List<Area> areas;
    Handler handler;

    public AreaAdapter(Activity activity, Handler handler, List<Area> areas) {
        this.activity = activity;
        this.handler = handler;
        setAreas(areas);
    }


    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    /**
     * 区域对象
     */
    public Area getArea(int position) {
        return areas == null ? null : areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        Area area = getArea(position);
        if (area == null) {
            convertView = null;
        } else {
            // Only a fresh row is inflated and given a holder; a recycled row already carries its
            // holder in its tag, which saves repeated findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.loc_item, null);
                holder = new AreaViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }
            if (!TextUtils.isEmpty(area.getName())) holder.nameText.setText(area.getName());
            // The listener is replaced on every bind, so a recycled row is tied to the area now at
            // its position rather than the one it showed before.
            convertView.setOnClickListener(new AreaClickListener(this, area));
        }
        return convertView;
    }

    public void setAreas(List<Area> areas) {
        // The adapter keeps its own list and copies the items into it, so later edits to the
        // caller's list show only after another setAreas call; the argument must not be null.
        if (this.areas == null) this.areas = new ArrayList<Area>();
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    private static class AreaViewHolder {
        private TextView nameText;
    }
}
