/*
 * Holds a list of OrderCache. Its getter returns a new, unstored empty ArrayList when no list was
 * set, so callers can loop without a null check, but items added to that empty list are not kept.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListWithCount implements Serializable {
    private List<OrderCache> orderList;

    public List<OrderCache> getOrderList() {
        return orderList == null ? new ArrayList<OrderCache>() : orderList;
    }

    public void setOrderList(List<OrderCache> orderList) {
        this.orderList = orderList;
    }
}
