/*
 * Holds the parameters for creating an order: address, courier, order type, memo, start send date,
 * buyer, origin and the goods bought. There is no constructor with arguments, so callers fill
 * every field through setters, and unset ints stay 0. Three getters swap null for an empty value,
 * so readers never get null for the memo, the start send date or the item list.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.BuyGoodsDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成订单参数
 */
public class SaveOrderPojo extends BasePojo implements Serializable{
    private int addressId;
    private int courierId;
    private int orderType;
    private String memo;
    private String startSendDate;
    private int buyerId;
    private int origin;
    private List<BuyGoodsDetail> buyItems;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public List<BuyGoodsDetail> getBuyItems() {
        // When no list was set, a new empty ArrayList is returned on each call, so adding items to
        // it stores nothing in this object; only setBuyItems does.
        return buyItems == null ? new ArrayList<BuyGoodsDetail>() : buyItems;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setBuyItems(List<BuyGoodsDetail> buyItems) {
        this.buyItems = buyItems;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getMemo() {
        // A memo that was never set reads as an empty string rather than null.
        return memo == null ? "" : memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getStartSendDate() {
        return startSendDate == null ? "" : startSendDate;
    }

    public void setStartSendDate(String startSendDate) {
        this.startSendDate = startSendDate;
    }
}
