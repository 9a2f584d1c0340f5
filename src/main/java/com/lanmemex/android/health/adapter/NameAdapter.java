/*
 * Lists NameEntity names using the poupwindow_layout row. Inflation and holder lookup are left to
 * BaseListAdapter; each row only sets its tv_name text.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NameEntity;

import java.util.List;

public class NameAdapter extends BaseListAdapter<NameEntity> {

    public NameAdapter(Context context, List<NameEntity> entities) {
        super(context, entities);
    }

    @Override
    public int getCount() {
        // Reports zero rows while items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.poupwindow_layout;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        NameEntity nameEntity = items.get(position);
        if (items == null) {
            return null;
        }
        TextView tv_name=(TextView) holder.findView(R.id.tv_name);
        // An empty name skips setText, so a recycled row keeps the text it showed before.
        if(!TextUtils.isEmpty(nameEntity.getName())) tv_name.setText(nameEntity.getName());
        return convertView;
    }


}
