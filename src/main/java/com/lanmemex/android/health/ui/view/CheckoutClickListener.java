/*
 * Starts checkout from the shopping-cart bar. It copies the cart totals, shop and order type into
 * a fresh OrderEntity on the cart view and joins the goods ids into a comma-separated string. It
 * then opens SureOrderActivity with the order and the cart items as extras. An empty cart only
 * shows a toast.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.entity.OrderEntity;
import com.lanmemex.android.health.ui.SureOrderActivity;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
    final ShopCarBottomView shopCarView;
    final Context context;

    CheckoutClickListener(ShopCarBottomView view, Context context) {
        this.shopCarView = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This guard keeps the substring below from running on an empty string.
        if (shopCarView.cartGoods.size() > 0) {
            // The remark is reset so ids from an earlier checkout do not carry over.
            shopCarView.remark = "";
            Intent i = new Intent(context, SureOrderActivity.class);
            shopCarView.order = new OrderEntity();
            shopCarView.order.setAllSum(shopCarView.totalCount);
            shopCarView.order.setAllMoney(shopCarView.totalPrice);
            shopCarView.order.setPackMoney(shopCarView.packMoney);
            shopCarView.order.setShopId(shopCarView.shopId);

            shopCarView.order.setLat(shopCarView.baseFee);
            shopCarView.order.setLng(shopCarView.deliveryFee);
            shopCarView.order.setOrderType(shopCarView.orderType);

            List<NavGoodContent> list = new ArrayList<>();
            // Each id is prepended. For ids 5 then 7, remark goes "" to "5," to "7,5,", and the
            // trim below gives "7,5".
            for (NavGoodContent value : shopCarView.cartGoods.values()) {
                list.add(value);
                shopCarView.remark = value.getGoodsId() + "," + shopCarView.remark;
            }

            // Drops the trailing comma left by the loop.
            shopCarView.remark = shopCarView.remark.substring(0, shopCarView.remark.length() - 1);
            shopCarView.order.setGoodsIds(shopCarView.remark);
            i.putExtra("entity", shopCarView.order);
            // The list travels as a Serializable extra, so the ArrayList and its NavGoodContent
            // items must serialize.
            i.putExtra("list", (Serializable) list);
            context.startActivity(i);
        } else {
            ToastUtil.showToast("亲，请选择商品");
        }
    }
}
