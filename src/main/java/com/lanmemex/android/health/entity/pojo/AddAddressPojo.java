package com.lanmemex.android.health.entity.pojo;

/**
 * 新增收货地址
 */
public class AddAddressPojo extends BasePojo {
}
