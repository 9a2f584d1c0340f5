/*
 * Supplies the rows of a list of goods categories, each showing the category name and, when its
 * sum is positive, a count badge. The row at selectedIndex gets a white background and every other
 * row gets the grey color resource. Selection can be set by position or by matching a type id, and
 * both paths refresh the list. Inflated rows are reused through a view holder kept in each view's
 * tag.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.GoodsMainNewResponse;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater; // 视图容器
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; it is never
     * checked against the list size, so an index past the end highlights no row.
     */
    private int selectedIndex = 0; // 选中项
    private List<GoodsMainNewResponse> goods;

    public List<GoodsMainNewResponse> getGoods() {
        return goods;
    }

    /**
     * Only swaps the stored reference and does not call notifyDataSetChanged, so the list redraws
     * only when a later call notifies it.
     */
    public void setGoods(List<GoodsMainNewResponse> goods) {
        this.goods = goods;
    }
    public void clearGoods() {
        // Clears the stored list in place, so a list handed in through setGoods is emptied for its
        // caller too.
        goods.clear();
        notifyDataSetChanged();
    }
    public GoodsTypeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty, so getCount is 0 until goods are set.
        goods = new ArrayList<GoodsMainNewResponse>();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Scans in order and stops at the first match: for type ids [5, 8, 8] and typeId 8 the index
     * becomes 1. With no match the previous selection stays, but the list is still refreshed.
     */
    public void selectByTypeId(int typeId) {
        int i = 0;
        for (GoodsMainNewResponse g : goods) {
            if (g.getTypeId() == typeId) {
                this.selectedIndex = i;
                break;
            }
            i++;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    /**
     * 根据下标查询分类
     *
     * @param position
     * @return
     */
    public GoodsMainNewResponse getGoodsAt(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsTypeViewHolder holder;

        // Only a new view needs inflating and its two text views looked up; a recycled view
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new GoodsTypeViewHolder();
            convertView = inflater.inflate(R.layout.lv_item_left, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.lv_left_item_text);
            holder.unreadText = (TextView) convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        } else {
            holder = (GoodsTypeViewHolder) convertView.getTag();
        }

        holder.nameText.setText(goods.get(position).getTypeName());

        // A zero or negative sum uses GONE rather than INVISIBLE, so the hidden badge takes no
        // space in the row.
        if (goods.get(position).getSum() > 0) {
            holder.unreadText.setText(goods.get(position).getSum() + "");
            holder.unreadText.setVisibility(View.VISIBLE);
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }


        if (selectedIndex == position) {
            holder.nameText.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.grey_color));
        }
        return convertView;
    }

    class GoodsTypeViewHolder {
        private TextView nameText;
        private TextView unreadText;
    }
}
