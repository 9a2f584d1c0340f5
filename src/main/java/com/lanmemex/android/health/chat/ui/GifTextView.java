/*
 * TextView that shows text with each bracketed token such as [name] drawn as an inline emoji image
 * when the name is known. setSpanText scans the string with a regex. It looks each match up in
 * EmojiUtil.emojiMap and then EmojiUtil.emoticons, and lays an ImageSpan over matched tokens. The
 * other two setters only delegate to it, and the handler and isGif arguments are not used.
 */
package com.lanmemex.android.health.chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示带表情的文字：文字中的 [表情名] 换成表情图片
 */
public class GifTextView extends TextView {

    /**
     * Matches an opening bracket, one or more non-bracket characters and a closing bracket. In
     * a[[smile]], only [smile] matches.
     */
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param handler 所在页面的 handler（表情为静态图片，不需要刷新）
     * @param text    文字
     * @param isGif   是否动图
     */
    public void setSpanText(Handler handler, String text, boolean isGif) {
        if (text == null) {
            setText("");
            return;
        }
        // The builder keeps the original characters, so the token text stays in the content and
        // only its drawing changes.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Images are 1.3 times the text size: 20 px text gives 26 px faces.
        int size = (int) (getTextSize() * 1.3f);
        Matcher matcher = FACE.matcher(text);
        while (matcher.find()) {
            Integer resId = EmojiUtil.emojiMap.get(matcher.group());
            // emojiMap wins when a token is in both maps.
            if (resId == null) {
                resId = EmojiUtil.emoticons.get(matcher.group());
            }
            // Tokens found in neither map stay as plain text.
            if (resId != null) {
                Drawable drawable = getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public void setGifText(Handler handler, String text, boolean isGif) {
        setSpanText(handler, text, isGif);
    }

    public void showText(Handler handler, String text, boolean isGif) {
        setSpanText(handler, text, isGif);
    }
}
