/*
 * Remove click on a cart row: it decreases the item's count, then tells the listener the totals
 * changed.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ShopCarItemRemoveClickListener implements View.OnClickListener {
    final ShopCarItemView itemView;

    ShopCarItemRemoveClickListener(ShopCarItemView view) {
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.decrease();
        itemView.listener.onTotalChanged();
    }
}
