/*
 * Shows a list of blood type strings as rows, each with a label and a select icon, and marks the
 * row whose string equals selectedType. The constructor copies the given list into the adapter's
 * own list through setItems, and getView reuses recycled rows through a holder stored as the view
 * tag. Each bound row gets a fresh StringClickListener carrying the adapter and that row's string.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 血型信息
 */
public class BloodTypeAdapter extends BaseAdapter {

    private List<String> items;
    private Activity activity;
    Handler handler;
    /**
     * Compared by equals against each row's string; when null or empty, every icon is left
     * unselected.
     */
    private String selectedType;

    public BloodTypeAdapter(Activity activity, Handler handler, List<String> items, String selectedType) {
        this.activity = activity;
        this.handler = handler;
        this.selectedType = selectedType;
        setItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public String getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String type = getItemAt(position);
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        BloodTypeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.blood_type_item, null);
            holder = new BloodTypeHolder();
            holder.bloodTypeText = (TextView) convertView.findViewById(R.id.tvBloodType);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            convertView.setTag(holder);
        } else {
            holder = (BloodTypeHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(type)) {
            holder.bloodTypeText.setText(type);
        }

        // Every branch sets the selected state explicitly, because a recycled row may still carry
        // the state of the string it showed before.
        if (TextUtils.isEmpty(selectedType) || !selectedType.equals(type)) {
            holder.selectIcon.setSelected(false);
        } else {
            holder.selectIcon.setSelected(true);
        }

        // A new listener on each bind makes a recycled row report its current string, not the one
        // it was first created for.
        convertView.setOnClickListener(new StringClickListener(this, type));
        return convertView;
    }

    /**
     * Refills the existing list in place instead of replacing it, then redraws; list must not be
     * null because addAll is called on it.
     */
    public void setItems(List<String> list) {
        if (items == null) {
            items = new ArrayList<String>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    private static class BloodTypeHolder {
        private TextView bloodTypeText;
        private ImageView selectIcon;
    }
}
