/*
 * Orders ImageSpans by where they start in one Editable, so sorting an array of spans puts them in
 * text order.
 */
package com.lanmemex.android.health.ui;

import android.text.Editable;
import android.text.style.ImageSpan;

import java.util.Comparator;

class SpanStartComparator implements Comparator<ImageSpan> {
    final ChatActivity activity;
    final Editable editable;

    SpanStartComparator(ChatActivity activity, Editable editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public int compare(ImageSpan span1, ImageSpan span2) {
        return compareSpanStarts(span1, span2);
    }

    public int compareSpanStarts(ImageSpan span1, ImageSpan span2) {
        // A span not attached to the editable reports start -1 and so sorts before all others.
        return editable.getSpanStart(span1) - editable.getSpanStart(span2);
    }
}
