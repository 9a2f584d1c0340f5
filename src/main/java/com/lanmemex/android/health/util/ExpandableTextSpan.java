/*
 * Clickable span that folds text longer than MAX_LENGTH characters. apply rebuilds the TextView's
 * text with either the first 100 characters plus "..." and a "全文" label, or the full text plus a
 * "收起" label. The span itself is attached to the label, so onClick flips expanded and calls apply
 * again. Text at or under the limit gets no label and cannot be clicked.
 */
package com.lanmemex.android.health.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 长文本折叠显示，点击“全文/收起”展开或折叠
 */
public class ExpandableTextSpan extends ClickableSpan {

    private static final int MAX_LENGTH = 100;

    private final TextView textView;
    private final String content;
    private int color = Color.BLUE;
    /**
     * Starts false, so the first apply shows the folded form.
     */
    private boolean expanded;

    public ExpandableTextSpan(TextView textView, String content) {
        this.textView = textView;
        this.content = content;
    }

    /**
     * Returns this so it can be chained before apply; the colour takes effect on the next draw.
     */
    public ExpandableTextSpan setColor(int color) {
        this.color = color;
        return this;
    }

    public void apply() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String label;
        // For short text the label is set but never added, because the check below skips it.
        if (expanded || content.length() <= MAX_LENGTH) {
            builder.append(content);
            label = "收起";
        } else {
            // A 150-character text shows characters 0 to 99, then "...", and the span covers the
            // two-character label at 103 to 105.
            builder.append(content.substring(0, MAX_LENGTH)).append("...");
            label = "全文";
        }
        if (content.length() > MAX_LENGTH) {
            int start = builder.length();
            builder.append(label);
            builder.setSpan(this, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and
            // the label could not be clicked.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    @Override
    public void onClick(View widget) {
        expanded = !expanded;
        apply();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Paints the label in the chosen colour and without the default link underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
