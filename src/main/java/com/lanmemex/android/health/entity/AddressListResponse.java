/*
 * Holds two separate lists of AddressListItem, stored under enable and unable names, each with a
 * plain getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class AddressListResponse implements Serializable {
    private List<AddressListItem> enableAddressList;        // 可用地址列表
    private List<AddressListItem> unableAddressList;        // 不可用地址列表

    /**
     * Returns the stored list itself, so null stays null and changes the caller makes to the list
     * show up here.
     */
    public List<AddressListItem> getEnableAddressList() {
        return enableAddressList;
    }

    public void setEnableAddressList(List<AddressListItem> enableAddressList) {
        this.enableAddressList = enableAddressList;
    }

    public List<AddressListItem> getUnableAddressList() {
        return unableAddressList;
    }

    public void setUnableAddressList(List<AddressListItem> unableAddressList) {
        this.unableAddressList = unableAddressList;
    }
}
