/*
 * Add click on a cart row: it increases the item's count, then tells the listener the totals
 * changed.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ShopCarItemAddClickListener implements View.OnClickListener {
    final ShopCarItemView itemView;

    ShopCarItemAddClickListener(ShopCarItemView view) {
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.increase();
        itemView.listener.onTotalChanged();

    }
}
