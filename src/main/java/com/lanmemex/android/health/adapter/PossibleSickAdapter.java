/*
 * Lists possible illnesses, each row showing the illness name and a topic name. Items live in an
 * adapter-owned list created in the constructor and refilled by setItems, and getView recycles
 * rows through a SickHolder stored as the view tag.
 */
package com.lanmemex.android.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PossibleSickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能的病的adapter
 *
 */
public class PossibleSickAdapter extends BaseAdapter {
    /**
     * Created in the constructor and only cleared and refilled afterwards, so getCount reads its
     * size without a null check.
     */
    private List<PossibleSickItem> items;

    public PossibleSickAdapter(){
        items = new ArrayList<PossibleSickItem>();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }


    /**
     * Replaces the contents in place and redraws; list must not be null.
     */
    public void setItems(List<PossibleSickItem> list){
        if(items == null) {
            items = new ArrayList<PossibleSickItem>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PossibleSickItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SickHolder holder;
        if(convertView == null){
            holder = new SickHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_possible_sick, null);
            holder.sickNameText = (TextView) convertView.findViewById(R.id.tv_sick_name);
            // The topic name goes into the view with id tv_num.
            holder.topicNameText = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        }else{
            holder = (SickHolder) convertView.getTag();
        }

        PossibleSickItem item = getItemAt(position);
        // Both texts are set on every bind, overwriting what a recycled row showed.
        holder.sickNameText.setText(item.getSickName());
        holder.topicNameText.setText(item.getTopicName());
        return convertView;
    }

    class SickHolder{
        TextView sickNameText;//病名
        TextView topicNameText;//话题名
    }
}
