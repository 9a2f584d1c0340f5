/*
 * Shows OtherUserInfoItem options as rows, each with an EditText for the name and an icon whose
 * selected state reflects whether the item's id is in selectedIds. The constructor parses a
 * comma-separated id string into selectedIds before loading the items. For each row, getView
 * attaches an OtherInfoClickListener, and for the row whose id is "188" it also attaches an
 * OtherInfoTextWatcher; both are given this adapter. Callers read the results through
 * getSelectedIds and getInputText.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.OtherUserInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 其他信息适配器
 *
 */
public class OtherInfoAdapter extends BaseAdapter {
    List<OtherUserInfoItem> items;
    List<String> selectedIds;
    /**
     * Starts empty; it is read by getInputText and replaced only through setInputText.
     */
    String inputText = "";
    private Activity activity;
    int selectionMode;//0为单选，1为多选
    /**
     * Appended to "请补充你的" to form the hint of the editable row.
     */
    private String hint = "";

    /**
     * selectIds is parsed before setItems, so the first notifyDataSetChanged already sees the
     * selection.
     */
    public OtherInfoAdapter(Activity activity, List<OtherUserInfoItem> items, int mode, String selectIds, String hint) {
        this.activity = activity;
        this.selectionMode = mode;
        this.hint = hint;
        initSelectedIds(selectIds);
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

    public OtherUserInfoItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OtherUserInfoItem item = getItemAt(position);
        if (item == null) {
            return null;
        }
        OtherInfoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.other_info_item, null);
            holder = new OtherInfoHolder();
            holder.nameEditor = (EditText) convertView.findViewById(R.id.etItemName);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            convertView.setTag(holder);
        } else {
            holder = (OtherInfoHolder) convertView.getTag();
        }

        // The old watcher is detached before any setText call, because a recycled row would
        // otherwise fire the previous row's watcher with this row's text.
        if (holder.textWatcher != null) {
            holder.nameEditor.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // Only the item with id "188" is enabled and gets a new watcher; every other row is
        // disabled and shown in the normal font colour.
        if (!TextUtils.isEmpty(item.getItemId()) && "188".equals(item.getItemId())) {
            holder.nameEditor.setEnabled(true);
            holder.nameEditor.setText(item.getItemName());
            holder.nameEditor.setHint("请补充你的" + hint);
            holder.nameEditor.setTextColor(activity.getResources().getColor(R.color.common_main));
            holder.textWatcher = new OtherInfoTextWatcher(this, holder);
            holder.nameEditor.addTextChangedListener(holder.textWatcher);
        } else {
            holder.nameEditor.setEnabled(false);
            holder.nameEditor.setTextColor(activity.getResources().getColor(R.color.common_font_color));
            holder.nameEditor.setText(item.getItemName());
        }

        // The selected state is set in both branches, so a recycled icon never keeps a previous
        // row's state.
        if (selectedIds != null && selectedIds.contains(item.getItemId())) {
            holder.selectIcon.setSelected(true);
        } else {
            holder.selectIcon.setSelected(false);
        }

        // A new listener bound to this row's item replaces any listener left on the recycled view.
        convertView.setOnClickListener(new OtherInfoClickListener(this, item));
        return convertView;
    }

    public void setItems(List<OtherUserInfoItem> list) {
        if (items == null) {
            items = new ArrayList<OtherUserInfoItem>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by a caller alter the selection
     * shown on the next redraw.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String text) {
        this.inputText = text;
    }

    /**
     * For example, "3,7" gives ["3","7"]. Arrays.asList returns a fixed-size list, so it is copied
     * into an ArrayList to allow adding and removing ids. Null or empty input gives an empty list.
     */
    private void initSelectedIds(String str) {
        if (TextUtils.isEmpty(str)) {
            selectedIds = new ArrayList<String>();
        } else {
            String[] idArray = str.split(",");
            List<String> idList = Arrays.asList(idArray);
            selectedIds = new ArrayList<String>(idList);
        }
    }

    /**
     * Cached on each row view through setTag; textWatcher holds the watcher currently attached to
     * nameEditor so that it can be removed when the row is reused.
     */
    static class OtherInfoHolder {
        private ImageView selectIcon;
        EditText nameEditor;
        TextWatcher textWatcher;

        private OtherInfoHolder() {
        }
    }
}
