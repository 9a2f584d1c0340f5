/*
 * Binds OrderCache entries to rows of the my_order_adapter layout on top of BaseListAdapter, which
 * supplies the items list, the layout hook and the per-row holder used in bindView. Each row shows
 * the order's date, id, state text and total, plus the name, count, price and image of its first
 * order detail. The numeric order state picks the state color and the action button: pay for 1000,
 * delete for 6000 and 7000, and an empty action for 2000 to 5000. Click listeners receive this
 * adapter and the row's order, and OrderRemoveClickListener reads the handler field to send delete
 * requests.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.OrderCache;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderCache> {
    Activity activity;
    OrderActionListener actionListener;
    Handler handler;
    /**
     * Used to look up colors in bindView.
     */
    private Context context;

    public OrderListAdapter(Context context, List<OrderCache> objects, Handler handler, Activity activity) {
        super(context, objects);
        this.context = context;
        this.handler = handler;
        this.activity = activity;
    }

    public void setOrderActionListener(OrderActionListener listener) {
        actionListener = listener;
    }

    @Override
    public int getCount() {
        // Counts the base class's items list and shows no rows when that list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        // Layout id handed to BaseListAdapter for each row.
        return R.layout.my_order_adapter;
    }

    @Override
    public View bindView(final int position, View convertView, BaseListAdapter<OrderCache>.ViewHolder holder) {

        // Each row needs at least one order detail, because name, count, price and image all come
        // from getOrderDetails().get(0), which throws on an empty list.
        final OrderCache orderCache = items.get(position);

        TextView tv_order_date = (TextView) holder.findView(R.id.tv_order_date);//下单日期
        TextView tv_order_number = (TextView) holder.findView(R.id.tv_order_number);//订单编号
        TextView tv_order_state = (TextView) holder.findView(R.id.tv_order_state); //订单状态
        ImageView iv_order_img = (ImageView) holder.findView(R.id.iv_order_img);//商品图片
        TextView tv_order_name = (TextView) holder.findView(R.id.tv_order_name); //商品名称
        TextView tv_order_eatnum = (TextView) holder.findView(R.id.tv_order_eatnum); //商品个数
        TextView tv_order_money = (TextView) holder.findView(R.id.tv_order_money); //商品金额
        TextView tv_order_numsum = (TextView) holder.findView(R.id.tv_order_numsum); //商品合计数量
        TextView tv_order_moneysum = (TextView) holder.findView(R.id.tv_order_moneysum); //订单合计金额
        TextView tv_order_statetwo = (TextView) holder.findView(R.id.tv_order_state_two); //订单状态操作

        tv_order_date.setText(orderCache.getCreateDate());

        tv_order_number.setText("订单编号" + orderCache.getId());
        tv_order_state.setText(orderCache.getOrderStateUTF8());
        tv_order_name.setText(orderCache.getOrderDetails().get(0).getGoodsName());
        // The count is shown as a multiplier, e.g. a buy count of 2 gives "*2".
        tv_order_eatnum.setText("*" + orderCache.getOrderDetails().get(0).getBuyCount());
        tv_order_money.setText("￥" + ImageLoaderUtil
                .formatPrice(orderCache.getOrderDetails().get(0).getBuyNeedPayMoney()));
        // The item count is the number of detail entries, not the sum of their buy counts. Two
        // details bought 3 and 1 times read 共2件商品, followed by the formatted total, which includes
        // delivery.
        tv_order_moneysum.setText("共" + orderCache.getOrderDetails().size() + "件商品   合计" + ImageLoaderUtil.formatPrice(orderCache.getAllPayMoney()) + "(含配送费)");

        // The first detail's image loads only when the application instance exists and its URL is
        // non-empty. Otherwise the default avatar drawable fills the slot.
        if (RKApplication.app != null && !TextUtils.isEmpty(orderCache.getOrderDetails().get(0).getImgUrl())) {
            ImageLoaderUtil.displayImage(orderCache.getOrderDetails().get(0).getImgUrl(), iv_order_img,
                    RKApplication.app.getImageOptions());

        } else {
            iv_order_img.setImageResource(R.drawable.default_avatar);
        }
        // Clears any action left on the recycled view first, so only the 1000, 6000 and 7000
        // branches make it clickable again; setOnClickListener turns clickable back on.
        tv_order_statetwo.setOnClickListener(null);
        tv_order_statetwo.setClickable(false);
        // Codes 1000 to 5000 color the state text red, while 6000 and 7000 use the regular font
        // color. Any other code leaves the action unclickable and changes no colors or text here.
        if (orderCache.getOrderState() == 1000) {//去支付
            tv_order_state.setTextColor(context.getResources().getColor(R.color.red));
            tv_order_statetwo.setBackgroundResource(R.drawable.chat_ll_blue_bg);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("去支付");
            tv_order_statetwo.setOnClickListener(new OrderPayClickListener(this, orderCache));
        } else if (orderCache.getOrderState() == 2000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.red));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("");
        } else if (orderCache.getOrderState() == 3000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.red));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("");
        } else if (orderCache.getOrderState() == 4000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.red));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("");
        } else if (orderCache.getOrderState() == 5000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.red));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("");
        } else if (orderCache.getOrderState() == 6000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.common_font_color));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.common_main));
            tv_order_statetwo.setText("删除");
            tv_order_statetwo.setOnClickListener(new OrderDeleteClickListener(this, orderCache));
        } else if (orderCache.getOrderState() == 7000) {
            tv_order_state.setTextColor(context.getResources().getColor(R.color.common_font_color));
            tv_order_statetwo.setBackgroundResource(R.color.transparent);
            tv_order_statetwo.setTextColor(context.getResources().getColor(R.color.white));
            tv_order_statetwo.setText("删除");
            tv_order_statetwo.setOnClickListener(new OrderRemoveClickListener(this, orderCache));
        }

        // The comment area shows only when the order has a doctor comment. The red marker inside
        // follows isFlag and is set only while the area is visible.
        RelativeLayout rl_isshow = (RelativeLayout) holder.findView(R.id.rl_isshow);
        if (!orderCache.getDoctorComment().isEmpty()) {
            rl_isshow.setVisibility(View.VISIBLE);

            TextView tv_red = (TextView) holder.findView(R.id.tv_red);
            if (orderCache.isFlag()) {
                tv_red.setVisibility(View.VISIBLE);
            } else {
                tv_red.setVisibility(View.GONE);
            }
        } else {
            rl_isshow.setVisibility(View.GONE);
        }

        // The listener is attached even when the area is gone. A gone view gets no clicks, so it
        // acts only when the area is shown.
        rl_isshow.setOnClickListener(new OrderCommentClickListener(this, orderCache));
        return convertView;
    }

    /**
     * Callback that takes an order id and a price, registered through setOrderActionListener.
     */
    public interface OrderActionListener {
        public void onOrderAction(String orderId, float price);
    }

    /**
     * 设置订单列表（复制一份，之后的分页结果通过 addOrders 追加）
     */
    public void setOrders(List<OrderCache> orders) {
        setData(new ArrayList<OrderCache>(orders));
    }

    /**
     * Appends a further page through the base class's addData after setOrders has set the first
     * page.
     */
    public void addOrders(List<OrderCache> orders) {
        addData(orders);
    }
}
