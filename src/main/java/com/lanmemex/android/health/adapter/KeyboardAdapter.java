/*
 * Builds a fixed twelve-key keypad for a grid. Positions 0–8 show digits 1–9, position 9 is an
 * empty disabled cell, position 10 shows "0" and position 11 shows "<". Each key is a map whose
 * only entry is under "name", which getView reads and callers reach through getKey.
 */
package com.lanmemex.android.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付密码数字键盘：1-9，空白，0，回退
 */
public class KeyboardAdapter extends BaseAdapter {

    private List<Map<String, String>> keys = new ArrayList<Map<String, String>>();

    public KeyboardAdapter() {
        // i runs 1..12 and lands at position i-1; for example i = 11 is stored at position 10 with
        // name "0".
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<String, String>();
            if (i < 10) {
                key.put("name", String.valueOf(i));
            } else if (i == 10) {
                key.put("name", "");
            } else if (i == 11) {
                key.put("name", "0");
            } else {
                key.put("name", "<");
            }
            keys.add(key);
        }
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return getKey(position);
    }

    public Map<String, String> getKey(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder;
        if (convertView == null) {
            // Inflated only for a new cell; recycled cells reuse the TextView cached in the tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyboard, parent, false);
            holder = new KeyViewHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            convertView.setTag(holder);
        } else {
            holder = (KeyViewHolder) convertView.getTag();
        }
        // Text and enabled state are both set on every bind because a recycled cell may come from
        // another position.
        holder.keyText.setText(keys.get(position).get("name"));
        // 第10格是空白键
        holder.keyText.setEnabled(position != 9);
        return convertView;
    }

    private static class KeyViewHolder {
        TextView keyText;
    }
}
