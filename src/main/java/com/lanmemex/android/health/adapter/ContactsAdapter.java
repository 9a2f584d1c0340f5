/*
 * Lists phone contacts, each row showing a name and a phone number. A section letter appears above
 * a row only when that contact's pinyin initial differs from the previous contact's. The adapter
 * does not sort, so the sections are only contiguous if the list is already ordered by pinyin.
 * getContactAt returns the typed contact at a position.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ContactsBean;

import java.util.List;

/**
 * 手机联系人适配器，按拼音首字母分段
 */
public class ContactsAdapter extends BaseAdapter {

    private Activity activity;
    private List<ContactsBean> contacts;

    public ContactsAdapter(Activity activity, List<ContactsBean> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContactAt(position);
    }

    public ContactsBean getContactAt(int position) {
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_contacts, parent, false);
            holder = new ViewHolder();
            holder.letterText = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactsBean contact = contacts.get(position);
        // 首字母和上一个联系人不同时显示字母
        String letter = getLetter(contact);
        // Position 0 compares against an empty string, so the first contact's letter always shows
        // unless its pinyin is empty too. Example: pinyin "li", "liu", "ma" give the rows l,
        // hidden, m.
        String preLetter = position > 0 ? getLetter(contacts.get(position - 1)) : "";
        if (TextUtils.equals(letter, preLetter)) {
            // GONE lets the row collapse. Both branches set visibility because a recycled row
            // still has whatever state it was last bound with.
            holder.letterText.setVisibility(View.GONE);
        } else {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(letter);
        }
        holder.nameText.setText(contact.getName());
        holder.phoneText.setText(contact.getPhone());
        return convertView;
    }

    private String getLetter(ContactsBean contact) {
        // Takes the first character as-is with no case folding, so "a" and "A" open separate
        // sections; null or empty pinyin gives an empty letter.
        return TextUtils.isEmpty(contact.getPinyin()) ? "" : contact.getPinyin().substring(0, 1);
    }

    private static class ViewHolder {
        TextView letterText;
        TextView nameText;
        TextView phoneText;
    }
}
