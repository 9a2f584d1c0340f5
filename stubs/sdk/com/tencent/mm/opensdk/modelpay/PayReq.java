/*
 * Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat OpenSDK): a payment request, as the app fills it.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
