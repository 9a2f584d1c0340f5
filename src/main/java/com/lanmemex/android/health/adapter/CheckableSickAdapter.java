/*
 * Shows a list of sicknesses in rows built from adapter_sick_list, where each row shows the name
 * and a check icon for checked items; checkByName sets that flag on the shared item objects, and
 * rows reflect it when next bound.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NewSick;

import java.util.List;

/**
 * 类名: CheckableSickAdapter.java
 * 功能: 可选择Tag的列表的适配器
 */
public class CheckableSickAdapter extends BaseListAdapter<NewSick> {
    private List<NewSick> items;

    public CheckableSickAdapter(Context context, List<NewSick> items) {
        super(context, items);
        this.items = items;
    }

    public void setItems(List<NewSick> items) {
        setData(items);
        // Keeps the field pointing at the same list given to setData, because getCount and
        // bindView read this field.
        this.items = items;
    }

    public void checkByName(String name) {
        // Marks only the first item whose name matches and leaves other items as they are.
        for (NewSick sick : items) {
            if (TextUtils.equals(name, sick.getName())) {
                sick.setChecked(true);
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_sick_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final NewSick sick = (NewSick) items.get(position);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        ImageView iv_checked = (ImageView) holder.findView(R.id.iv_checked);
        if (!TextUtils.isEmpty(sick.getName())) {
            tv_name.setText(sick.getName());
        }
        if (sick.isChecked()) {
            iv_checked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still takes up its space, so the row layout stays the same when an item is
            // unchecked.
            iv_checked.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
