/*
 * Opens the food detail screen for the second item of a goods grid row, passing that item's detail
 * URL as the "entity_key" extra.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanmemex.android.health.entity.Goods;
import com.lanmemex.android.health.ui.ShowFoodDetailActivity;

import java.util.List;

class SecondGoodsClickListener implements View.OnClickListener{
    final GoodsGridAdapter adapter;
    /**
     * Holds the row slice from GoodsGridAdapter. This listener is only attached when the slice
     * holds two goods, so index 1 exists.
     */
    final List goodsList;
    SecondGoodsClickListener(GoodsGridAdapter adapter, List goodsList) {
        this.adapter = adapter;
        this.goodsList = goodsList;
    }


    @Override
    public void onClick(View v) {
        // Does nothing when the detail URL is null or empty.
        if (!TextUtils.isEmpty(((Goods) goodsList.get(1))
                .getDetailUrl())) {
            Intent intent_toDetail = new Intent(
                    adapter.context,
                    ShowFoodDetailActivity.class);
            intent_toDetail.putExtra("entity_key", ((Goods) goodsList.get(1))
                    .getDetailUrl());
            adapter.context.startActivity(intent_toDetail);
        }
    }
}
