/*
 * Order header with an address row and a delivery-time row, both handled by this view's onClick.
 * Tapping the address row calls the owner's OnOrderActionListener. Tapping the time row shows a
 * toast until setTimePojo has supplied data, and after that sends message 10410 to the handler.
 * setAddress and setTime only rewrite row text.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.entity.DistributionTime;
import com.lanmemex.android.health.entity.pojo.TimePojo;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 确认订单页头部：送餐地址（点击选择地址）、送达时间（点击选择时间）
 */
public class SureOrderHeadview extends LinearLayout implements View.OnClickListener {

    private Handler handler;
    private OnOrderActionListener listener;
    private TimePojo timePojo;
    private TextView addressText;
    private TextView timeText;

    public SureOrderHeadview(Activity activity, Handler handler) {
        super(activity);
        this.handler = handler;
        setOrientation(VERTICAL);
        addressText = row(activity, "请选择送餐地址");
        timeText = row(activity, "送达时间：请选择");
        addView(addressText);
        addView(timeText);
    }

    private TextView row(Activity activity, String text) {
        TextView row = ConfirmDialog.text(activity, text, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(ConfirmDialog.dp(activity, 48));
        // The listener is attached here, but the row is not added. The constructor adds both rows
        // itself.
        row.setOnClickListener(this);
        return row;
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    public void setAddress(String street, String name, String phone) {
        // Two lines: name and phone separated by two spaces, then the street.
        addressText.setText(name + "  " + phone + "\n" + street);
    }

    /**
     * 计算配送时间所需的数据（地址选好后才有）
     */
    public void setTimePojo(TimePojo timePojo) {
        this.timePojo = timePojo;
    }

    public void setTime(DistributionTime time) {
        timeText.setText("送达时间：" + time.getTime());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on the address row does nothing.
        if (v == addressText) {
            if (listener != null) {
                listener.openAddressList();
            }
        } else if (timePojo == null) {
            ToastUtil.showToast("请先选择送餐地址");
        } else {
            // 请求配送时间并弹出选择框
            HandlerUtil.sendMessage(handler, 10410);
        }
    }

    public interface OnOrderActionListener {
        void openAddressList();
    }
}
