/*
 * Left-hand list of departments in the disease library. The row whose department id matches the
 * selected department is marked selected, and its divider is hidden. A click only sends that row's
 * department to the given handler through DepartmentClickListener3; the highlight moves only when
 * setSelected or setData is called.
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
import com.lanmemex.android.health.entity.NewDepartSick;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病库左侧的科室适配器
 */
public class DepartmentAdapter3 extends BaseAdapter {

    /**
     * 当前activity
     */
    private Activity activity;
    /**
     * Package-private so DepartmentClickListener3 can read it and send click messages to it.
     */
    Handler handler;
    /**
     * 科室集合
     */
    private List<NewDepartSick> items;
    /**
     * 当前选择的科室
     */
    private NewDepartSick selectedDepartment;

    public DepartmentAdapter3(Activity activity, Handler handler, List<NewDepartSick> items,
                              NewDepartSick selectedDepartment) {
        this.activity = activity;
        this.handler = handler;
        // Goes through setData so the adapter creates its own list and copies items into it
        // instead of keeping the caller's list; items must not be null.
        this.setData(items, selectedDepartment);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getDepartment(pos);
    }

    public NewDepartSick getDepartment(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewDepartSick item = getDepartment(position);
        DepartmentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_left_item, parent, false);
            holder = new DepartmentViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(item.getDepartmentName())) {
            holder.nameText.setText(item.getDepartmentName());
        }

        // Rows are matched by department id, not by object, so a selection taken from freshly
        // loaded data still finds its row. A null selection, or one with an empty id, highlights
        // nothing.
        if (selectedDepartment != null && !TextUtils.isEmpty(selectedDepartment.getDepartmentId()) &&
                selectedDepartment.getDepartmentId().equals(item.getDepartmentId())) {
            holder.dividerView.setVisibility(View.INVISIBLE);
            // A selected TextView can pick its look from a selector for the selected state; both
            // branches set it because rows are recycled.
            holder.nameText.setSelected(true);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.nameText.setSelected(false);
        }

        // A new listener is attached on every bind, so a recycled row reports the department it
        // shows now.
        convertView.setOnClickListener(new DepartmentClickListener3(this, item));
        return convertView;
    }

    /**
     * 更新科室列表和当前选择的科室
     */
    public void setData(List<NewDepartSick> departments, NewDepartSick selectedDepartment) {
        // The selection is stored before the refresh so the redraw uses it.
        this.selectedDepartment = selectedDepartment;
        if (items == null) {
            items = new ArrayList<NewDepartSick>();
        }
        // Clearing and refilling keeps one list owned by the adapter; departments must not be
        // null.
        items.clear();
        items.addAll(departments);
        notifyDataSetChanged();
    }

    /**
     * Same update as setData under another name.
     */
    public void setDepartments(List<NewDepartSick> departments, NewDepartSick selectedDepartment) {
        setData(departments, selectedDepartment);
    }

    /**
     * 更新当前选择的科室
     */
    public void setSelected(NewDepartSick selectedDepartment) {
        // Only the highlight changes; the department list stays as it is.
        this.selectedDepartment = selectedDepartment;
        notifyDataSetChanged();
    }

    public void setSelectedDepartment(NewDepartSick selectedDepartment) {
        setSelected(selectedDepartment);
    }

    private static class DepartmentViewHolder {
        private TextView nameText;
        private View dividerView;
    }
}
