/*
 * Shows a department list in which at most one entry is marked as selected, found by comparing
 * ids. The adapter keeps its own list, which setEntities refills and setSelectedEntity re-marks;
 * both trigger a redraw. Each row gets a DepartmentClickListener2, which reports the tap through
 * this adapter's handler, so whoever owns that handler decides what a tap does.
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
import com.lanmemex.android.health.entity.KsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室适配器
 */
public class DepartmentAdapter2 extends BaseAdapter {

    /**
     * 当前activity
     */
    private Activity activity;
    /**
     * Package-visible so DepartmentClickListener2 can send click messages through it.
     */
    Handler handler;
    /**
     * 科室集合
     */
    private List<KsEntity> items;
    /**
     * 当前选择的科室
     */
    private KsEntity selectedEntity;

    /**
     * 构造方法
     *
     * @param activity       当前activity
     * @param handler        handler
     * @param items          科室集合
     * @param selectedEntity 当前选择的科室
     */
    public DepartmentAdapter2(Activity activity, Handler handler, List<KsEntity> items,
                             KsEntity selectedEntity) {
        this.activity = activity;
        this.handler = handler;
        this.setEntities(items, selectedEntity);
    }

    @Override
    public int getCount() {
        // Zero while the list is null; once the constructor has run, setEntities has created it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getDepartment(pos);
    }

    public KsEntity getDepartment(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        KsEntity item = this.getDepartment(position);

        if (item == null) {
            return null;
        }

        DepartmentViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_left_item, null);
            holder = new DepartmentViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentViewHolder) convertView.getTag();
        }

        // An empty name leaves whatever text the recycled row showed before.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        }

        // Selection matches on a non-empty id, not on object identity. For example, a selected id
        // "3" marks the row whose item id is "3" by hiding its divider and selecting its text.
        // Every other row resets both, which recycled rows need.
        if (selectedEntity != null && !TextUtils.isEmpty(selectedEntity.getId()) &&
                selectedEntity.getId().equals(item.getId())) {
            holder.dividerView.setVisibility(View.INVISIBLE);
            holder.nameText.setSelected(true);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.nameText.setSelected(false);
        }

        // A new listener is made on every bind, so a reused row always reports the item it
        // currently shows.
        convertView.setOnClickListener(new DepartmentClickListener2(DepartmentAdapter2.this, item));
        return convertView;
    }

    /**
     * 更新界面
     *
     * @param entities       科室集合
     * @param selectedEntity 当前选择的科室
     */
    public void setEntities(List<KsEntity> entities, KsEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter. A null entities list throws from addAll.
        if (items == null) {
            items = new ArrayList<KsEntity>();
        }
        items.clear();
        items.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * 更新当前选择的科室
     *
     * @param selectedEntity 当前选择的科室
     */
    public void setSelectedEntity(KsEntity selectedEntity) {
        // The list is left as it is; only the highlighted row changes on the redraw.
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    private static class DepartmentViewHolder {

        private TextView nameText;
        private View dividerView;
    }

}
