/*
 * Looks up a face name's position among the keys of EmojiUtil.resourceMap, returning -1 when
 * absent.
 */
package com.lanmemex.android.health.chat.core.util;

import com.lanmemex.android.health.chat.ui.EmojiUtil;

import java.util.ArrayList;

/**
 * 表情序号
 */
public class EmojiIndexUtil {

    /**
     * 表情在表情表中的序号，不是表情时为-1
     */
    public static int getIndex(String face) {
        // A fresh list of all keys is built on every call, so each lookup copies the key set and
        // scans it linearly.
        return new ArrayList<String>(EmojiUtil.resourceMap.keySet()).indexOf(face);
    }
}
