/*
 * One cart row showing a dish's name, unit price, quantity and total energy, with plus and minus
 * buttons. The row edits the sum field of the shared NavGoodContent object directly. When the
 * quantity would fall below 1, the row hands the removal to its CartItemListener instead of
 * decrementing.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class ShopCarItemView extends LinearLayout {
    private TextView tvFoodName;
    private TextView tvFoodEnergy;
    private TextView tvFoodPrice;
    private TextView tvSum;
    private ImageView ivMinus;
    private ImageView ivAdd;
    private NavGoodContent goods;


    /**
     * checked is never read in this class.
     */
    private boolean checked = false;
    CartItemListener listener;
    private Handler handler;


    public ShopCarItemView(Context context) {
        super(context);
    }

    /**
     * The listener receives the removal requests, and the handler is only stored.
     */
    public ShopCarItemView(Context context, NavGoodContent good, CartItemListener listener, Handler handler) {
        super(context);
        this.listener = listener;
        this.handler=handler;
        initViews(context, good);
    }

    private void initViews(Context context, NavGoodContent good) {
        View root = View.inflate(context, R.layout.shop_car_item, this);
        tvFoodName = (TextView) root.findViewById(R.id.tv_food_name);
        tvFoodEnergy = (TextView) root.findViewById(R.id.tv_food_engry);
        tvFoodPrice = (TextView) root.findViewById(R.id.tv_food_price);
        tvSum = (TextView) root.findViewById(R.id.tv_sum);
        ivMinus = (ImageView) root.findViewById(R.id.iv_jian);
        ivAdd = (ImageView) root.findViewById(R.id.iv_add);
        bindClicks();

        setValue(good);
    }

    /**
     * Rebinds the row to good and redraws every label. Energy is shown as heat × sum, so a heat of
     * 120 with a sum of 3 shows 360.
     */
    public void setValue(NavGoodContent good) {
        this.goods = good;
        tvFoodName.setText(goods.getGoodsName());
        goods.setSum(good.getSum());
        tvFoodEnergy.setText((goods.getHeat() * goods.getSum()) + "千卡");
        tvFoodPrice.setText("￥ " + ImageLoaderUtil.formatPrice(goods.getPrice()));
        tvSum.setText("" + goods.getSum());
    }


    private void bindClicks() {
        ivAdd.setOnClickListener(new ShopCarItemAddClickListener(this));
        ivMinus.setOnClickListener(new ShopCarItemRemoveClickListener(this));
    }

    /**
     * Changes only this row's labels and the shared sum; the listener is not called here.
     */
    public void increase() {
        goods.setSum(goods.getSum() + 1);
        tvSum.setText("" + goods.getSum());
        tvFoodEnergy.setText(goods.getHeat() * goods.getSum() + "卡");

    }



    /**
     * At quantity 1 the row does not touch the sum itself; the listener removes the row and zeroes
     * the sum. With no listener set, nothing changes.
     */
    public void decrease() {
        if (goods.getSum() == 1) {
            if (listener != null) {
                listener.onRemove(goods);
            }
        } else {
            goods.setSum(goods.getSum() - 1);
            tvSum.setText("" + goods.getSum());
            tvFoodEnergy.setText(goods.getHeat() * goods.getSum() + "卡");
        }
    }

    /**
     * The host cart implements this interface to remove rows and recompute its totals.
     */
    public interface CartItemListener {
        void onRemove(NavGoodContent good);

        void onTotalChanged();
    }
}
