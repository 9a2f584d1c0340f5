/*
 * Turns a list of medication reminders into ListView rows. getView inflates the row layout once
 * per recycled view, caches its text views in a MedicationViewHolder kept as the view's tag, then
 * fills them from the plan at that position. The sign of the remind-minute count picks the row's
 * form: a countdown for future reminders, only sureText at exactly zero, and an overdue count for
 * past ones, each shown in minutes, hours or a date with weekday depending on size.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.MedicationPlanResponse;
import com.lanmemex.android.health.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicationPlanAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setPlans, and is replaced by reference, not copied, in
     * setPlans.
     */
    private List<MedicationPlanResponse> plans;
    private LayoutInflater inflater;
    public OnPlanSelectListener listener;

    class MedicationViewHolder {
        TextView clockText;
        TextView pillNameText;
        TextView pillNumText;
        TextView nameText;
        TextView timeStateText;
        TextView minuteText;
        TextView minuteUnitText;
        TextView sureText;
        LinearLayout rightLayout;
    }

    public interface OnPlanSelectListener {
        void onSelect(String medicineName, String remindId);
    }

    public Object getItem(int arg0) {
        return getPlan(arg0);
    }

    public MedicationPlanAdapter(Context context) {
        this.context = context;
        this.plans = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list as is; a null list makes getCount throw, and this method does not
     * call notifyDataSetChanged, so the caller must do so for the list to redraw.
     */
    public void setPlans(List<MedicationPlanResponse> history) {
        this.plans = history;
    }

    public int getCount() {
        return plans.size();
    }

    public MedicationPlanResponse getPlan(int pos) {
        return plans.get(pos);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setPlanSelectListener(OnPlanSelectListener listener) {
        this.listener = listener;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView;
        MedicationViewHolder holder;
        // First use of a row: inflate and look up the child views once, then keep them in the tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new MedicationViewHolder();
            resultView = inflater.inflate(R.layout.item_eat_pills_plan_adapter, null);
            holder.clockText = (TextView) resultView.findViewById(R.id.tv_clock);
            holder.pillNameText = (TextView) resultView.findViewById(R.id.tv_pillname);
            holder.pillNumText = (TextView) resultView.findViewById(R.id.tv_pillnum);
            holder.nameText = (TextView) resultView.findViewById(R.id.tv_name);
            holder.timeStateText = (TextView) resultView.findViewById(R.id.tv_time_state);
            holder.minuteText = (TextView) resultView.findViewById(R.id.tv_minute);
            holder.minuteUnitText = (TextView) resultView.findViewById(R.id.tv_minute_unit);
            holder.sureText = (TextView) resultView.findViewById(R.id.tv_sure);
            holder.rightLayout = (LinearLayout) resultView.findViewById(R.id.ll_right);
            resultView.setTag(holder);
        } else {
            resultView = convertView;
            holder = (MedicationViewHolder) resultView.getTag();
        }
        final MedicationPlanResponse item = this.getPlan(position);
        int initMinute;
        if (item != null) {
            // Each field is written only when its value is non-empty, so an empty value leaves
            // whatever text the reused row already had.
            if (!TextUtils.isEmpty(item.getRemindHour())) {
                holder.clockText.setText(item.getRemindHour());
            }
            if (!TextUtils.isEmpty(item.getMedicineName())) {
                holder.pillNameText.setText(item.getMedicineName());
            }
            // Amount and unit are joined without a space, and only when both are present.
            if (!TextUtils.isEmpty(item.getMedicineNum()) && !TextUtils.isEmpty(item.getMedicineUnit())) {
                holder.pillNumText.setText(item.getMedicineNum() + item.getMedicineUnit());
            }
            if (!TextUtils.isEmpty(item.getUname())) {
                holder.nameText.setText(item.getUname());
            }
            // Positive remindMinute means the reminder is still ahead; this branch first resets
            // colour and size, which the day-level layout below may have changed on a reused row.
            if (item.getRemindMinute() > 0) {
                holder.timeStateText.setText("还有");
                holder.minuteText.setTextColor(Color.parseColor("#00b4f0"));
                holder.minuteUnitText.setTextColor(Color.parseColor("#00b4f0"));
                holder.minuteText.setTextSize(22);
                holder.minuteUnitText.setTextSize(10);
                // Integer division to whole hours, so 150 minutes gives 2 and shows 2 hours, while
                // 119 minutes gives 1, fails the > 1 test and is shown as 119 minutes.
                initMinute = item.getRemindMinute() / 60;
                if (initMinute > 1) {
                    holder.sureText.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.minuteText.setText("" + initMinute);
                    holder.minuteUnitText.setText("小时");
                    // Beyond 24 hours the row shows whole days, e.g. 3000 minutes gives 50 hours
                    // and 2 days, and replaces the number with remindDate from index 5 on plus
                    // remindWeek, in smaller black text; a remindDate shorter than five characters
                    // makes substring throw.
                    if (initMinute > 24) {
                        int date = initMinute / 24;
                        holder.timeStateText.setText("还有" + (date) + "天");
                        holder.minuteText.setText(item.getRemindDate().substring(5));
                        holder.minuteUnitText.setText("  " + item.getRemindWeek());
                        holder.minuteText.setTextSize(14);
                        holder.minuteUnitText.setTextSize(14);
                        holder.minuteText.setTextColor(Color.parseColor("#000000"));
                        holder.minuteUnitText.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    holder.sureText.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.minuteText.setText("" + item.getRemindMinute());
                    holder.minuteUnitText.setText("分钟");
                }
            } else if (item.getRemindMinute() == 0) {
                holder.sureText.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
            } else {
                holder.sureText.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.timeStateText.setText("超时");
                initMinute = Math.abs(item.getRemindMinute()) / 60;
                if (initMinute > 1) {
                    holder.minuteText.setText("" + initMinute);
                    holder.minuteUnitText.setText("小时");
                    if (initMinute > 24) {
                        int date = initMinute / 24;
                        holder.timeStateText.setText("超时" + (date) + "天");
                        holder.minuteText.setText(item.getRemindDate().substring(5));
                        holder.minuteUnitText.setText("  " + item.getRemindWeek());
                        holder.minuteText.setTextSize(DensityUtil.dp2px(parent.getContext(), 14));
                        holder.minuteUnitText.setTextSize(DensityUtil.dp2px(parent.getContext(), 14));
                        holder.minuteText.setTextColor(Color.parseColor("#000000"));
                        holder.minuteUnitText.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    holder.minuteText.setText("" + Math.abs(item.getRemindMinute()));
                    holder.minuteUnitText.setText("分钟");
                }
            }
        }
        return resultView;
    }
}
