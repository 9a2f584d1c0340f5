/*
 * Immutable pairing of a NavGoodContent with a View, both fixed at construction.
 */
package com.lanmemex.android.health.entity;

import android.view.View;

/**
 * 加入购物车的商品和点击的视图（用于动画）
 */
public class ShopTestEntity {
    private NavGoodContent entity;
    /**
     * Because it holds a View reference, this class does not implement Serializable, unlike most
     * of its neighbours.
     */
    private View view;

    public ShopTestEntity(NavGoodContent entity, View view) {
        this.entity = entity;
        this.view = view;
    }

    public NavGoodContent getEntity() {
        return entity;
    }

    public View getView() {
        return view;
    }
}
