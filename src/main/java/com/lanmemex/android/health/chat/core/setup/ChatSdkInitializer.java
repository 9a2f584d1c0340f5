/*
 * Starts the IM SDK's TIMManager singleton with the given context.
 */
package com.lanmemex.android.health.chat.core.setup;

import android.content.Context;

import com.tencent.TIMManager;

/**
 * 初始化IM SDK
 */
public class ChatSdkInitializer {

    public static void init(Context context) {
        TIMManager.getInstance().init(context);
    }
}
