/*
 * Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat OpenSDK): the app's link to WeChat. The app never
 * creates one, so nothing here sends or pays.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
