/*
 * Shows medication history as an expandable list: each group is one person's PillsItemOut, titled
 * with their name, and its children are that person's PillsItemIn records from
 * getMedicalHistoryResponse. Group and child rows are inflated fresh on every call and filled
 * straight from pills, while getGroup, getChild and the id methods return null or 0. Children
 * sharing a date show the date header only on the first such record, found by findDateIndex.
 */
package com.lanmemex.android.health.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PillsItemIn;
import com.lanmemex.android.health.entity.PillsItemOut;

import java.util.ArrayList;
import java.util.List;

public class PillsHistoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The empty list is replaced by the constructor's argument, kept by reference; a null argument
     * makes getGroupCount throw.
     */
    private List<PillsItemOut> pills = new ArrayList<>();

    public PillsHistoryExpandableAdapter(List<PillsItemOut> pills) {
        this.pills = pills;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The grey tint set for the down arrow is never cleared for the right arrow, but since
        // each call inflates a new view no tint carries over.
        View view = View.inflate(parent.getContext(), R.layout.pills_history_item_out, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_right);
        PillsItemOut item = pills.get(groupPosition);
        if (item != null) {
            tv_name.setText(item.getName() + "的服药记录");
            if (isExpanded) {
                iv_icon.setImageResource(R.drawable.arrow_down);
                iv_icon.setColorFilter(Color.parseColor("#999999"));
            } else {
                iv_icon.setImageResource(R.drawable.ico_right);
            }
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.pills_historyin_view, null);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        LinearLayout ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_pillname = (TextView) view.findViewById(R.id.tv_pillname);
        TextView tv_pillnum = (TextView) view.findViewById(R.id.tv_pillnum);
        // Rows for groups whose history is null or empty stay as inflated; otherwise childPosition
        // must lie within that list.
        PillsItemOut item = pills.get(groupPosition);
        if (item != null) {
            List<PillsItemIn> in = item.getMedicalHistoryResponse();
            if (in != null && in.size() > 0) {
                PillsItemIn item_in = in.get(childPosition);
                if (!TextUtils.isEmpty(item_in.getHistoryDate()) && !TextUtils.isEmpty(item_in.getHistoryWeek())) {
                    tv_date.setText(item_in.getHistoryDate() + "  " + item_in.getHistoryWeek());
                }
                if (!TextUtils.isEmpty(item_in.getTakeTime())) {
                    tv_time.setText(item_in.getTakeTime());
                }
                if (!TextUtils.isEmpty(item_in.getMedicalName())) {
                    tv_pillname.setText(item_in.getMedicalName());
                }
                // Amount and unit are joined with no space, and only when both are non-empty.
                if (!TextUtils.isEmpty(item_in.getMedicalNum()) && !TextUtils.isEmpty(item_in.getMedicalUnit()))
                    tv_pillnum.setText(item_in.getMedicalNum() + item_in.getMedicalUnit());
                // only the first record of a date shows the date header
                if (childPosition == findDateIndex(item_in.getHistoryDate(), groupPosition)) {
                    tv_date.setVisibility(View.VISIBLE);
                    ll_date.setVisibility(View.VISIBLE);
                } else {
                    tv_date.setVisibility(View.GONE);
                    ll_date.setVisibility(View.GONE);
                }
                // Status "1" gets icon_yes; any other value, null included, gets shixiao.
                if ("1".equals(item_in.getStatus())) {
                    iv_icon.setImageResource(R.drawable.icon_yes);
                } else {
                    iv_icon.setImageResource(R.drawable.shixiao);
                }
            }
        }
        return view;
    }

    /**
     * Linear scan returning the first index in the group's history whose date equals date,
     * ignoring case and treating two nulls as equal, or -1 when none does; e.g. dates [A, A, B]
     * give 0 for A and 2 for B, so only children 0 and 2 show a header. Each call rescans the
     * list, so binding one child costs time proportional to the group's size.
     */
    public int findDateIndex(String date, int groupPosition) {
        for (int i = 0; i < pills.get(groupPosition).getMedicalHistoryResponse().size(); i++) {
            String up_date = pills.get(groupPosition).getMedicalHistoryResponse().get(i).getHistoryDate();
            if (date == null ? up_date == null : date.equalsIgnoreCase(up_date)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return pills.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<PillsItemIn> in = pills.get(groupPosition).getMedicalHistoryResponse();
        // A null history counts as zero children rather than throwing.
        return in == null ? 0 : in.size();
    }
}
