/*
 * Toggles the expanded cart list and its dimming mask together, and does nothing when the cart is
 * empty.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ShopCarToggleClickListener implements View.OnClickListener {
    final ShopCarBottomView shopCarView;

    ShopCarToggleClickListener(ShopCarBottomView view) {
        this.shopCarView = view;
    }

    @Override
    public void onClick(View v) {
        if (shopCarView.cartGoods.size() > 0) {
            // The mask's visibility stands for the panel's state, so both views must always change
            // together.
            if (shopCarView.mask.isShown()) {
                shopCarView.llShopContent.setVisibility(View.GONE);
                shopCarView.mask.setVisibility(View.GONE);
            } else {
                shopCarView.mask.setVisibility(View.VISIBLE);
                shopCarView.llShopContent.setVisibility(View.VISIBLE);
            }
        }
    }
}
