/*
 * Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat OpenSDK): the app's link to WeChat. The one
 * WXAPIFactory gives stands for a phone without WeChat, so nothing here sends or pays.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
