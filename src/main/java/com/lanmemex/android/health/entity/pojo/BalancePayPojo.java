/*
 * Request body for a payment, made of an order type, a pay log id and a payment password, plus
 * BasePojo's fields.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class BalancePayPojo extends BasePojo implements Serializable {
	/*** 	订单类型：101绿通挂号 102预约挂号 103电子处方 110商品下单 	 ***/
	private int orderType;
	private String payLogId;//	json数据的id（对应order中的id）

	private String paymentPassword;//	支付密码

	public BalancePayPojo(int orderType, String payLogId,
			String paymentPassword) {
		super();
		this.orderType = orderType;
		this.payLogId = payLogId;
		this.paymentPassword = paymentPassword;
	}

	public String getPaymentPassword() {
		// Returns the stored password even when it is null, unlike getPayLogId, which turns null
		// into an empty string.
		return paymentPassword;
	}

	public void setPaymentPassword(String paymentPassword) {
		this.paymentPassword = paymentPassword;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getPayLogId() {
		return payLogId == null ? "" : payLogId;
	}

	public void setPayLogId(String payLogId) {
		this.payLogId = payLogId;
	}

}
