package com.lanmemex.android.health.entity.pojo;

/**
 * 修改收货地址
 */
public class UpdateAddressPojo extends BasePojo {
}
