/*
 * A SideLetterBar under another name. OnLetterUpdateListener adds nothing to
 * LetterChangedListener, so setOnLetterUpdateListener just forwards to setOnLetterChangedListener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录右侧的字母索引条（同城市列表的字母条）
 */
public class QuickIndexBar extends SideLetterBar {

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        setOnLetterChangedListener(listener);
    }

    public interface OnLetterUpdateListener extends LetterChangedListener {
    }
}
