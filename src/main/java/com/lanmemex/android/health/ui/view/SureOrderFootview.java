/*
 * Order footer with four text rows, added in this order: goods total, delivery fee, courier and
 * remark. Each setter rewrites its row's text behind the row's label. Taps on the courier and
 * remark rows are sent to the handler as message codes.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.entity.OrderEntity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 确认订单页底部：商品金额、配送费、送餐员（点击指定）、备注（点击填写）
 */
public class SureOrderFootview extends LinearLayout implements View.OnClickListener {

    private Handler handler;
    private TextView moneyText;
    private TextView priceText;
    private TextView courierText;
    private TextView remarkText;

    public SureOrderFootview(Activity activity, Handler handler) {
        super(activity);
        this.handler = handler;
        setOrientation(VERTICAL);
        moneyText = row(activity, "商品金额：");
        priceText = row(activity, "配送费：￥0");
        courierText = row(activity, "送餐员：系统指派");
        remarkText = row(activity, "备注：");
        courierText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
    }

    private TextView row(Activity activity, String text) {
        TextView row = ConfirmDialog.text(activity, text, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(ConfirmDialog.dp(activity, 48));
        // Unlike the header's row(), this one adds the row itself, so creation order is display
        // order.
        addView(row);
        return row;
    }

    public void setData(OrderEntity entity) {
        // Amounts go through ImageLoaderUtil.formatPrice. The fee row shows ￥0 until setPrice is
        // called.
        moneyText.setText("商品金额：￥" + ImageLoaderUtil.formatPrice(entity.getAllMoney()));
    }

    public void setPrice(double price) {
        priceText.setText("配送费：￥" + ImageLoaderUtil.formatPrice(price));
    }

    public void setCurName(String name) {
        courierText.setText("送餐员：" + name);
    }

    public void setRemark(String remark) {
        // Null shows just the label instead of the text "null".
        remarkText.setText("备注：" + (remark == null ? "" : remark));
    }

    @Override
    public void onClick(View v) {
        // 10238 选择送餐员，10237 填写备注
        HandlerUtil.sendMessage(handler, v == courierText ? 10238 : 10237);
    }
}
