/*
 * Paged order-list request adding nothing beyond the page fields of PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 我的订单
 */
public class MyOrderPojo extends PagePojo {

    public MyOrderPojo(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }
}
