/*
 * Click handler that hides the expanded cart list and its mask by setting both to GONE.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ShopCarHideClickListener implements View.OnClickListener {
    final ShopCarBottomView shopCarView;

    ShopCarHideClickListener(ShopCarBottomView view) {
        this.shopCarView = view;
    }

    @Override
    public void onClick(View v) {
        shopCarView.llShopContent.setVisibility(View.GONE);
        shopCarView.mask.setVisibility(View.GONE);
    }
}
