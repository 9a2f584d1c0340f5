/*
 * Stand-in for com.umeng.qq.handler.UmengQQHandler (Umeng share SDK): the QQ login handler; QQ is not installed here.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

public class UmengQQHandler extends UMSSOHandler {

    public UmengQQHandler() {
        super(SHARE_MEDIA.QQ);
    }
}
