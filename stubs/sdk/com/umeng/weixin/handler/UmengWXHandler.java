/*
 * Stand-in for com.umeng.weixin.handler.UmengWXHandler (Umeng share SDK): the WeChat login handler; WeChat is not
 * installed here.
 */
package com.umeng.weixin.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

public class UmengWXHandler extends UMSSOHandler {

    public UmengWXHandler() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
