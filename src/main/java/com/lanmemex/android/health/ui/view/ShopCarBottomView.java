/*
 * Bottom shopping-cart bar for a food menu: it keeps the chosen dishes keyed by goods id, shows
 * one ShopCarItemView row per dish, and shows the running count, price, packing fee and calorie
 * gap. Callers add and remove dishes with addGood, removeGood and setNum, and rows report back
 * through the CartItemListener callbacks. Every change ends in refreshTotal, which rebuilds all
 * totals from cartGoods, writes per-type counts into the FoodMainJson menu data and then notifies
 * the CartChangeListener. showSpotHours switches between the cart and a closed-hours notice, and
 * the notice also blocks addGood.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.FoodMainJson;
import com.lanmemex.android.health.entity.GoodsMainNewResponse;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.entity.OrderEntity;
import com.lanmemex.android.health.entity.SpotHoursVo;
import com.lanmemex.android.health.entity.pojo.OperateCartPojo;
import com.lanmemex.android.health.util.ImageFrameAnimator;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class ShopCarBottomView extends FrameLayout implements ShopCarItemView.CartItemListener, ImageFrameAnimator.OnAnimationEndListener {
    OrderEntity order;
    /**
     * Target calories that refreshTotal compares against the summed heat of the cart. It is set
     * through setKaluoliTotal and is 0 until then, so any cart reads as over the target.
     */
    private double kaluoliTotal = 0;
    /**
     * This total, totalCount and packMoney are zeroed and rebuilt from cartGoods on every
     * refreshTotal call. They are never updated in place.
     */
    double totalPrice = 0;
    int totalCount = 0;
    double packMoney = 0;
    public TextView tvSum;
    private TextView tvMoney, tvPsf;
    private ImageView ivCar;
    private FrameLayout flCar;
    private TextView tvBuy;
    private LinearLayout llList;
    private TextView tvTips;

    private ImageFrameAnimator cartAnimator;
    private FrameLayout shopBottom;

    /**
     * Holds the caller's own NavGoodContent objects, keyed by goods id. Quantities are kept in
     * each object's sum field, so changes here are visible to every other holder of that object.
     */
    Map<Integer, NavGoodContent> cartGoods;

    /**
     * This is the only constructor that sets handler and listener; the other two constructors
     * leave them null. The handler is passed on to each ShopCarItemView.
     */
    public ShopCarBottomView(@NonNull Context context, Handler handler, CartChangeListener listener) {
        super(context);
        initView(context);
        this.handler = handler;
        this.listener = listener;
    }

    public ShopCarBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopCarBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FoodMainJson getFoodMainJson() {
        return foodMainJson;
    }

    public void setFoodMainJson(FoodMainJson foodMainJson) {
        this.foodMainJson = foodMainJson;
    }

    public TextView getTv_sum() {
        return tvSum;
    }

    private TextView tvBoxMoney;
    private Context context;
    View mask;
    LinearLayout llShopContent;
    private TextView tvShopTip;


    public int getOrderType() {
        return orderType;
    }

    int orderType;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Sets each dish's sum to 0 before clearing the map, so menu items that share those objects
     * also drop back to zero. The rows, the map and the expanded list are then removed, and
     * refreshTotal recomputes everything as an empty cart.
     */
    public void clearCart() {
        for (NavGoodContent good : cartGoods.values()
        ) {
            good.setSum(0);
        }
        llList.removeAllViews();
        cartGoods.clear();
        llShopContent.setVisibility(GONE);
        refreshTotal();
    }

    private LinearLayout llCar, llReset;
    private TextView tvReset;

    /**
     * When vo says the shop is outside its hours, the cart area is hidden and the foreshow message
     * is shown in llReset. addGood checks that llReset is shown and ignores additions while it is
     * visible.
     */
    public void showSpotHours(SpotHoursVo vo, String shopSpotHours) {
        if (vo.isInSpotHours()) {
            llReset.setVisibility(GONE);
            llCar.setVisibility(VISIBLE);
            flCar.setVisibility(VISIBLE);
        } else {
            llReset.setVisibility(VISIBLE);
            llCar.setVisibility(GONE);
            flCar.setVisibility(GONE);
            tvReset.setText(vo.getForeshowMsg());
        }

    }

    /**
     * Creates cartGoods first, so the map exists before any other method can use it. The
     * shopcar_bottom_view layout is inflated straight into this FrameLayout, and then the child
     * views are looked up and their click handlers are attached.
     */
    private void initView(Context context) {
        cartGoods = new HashMap<>();
        this.context = context;
        View root = View.inflate(context, R.layout.shopcar_bottom_view, this);
        tvMoney = (TextView) root.findViewById(R.id.tv_money);
        tvPsf = (TextView) root.findViewById(R.id.tv_psf);
        tvSum = (TextView) root.findViewById(R.id.tv_sum);
        ivCar = (ImageView) root.findViewById(R.id.iv_car);
        flCar = (FrameLayout) root.findViewById(R.id.fl_car);
        llCar = (LinearLayout) root.findViewById(R.id.ll_car);
        tvReset = (TextView) root.findViewById(R.id.tv_reset);
        llReset= (LinearLayout) root.findViewById(R.id.ll_reset);
        tvBuy = (TextView) root.findViewById(R.id.tv_buy);
        llList = (LinearLayout) root.findViewById(R.id.ll_list);
        tvTips = (TextView) root.findViewById(R.id.tv_tips);
        tvShopTip= (TextView) root.findViewById(R.id.tv_shop_tip);
        shopBottom = (FrameLayout) root.findViewById(R.id.shop_bottom);
        mask = root.findViewById(R.id.zhezhao);
        mask.setOnClickListener(new ShopCarHideClickListener(this));
        tvBoxMoney = (TextView) root.findViewById(R.id.tv_boxmoney);
        llShopContent = (LinearLayout) root.findViewById(R.id.ll_shop_content);


        root.findViewById(R.id.tv_clear).setOnClickListener(new ShopCarDelegateClickListener(this));
        // The animator is built only after ivCar has been looked up, because it draws its frames
        // into that view.
        cartAnimator = new ImageFrameAnimator(ivCar, ViewUtil.getCartFrames(), 40, this);


        flCar.setOnClickListener(new ShopCarToggleClickListener(this));


        //购物车内的去结算按钮监听
        tvBuy.setOnClickListener(new  CheckoutClickListener(this,context));
    }


    /**
     * llReset.isShown() is true only while this view is attached and every ancestor is visible. A
     * duplicate add increments the stored object, while a new dish is stored and addCartItem sets
     * its sum to 1 and appends a row.
     */
    public void addGood(NavGoodContent good) {
        if (llReset.isShown())
            return;
        NavGoodContent existing = cartGoods.get(good.getGoodsId());
        // Asks the cart icon animator for frame 0 on every accepted add, whether the dish is new
        // or already in the cart.
        cartAnimator.scheduleFrame(0);
        if (existing != null) {
            existing.setSum(existing.getSum() + 1);
            updateCartItem(existing);
        } else {
            cartGoods.put(good.getGoodsId(), good);
            addCartItem(good);
        }
        refreshTotal();
    }

    public void showShopBottom() {
        shopBottom.setVisibility(View.VISIBLE);
    }

    public void hideShopBottom() {
        shopBottom.setVisibility(View.GONE);
    }

    /**
     * A quantity of 1 removes the whole entry through onRemove, and higher quantities are
     * decremented by one. An id that is not in the cart still goes through onRemove, which zeroes
     * that object's sum and refreshes the totals.
     */
    public void removeGood(NavGoodContent good) {
        NavGoodContent existing = cartGoods.get(good.getGoodsId());
        if (existing != null) {
            if (existing.getSum() == 1) {
                onRemove(good);
            } else {
                existing.setSum(existing.getSum() - 1);
                updateCartItem(existing);
                refreshTotal();
            }
        } else {
            onRemove(good);
        }
    }

    private FoodMainJson foodMainJson;

    /**
     * The empty-cart branch greys out the icon and the buy button and collapses the list and mask.
     * The sums and texts below run only when foodMainJson is set, so without it neither the labels
     * nor the listener are updated.
     */
    public void refreshTotal() {
        if (cartGoods.size() > 0) {
            tvSum.setVisibility(View.VISIBLE);
            tvBuy.setBackgroundResource(R.color.common_main);
        } else {
            ivCar.setImageResource(R.drawable.shop_car_icon_grey);
            tvSum.setVisibility(INVISIBLE);
            tvSum.setText("0");
            tvBuy.setBackgroundResource(R.color.common_grey_color);
            llShopContent.setVisibility(GONE);
            mask.setVisibility(GONE);
        }
        totalPrice = 0;
        totalCount = 0;
        packMoney = 0;
        //清空菜单项数据里面的sum
        float total_heat = 0;
        if (foodMainJson != null) {
            // Per-type counts are cleared first, because the loop below adds every cart dish onto
            // its type's sum.
            for (GoodsMainNewResponse resp : foodMainJson.getData()
                    ) {
                resp.setSum(0);

            }
            for (NavGoodContent value : cartGoods.values()) {
                // Example: a dish priced 12.5 with sum 2 adds 25 here, and a packMoney of 1 adds 2
                // to packMoney.
                totalPrice += ImageLoaderUtil.multiply(value.getPrice(), value.getSum());
                total_heat += ImageLoaderUtil.multiply(value.getHeat(), value.getSum());
                if (value.getSum() > 1) {
                    tvShopTip.setVisibility(VISIBLE);
                } else {
                    tvShopTip.setVisibility(GONE);
                }
                totalCount += value.getSum();
                packMoney += ImageLoaderUtil.multiply(value.getPackMoney(), value.getSum());
                //根据类型确定其属于哪个实体类，求出该类的总值
                for (GoodsMainNewResponse resp : foodMainJson.getData()
                        ) {
                    // Dishes that share a typeId add up, so a category with two dishes at sums 2
                    // and 1 gets a sum of 3.
                    if (value.getTypeId() == resp.getTypeId()) {
                        resp.setSum(value.getSum() + resp.getSum());
                    }
                }
            }
            tvSum.setText(totalCount + "");
            // Packing fees are added into the total only after the loop. With the example above,
            // 25 + 2 gives a displayed total of ￥27.
            totalPrice = ImageLoaderUtil.add(totalPrice, packMoney);
            packMoney = ImageLoaderUtil.round(packMoney, 2);
            tvBoxMoney.setText("￥" + ImageLoaderUtil.formatPrice(packMoney));
            tvMoney.setText("￥" + ImageLoaderUtil.formatPrice(totalPrice));
            // 与标准卡路里的差值
           double remain= Math.round((kaluoliTotal  - total_heat) * 100) / 100.0;
            if (remain>0) {
                tvTips.setText("距标准还差" + remain + "千卡");
                tvTips.setBackgroundResource(R.color.color_difference);
            } else {
                tvTips.setText("距标准已超出" + Math.abs(remain) + "千卡");
                tvShopTip.setVisibility(VISIBLE);
                tvTips.setBackgroundResource(R.color.color_outof);
            }
            // The listener is null unless the view was built with the three-argument constructor.
            listener.onCartChanged();
        }
    }

    /**
     * Sets sum to 1 on the stored object. The goods id becomes the row tag, which removeCartItem,
     * updateCartItem and setNum use to find this row again.
     */
    private void addCartItem(NavGoodContent good) {
        good.setSum(1);
        ShopCarItemView item = new ShopCarItemView(context, good, this, handler);
        item.setTag(good.getGoodsId());
        llList.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The loop stops at the first row whose tag matches, so each goods id is expected to have one
     * row at most.
     */
    private void removeCartItem(NavGoodContent good) {
        for (int i = 0; i < llList.getChildCount(); i++) {
            View view = llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (good.getGoodsId() == tag) {
                llList.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Rows are cast to ShopCarItemView, which holds because llList only receives rows from
     * addCartItem.
     */
    private void updateCartItem(NavGoodContent good) {
        for (int i = 0; i < llList.getChildCount(); i++) {
            ShopCarItemView view = (ShopCarItemView) llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag == good.getGoodsId()) {
                view.setValue(good);
                break;
            }
        }
    }

    /**
     * 根据传入的信息更改购物车信息
     *
     * @param object 传入的类
     */
    public void setNum(OperateCartPojo object) {

        // A flag of 2 raises the matching row by one, and any other value lowers it. Lowering a
        // row at quantity 1 calls onRemove through the row's listener. An unknown gid changes
        // nothing.
        for (int i = 0; i < llList.getChildCount(); i++) {
            ShopCarItemView view = (ShopCarItemView) llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag == object.getGid()) {
                if (object.getFlag() == 2) {
                    view.increase();
                } else {
                    view.decrease();
                }
                break;
            }
        }

    }

    /**
     * Both values are only stored here; nothing in this view reads them.
     */
    public void setDeliveryInfo(double baseFee, double deliveryFee) {
        this.baseFee = baseFee;
        this.deliveryFee = deliveryFee;
    }

    public double getKaluoliTotal() {
        return kaluoliTotal;
    }

    public void setKaluoliTotal(double kaluoliTotal) {
        this.kaluoliTotal = kaluoliTotal;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    int shopId;
    String remark;
    private Handler handler;
    double deliveryFee;
    double baseFee;

    /**
     * Called by a row when its quantity would fall below 1, and also by removeGood. It clears the
     * row, the map entry and the sum, then recomputes the totals.
     */
    @Override
    public void onRemove(NavGoodContent good) {
        good.setSum(0);
        removeCartItem(good);
        cartGoods.remove(good.getGoodsId());
        refreshTotal();
    }

    /**
     * Lets a row ask the bar to recompute all of its totals.
     */
    @Override
    public void onTotalChanged() {
        refreshTotal();
    }

    /**
     * Required by ImageFrameAnimator.OnAnimationEndListener; nothing happens when the cart
     * animation finishes.
     */
    @Override
    public void onAnimationEnd(View view, ImageFrameAnimator anim) {
    }
    /**
     * Fired at the end of refreshTotal once the totals and per-type sums are up to date.
     */
    public interface CartChangeListener {
        void onCartChanged();
    }


    private CartChangeListener listener;

}
