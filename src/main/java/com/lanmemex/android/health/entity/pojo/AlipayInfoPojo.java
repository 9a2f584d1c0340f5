/*
 * Request body carrying a payment password along with BasePojo's fields.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class AlipayInfoPojo extends BasePojo implements Serializable {
    private String paymentPassword;//	支付密码

    public AlipayInfoPojo(String paymentPassword) {
        super();
        this.paymentPassword = paymentPassword;
    }

    public String getPaymentPassword() {
        // Returns an empty string instead of null, so callers need no null check.
        return paymentPassword == null ? "" : paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

}
