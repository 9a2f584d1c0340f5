/*
 * Lays out a goods list as a grid with two items per list row, reusing inflated rows through a
 * ViewHolder kept in each view's tag. For every row, getView takes the slice of goods that belongs
 * to that row and fills one or two cells with name, price and image. It then attaches click
 * listeners that receive that slice.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.Goods;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    /**
     * Never null after construction, because a null argument is replaced by an empty list.
     */
    protected ArrayList<Goods> goods;
    protected Context context;

    public GoodsGridAdapter(Context context, ArrayList<Goods> goods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (goods == null)
            this.goods = new ArrayList<Goods>();
        else
            this.goods = goods;
    }

    /**
     * Row count is the goods count divided by two, rounded up: 5 goods gives 5/2 + 1 = 3 rows, 4
     * goods gives 2 rows, and 0 goods gives 0 rows.
     */
    @Override
    public int getCount() {
        // two goods per row
        return goods.size() % 2 > 0 ? goods.size() / 2 + 1 : goods.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.adapter_shopping_food, null);
            holder = new ViewHolder();
            holder.firstImage = (ImageView) convertView
                    .findViewById(R.id.iv_one);
            holder.firstName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.firstPrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.secondImage = (ImageView) convertView
                    .findViewById(R.id.iv_two);
            holder.secondName = (TextView) convertView
                    .findViewById(R.id.tv_name2);
            holder.secondPrice = (TextView) convertView
                    .findViewById(R.id.tv_price2);
            holder.firstRow = (RelativeLayout) convertView
                    .findViewById(R.id.rl_one);
            holder.secondRow = (RelativeLayout) convertView
                    .findViewById(R.id.rl_two);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // tempInt is the number of goods left for this row, capped at 2. With 5 goods, row 1 has 5
        // - 2 = 3 left, capped to 2, and row 2 has 5 - 4 = 1.
        int tempInt = (goods.size() - position * 2) >= 2 ? 2 : (goods.size()
                - position * 2);
        // subList returns a view backed by goods rather than a copy, so the listeners see the
        // goods list through it.
        List<Goods> temp = goods.subList(position * 2, position * 2 + tempInt);
        if (temp.size() > 0) {
            if (!TextUtils.isEmpty(temp.get(0).getGoodsName())) {
                holder.firstName.setText(temp.get(0).getGoodsName());

            }
            // The price is prefixed with the currency sign and concatenated as is.
            holder.firstPrice.setText("￥" + temp.get(0).getPrice());
            if (!TextUtils.isEmpty(temp.get(0).getImgUrl())) {
                ImageLoaderUtil.displayImage(temp.get(0).getImgUrl(), holder.firstImage, RKApplication.app().getImageDisplayOptions());
            }
            // The first cell's listener receives the whole row slice.
            holder.firstRow.setOnClickListener(new FirstGoodsClickListener(this,temp));
            if (temp.size() > 1) {
                holder.secondRow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(temp.get(1).getGoodsName())) {
                    holder.secondName.setText(temp.get(1)
                            .getGoodsName());
                }
                holder.secondPrice.setText("￥" + temp.get(1).getPrice());
                if (!TextUtils.isEmpty(temp.get(1).getImgUrl())) {
                    ImageLoaderUtil.displayImage(
                            temp.get(1).getImgUrl(),
                            holder.secondImage, RKApplication.app().getImageDisplayOptions());
                }
                holder.secondRow.setOnClickListener(new SecondGoodsClickListener(this,temp));
            } else {
                // INVISIBLE rather than GONE keeps the empty second cell's space in the row.
                holder.secondRow.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }


    /**
     * Holds the views of both cells in one row, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        ImageView firstImage;
        TextView firstName;
        TextView firstPrice;
        ImageView secondImage;
        TextView secondName;
        TextView secondPrice;
        RelativeLayout firstRow;
        RelativeLayout secondRow;
    }

}
