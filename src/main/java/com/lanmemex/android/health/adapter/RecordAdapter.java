/*
 * Lists recommended sports with SportAdapter's row layout and view holder, but with the edit and
 * delete buttons hidden. When the adapter is built as editable, tapping a row opens the add-sport
 * screen for that sport.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.RecommendedSport;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的运动，可编辑时点击一项去添加该运动
 */
public class RecordAdapter extends BaseAdapter {

    /**
     * Package-visible so that RecommendedSportClickListener can start activities from it.
     */
    Activity activity;
    private List<RecommendedSport> sports;
    private boolean editable;

    public RecordAdapter(Activity activity, ArrayList<RecommendedSport> sports, boolean editable) {
        this.activity = activity;
        this.sports = sports;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return sports == null ? 0 : sports.size();
    }

    @Override
    public Object getItem(int position) {
        return sports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportAdapter.SportViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sport, parent, false);
            holder = new SportAdapter.SportViewHolder(convertView);
            // The buttons are hidden once, at inflation; every row comes from this branch, so
            // recycled rows stay hidden.
            holder.editText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (SportAdapter.SportViewHolder) convertView.getTag();
        }
        RecommendedSport sport = sports.get(position);
        holder.bind(sport);
        if (editable) {
            // A new listener is made on each bind, so a recycled row adds the sport it now shows.
            // editable is fixed at construction, so either every row is clickable or none is.
            convertView.setOnClickListener(new RecommendedSportClickListener(this, sport));
        }
        return convertView;
    }

    public void setData(List<RecommendedSport> sports) {
        // Does not notify; call notifyDataSetChanged afterwards to redraw.
        this.sports = sports;
    }
}
