/*
 * TextView line in the default font color in which the last occurrence of blueText is colored blue
 * by a span. Null text shows as empty, and a missing keyword leaves all the text plain.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 病历里的一行治疗情况，其中的关键字（治愈情况）标蓝
 */
public class BlueView extends TextView {

    public BlueView(Context context, String text, String blueText) {
        super(context);
        setTextColor(getResources().getColor(R.color.common_font_color));
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(blueText)) {
            // lastIndexOf marks only the final match, e.g. in "A B A" with keyword "A", only the
            // second A turns blue.
            int start = text.lastIndexOf(blueText);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_color)),
                        start, start + blueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }
}
