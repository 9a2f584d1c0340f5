/*
 * FlowTagLayout subclass adding no behaviour of its own, plus a nested adapter that turns a list
 * of strings into text labels.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局（康复标签），标签一行放不下就换行
 */
public class LaybelLayout extends FlowTagLayout {

    public LaybelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字标签的适配器
     */
    public static class LabelAdapter extends BaseAdapter {
        /**
         * Starts empty so the adapter reports zero items before setData.
         */
        private List<String> labels = new ArrayList<String>();

        public void setData(List<String> labels) {
            // The list is kept by reference, not copied, and must not be null since getCount reads
            // its size.
            this.labels = labels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call; convertView is never reused.
            TextView label = ConfirmDialog.text(parent.getContext(), labels.get(position), 13);
            return label;
        }
    }
}
