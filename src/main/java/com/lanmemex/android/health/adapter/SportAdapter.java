/*
 * Lists the sports the user has added. Every row shows name, minutes and energy through
 * SportViewHolder, which RecordAdapter also uses. When editable, each row also shows edit and
 * delete buttons whose listeners hand the row position to SportItemListener. editable starts false
 * and changes only through setEditable.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.RecommendedSport;

import java.util.ArrayList;

/**
 * 已添加的运动，可编辑时每项可修改、删除
 */
public class SportAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<RecommendedSport> sports;
    /**
     * Package-visible so the edit and remove click listeners can reach it when a button is
     * clicked.
     */
    SportItemListener listener;
    private boolean editable;

    /**
     * 修改、删除一项运动
     */
    public interface SportItemListener {
        /**
         * child is the adapter position of the clicked row.
         */
        void editSport(int child);

        void removeSport(int child);
    }

    public SportAdapter(Activity activity, ArrayList<RecommendedSport> sports, SportItemListener listener) {
        this.activity = activity;
        this.sports = sports;
        this.listener = listener;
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
        SportViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sport, parent, false);
            holder = new SportViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SportViewHolder) convertView.getTag();
        }
        holder.bind(sports.get(position));
        // Visibility is set in both branches because a recycled row may come from the other state.
        // New listeners are made on each bind so the position matches the row now shown.
        if (editable) {
            holder.editText.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.editText.setOnClickListener(new SportEditClickListener(this, position));
            holder.deleteText.setOnClickListener(new SportRemoveClickListener(this, position));
        } else {
            holder.editText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setData(ArrayList<RecommendedSport> sports) {
        // Neither setter notifies; call notifyDataSetChanged after either one to redraw.
        this.sports = sports;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * 运动条目：名称、时长、消耗
     */
    static class SportViewHolder {
        TextView nameText;
        TextView timeText;
        TextView energyText;
        TextView editText;
        TextView deleteText;

        SportViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            energyText = (TextView) view.findViewById(R.id.tv_energy);
            editText = (TextView) view.findViewById(R.id.tv_edit);
            deleteText = (TextView) view.findViewById(R.id.tv_delete);
        }

        void bind(RecommendedSport sport) {
            if (sport.getName() != null) {
                // The name is an object that carries its own name; when it is null, the text is
                // left unchanged.
                nameText.setText(sport.getName().getName());
            }
            // Minutes and energy are shown as a number plus a unit; for example mins 30 and energy
            // 120 give "30分钟" and "120千卡".
            timeText.setText(sport.getMins() + "分钟");
            energyText.setText(sport.getEnergy() + "千卡");
        }
    }
}
