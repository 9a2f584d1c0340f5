/*
 * Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat OpenSDK). There is no WeChat here: the IWXAPI
 * it gives cannot register the app nor send a request (both answer false), so nothing is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
