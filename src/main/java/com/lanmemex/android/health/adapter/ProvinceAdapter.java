/*
 * Shows a list of ProvinceModel entries, each row displaying the name of the entry's inner entity.
 * The adapter owns a private list that setProvinces fills, from the constructor and on later
 * updates. Each bound row gets a ProvinceClickListener, which reports taps through the
 * package-visible handler.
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
import com.lanmemex.android.health.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省级县级地址适配器
 */
public class ProvinceAdapter extends BaseAdapter {

    /**
     * 当前activity
     */
    private Activity activity;
    /**
     * Package-visible so ProvinceClickListener can send through it.
     */
    Handler handler;
    /**
     * 省集合
     */
    private List<ProvinceModel> items;

    /**
     * 构造方法
     *
     * @param activity 当前activity
     * @param handler  handler
     * @param items    省集合
     */
    public ProvinceAdapter(Activity activity, Handler handler, List<ProvinceModel> items) {
        this.activity = activity;
        this.handler = handler;
        this.setProvinces(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getProvince(pos);
    }

    public ProvinceModel getProvince(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProvinceModel item = this.getProvince(position);

        if (item == null) {
            return null;
        }
        ProvinceViewHolder holder;
        // The name view is looked up only on first inflation; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.loc_item, null);
            holder = new ProvinceViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        // A missing entity or empty name leaves whatever text the recycled row had.
        if (item.getEntity() != null && !TextUtils.isEmpty(item.getEntity().getName())) {
            holder.nameText.setText(item.getEntity().getName());
        }

        // Rebuilt on every bind so a reused row reports the item it now shows.
        convertView.setOnClickListener(new ProvinceClickListener(ProvinceAdapter.this, item));
        return convertView;
    }

    /**
     * 更新界面
     *
     * @param entities 省集合
     */
    public void setProvinces(List<ProvinceModel> entities) {
        // The list is created once, then cleared and refilled, so the caller's list is copied
        // rather than shared. A null argument makes addAll throw.
        if (items == null) {
            items = new ArrayList<ProvinceModel>();
        }
        items.clear();
        items.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    private static class ProvinceViewHolder {

        private TextView nameText;
    }

}
