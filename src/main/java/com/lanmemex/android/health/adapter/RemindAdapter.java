/*
 * Supplies rows for a list of medicine reminders, each with a per-person heading, medicine name,
 * an on/off switch, up to five dose times and a dosage summary. The reminder list is the caller's
 * own list, given through setRemindList, and toggleRemind flips a reminder's isUse flag in that
 * list between "1" and "0" and redraws. Only the first row for each person shows the heading,
 * found through indexOfPerson. Each switch gets a RemindCheckListener built from the adapter and
 * its reminder, while the RemindSwitchListener callback is kept in the public listener field.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.RemindCalenderIn;
import com.lanmemex.android.health.entity.RemindCalenderOut;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药提醒适配器
 */
public class RemindAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RemindCalenderOut> remindList;
    private Context context;

    public interface RemindSwitchListener {
        public void onSwitchChanged(boolean isEnable, final String isUse, final String userRemindId);
    }

    public RemindSwitchListener listener;

    public RemindAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.remindList = new ArrayList<RemindCalenderOut>();
    }

    /**
     * 改变开关状态
     *
     * @return 当前的开关状态
     */
    public String toggleRemind(String userRemindId) {
        // Flips the first reminder whose id equals userRemindId: "1" becomes "0", and any other
        // value, including null, becomes "1". Returns the new value, or null when no id matches;
        // the list is redrawn in either case.
        String isUse = null;
        for (RemindCalenderOut out : getRemindList()) {
            if (out.getUserRemindId().equals(userRemindId)) {
                if ("1".equals(out.getIsUse())) {
                    isUse = "0";
                } else {
                    isUse = "1";
                }
                out.setIsUse(isUse);
                break;
            }
        }
        notifyDataSetChanged();
        return isUse;
    }

    public void setRemindList(List<RemindCalenderOut> remindList) {
        // Keeps the given list itself, not a copy, and does not call notifyDataSetChanged, so
        // callers refresh the view afterwards; toggleRemind changes entries of this same list.
        this.remindList = remindList;
    }

    public List<RemindCalenderOut> getRemindList() {
        return remindList;

    }

    @Override
    public int getCount() {
        return remindList == null ? 0 : remindList.size();
    }

    @Override
    public Object getItem(int position) {
        return getRemind(position);
    }

    public RemindCalenderOut getRemind(int position) {
        // Needs a non-null list; the list widget only asks for positions below getCount.
        return remindList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        RemindViewHolder holder;
        if (contentView == null) {
            holder = new RemindViewHolder();
            contentView = inflater.inflate(R.layout.item_remind_calendar, null);
            holder.nicknameText = (TextView) contentView.findViewById(R.id.tv_nickname);
            holder.pillNameText = (TextView) contentView.findViewById(R.id.tv_pillname);
            holder.switchView = (SwitchButton) contentView.findViewById(R.id.sb_remind);
            holder.timeText = (TextView) contentView.findViewById(R.id.tv_time);
            holder.descText = (TextView) contentView.findViewById(R.id.tv_desc);
            contentView.setTag(holder);
        } else {
            holder = (RemindViewHolder) contentView.getTag();
        }

        RemindCalenderOut remind = getRemind(position);
        if (remind != null) {
            // The old listener is removed first so setting the checked state of a recycled switch
            // does not report a change for the reminder it showed before.
            holder.switchView.setOnCheckedChangeListener(null);
            if (!TextUtils.isEmpty(remind.getRemindPerson())) {
                // The heading reads the person's name plus 的服药提醒 and shows only on that person's
                // first row, e.g. persons [A, A, B]: rows 0 and 2 show it, while row 1 finds A at
                // index 0, so its heading is hidden and 15dp of top padding is added. Row 0 never
                // hides it.
                holder.nicknameText.setText(remind.getRemindPerson() + "的服药提醒");
                /* 如果当前位置是服药人的条目显示服药人的昵称 */
                if (position == indexOfPerson(remind.getRemindPerson())) {
                    holder.nicknameText.setVisibility(View.VISIBLE);
                } else {
                    /*
                     * 非第一个条目没有服药人头则都隐藏titleView
					 */
                    if (position != 0) {
                        holder.nicknameText.setVisibility(View.GONE);
                        contentView.setPadding(0, DensityUtil.dp2px(parent.getContext(), 15.0F), 0, 0);
                    }
                }
            }
            holder.pillNameText.setText(remind.getMedicineName());
            holder.switchView.setChecked("1".equals(remind.getIsUse()));
            holder.switchView.setOnCheckedChangeListener(new RemindCheckListener(RemindAdapter.this, remind));

            // Enabled reminders use black text; disabled ones show the medicine name in grey
            // #A5A5A5 and the description in white.
            if ("1".equals(remind.getIsUse())) {
                holder.switchView.setChecked(true);
                holder.pillNameText.setTextColor(Color.BLACK);
                holder.descText.setTextColor(Color.BLACK);
            } else {
                holder.switchView.setChecked(false);
                holder.pillNameText.setTextColor(Color.parseColor("#A5A5A5"));
                holder.descText.setTextColor(Color.WHITE);
            }

            /**
             * 要吃药的时间
             */
            List<RemindCalenderIn> medicineTimes = remind.getMedicineTimes();
            if (medicineTimes != null && medicineTimes.size() > 0) {
                // At most five times are listed, each followed by the remind_calender_empty
                // string; e.g. seven times shows only the first five.
                if (medicineTimes.size() < 5) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < medicineTimes.size(); i++) {
                        sb.append(medicineTimes.get(i).getMedicineTime() + context.getString(R.string.remind_calender_empty));
                    }
                    holder.timeText.setText(sb.toString());
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 5; i++) {
                        sb.append(medicineTimes.get(i).getMedicineTime() + context.getString(R.string.remind_calender_empty));
                    }
                    holder.timeText.setText(sb.toString());
                }

                // The summary counts every time, not only the five shown, and joins each number to
                // its unit with no space, e.g. seven times gives 每天7次 followed by the dose and
                // cycle.
                holder.descText.setText("每天" + medicineTimes.size() + "次, 每次" + remind.getMedicineNum() + remind.getMedicineUnit() +
                        " ,服药周期为" + remind.getCycleNum() + remind.getCycleUnit());


            }
        }

        return contentView;
    }

    /**
     * 根据服药人昵称查找出第一个索引值，找不到返回-1
     */
    public int indexOfPerson(String person) {
        // Compares case-insensitively and returns the first matching index, skipping rows with no
        // person; a null argument throws inside the try and yields -1.
        for (int index = 0; index < remindList.size(); index++) {
            if (remindList.get(index).getRemindPerson() != null) {
                try {
                    if (person.equalsIgnoreCase(remindList.get(index).getRemindPerson())) {
                        return index;
                    }
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    class RemindViewHolder {
        TextView nicknameText;
        TextView pillNameText;
        SwitchButton switchView;
        TextView timeText;
        TextView descText;
    }

    /**
     * Stores the callback; the field is also public and can be set directly.
     */
    public void setListener(RemindSwitchListener listener) {
        this.listener = listener;
    }
}
