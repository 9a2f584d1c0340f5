/*
 * Orders image spans by their start offset in the given Editable, so faces are read in the order
 * they appear.
 */
package com.lanmemex.android.health.chat.core.message;

import android.text.Editable;
import android.text.style.ImageSpan;

import java.util.Comparator;

/**
 * 表情按在输入框中的位置排序
 */
class FaceSpanComparator implements Comparator<ImageSpan> {
    final Editable text;

    FaceSpanComparator(Editable text) {
        this.text = text;
    }

    @Override
    public int compare(ImageSpan left, ImageSpan right) {
        return text.getSpanStart(left) - text.getSpanStart(right);
    }
}
