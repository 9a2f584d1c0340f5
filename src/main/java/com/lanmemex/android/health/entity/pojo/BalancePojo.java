/*
 * Request body for a balance payment, filled only through setters since it has no constructor of
 * its own; BasePojo's constructor still sets uid.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class BalancePojo extends BasePojo implements Serializable {
	/**
	 * amount and balanceType stay 0 until set, so an unset balanceType carries the first code
	 * listed for it.
	 */
	private int amount;//	支付金额
	private String authorization;//	授权码
	private int balanceType;//	0充值支付 2消费支付
	private String paymentPassword;//	支付密码
	
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public String getAuthorization() {
		// A null authorization and a null password both come back as empty strings.
		return authorization == null ? "" : authorization;
	}
	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
	public int getBalanceType() {
		return balanceType;
	}
	public void setBalanceType(int balanceType) {
		this.balanceType = balanceType;
	}
	public String getPaymentPassword() {
		return paymentPassword == null ? "" : paymentPassword;
	}
	public void setPaymentPassword(String paymentPassword) {
		this.paymentPassword = paymentPassword;
	}

}
