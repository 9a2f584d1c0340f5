/*
 * Holds the cache subdirectory for chat media. init must run before getDir, which otherwise
 * returns null.
 */
package com.lanmemex.android.health.chat.store.local;

import android.content.Context;

import java.io.File;

/**
 * 本地聊天文件(图片、语音、文件)的存放目录
 */
public class ChatStore {
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getCacheDir(), "chat");
        dir.mkdirs();
    }

    public static File getDir() {
        return dir;
    }
}
