/*
 * Click handler that empties the cart through the cart bar's clearCart.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ShopCarDelegateClickListener implements View.OnClickListener {
    final ShopCarBottomView shopCarView;

    ShopCarDelegateClickListener(ShopCarBottomView view) {
        this.shopCarView = view;
    }

    @Override
    public void onClick(View v) {
        shopCarView.clearCart();
    }
}
