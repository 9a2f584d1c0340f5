/*
 * Builds and renders messages made of text and face elements. Constructors fill the SDK message
 * from four sources: an existing SDK message, the input box's Editable, a server chat record, or
 * an AI answer. The last two share addElements. bind flattens all elements into one spanned string
 * with buildSpannable and places it in a TextView in the bubble. Face bytes are decoded as UTF-8,
 * and faces known to EmojiUtil.resourceMap are drawn as images.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.lanmemex.android.health.chat.core.util.EmojiIndexUtil;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;
import com.lanmemex.android.health.chat.ui.EmojiUtil;
import com.lanmemex.android.health.entity.AiChatMessage;
import com.lanmemex.android.health.entity.ChatMessage;
import com.lanmemex.android.health.entity.ImElem;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文字消息(文字和表情)
 */
public class AiChatMessageWrapper extends ChatMessage2 {
    /**
     * Face data is stored as the UTF-8 bytes of the face text and decoded with the same charset in
     * buildSpannable, so both sides must agree.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * For subclasses that add their own elements, such as CustomTextMessage. The superclass
     * constructor supplies an empty, self-sent message.
     */
    protected AiChatMessageWrapper() {
    }

    public AiChatMessageWrapper(TIMMessage message) {
        super(message);
    }

    /**
     * 输入框内容：表情为ImageSpan，其余为文字
     */
    public AiChatMessageWrapper(Editable text) {
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise text order, so spans are sorted by start before the gaps
        // between them are cut out.
        Arrays.sort(spans, new FaceSpanComparator(text));
        int start = 0;
        for (ImageSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // Example: for text of length 7 with one face span at 2..5, this adds text 0..2, then
            // face 2..5, and after the loop text 5..7.
            if (start < spanStart) {
                addText(text.subSequence(start, spanStart).toString());
            }
            String face = text.subSequence(spanStart, spanEnd).toString();
            // The face's own characters serve both as the key for the index lookup and as the
            // stored data.
            addFace(EmojiIndexUtil.getIndex(face), face.getBytes(UTF8));
            start = spanEnd;
        }
        if (start < text.length()) {
            addText(text.subSequence(start, text.length()).toString());
        }
    }

    /**
     * 服务器保存的聊天记录
     */
    public AiChatMessageWrapper(ChatMessage chatMessage) {
        addElements(chatMessage.getElem());
    }

    /**
     * 智能问答的消息
     */
    public AiChatMessageWrapper(AiChatMessage aiChatMessage) {
        addElements(aiChatMessage.getList());
    }

    private void addElements(List<ImElem> elems) {
        if (elems == null) {
            return;
        }
        for (ImElem elem : elems) {
            // Type 1 becomes a face. Every other type, including unknown ones, is added as text.
            if (elem.getType() == 1) {
                addFace(elem.getIndex(), elem.getData());
            } else {
                addText(elem.getText());
            }
        }
    }

    protected void addText(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    private void addFace(int index, byte[] data) {
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(index);
        elem.setData(data);
        message.addElement(elem);
    }

    @Override
    public void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler) {
        LinearLayout bubble = getBubbleView(holder);
        List<TIMElem> elems = new ArrayList<TIMElem>();
        boolean hasText = false;
        // hasText becomes true if any element is text, whatever its position.
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasText = true;
            }
        }
        SpannableStringBuilder builder = buildSpannable(elems, context);
        // 没有文字元素时在前面加一个空格
        if (!hasText) {
            builder.insert(0, " ");
        }
        TextView textView = new TextView(context);
        textView.setText(builder);
        bubble.addView(textView);
        showStatus(holder);
    }

    /**
     * 消息元素转为文字，表情显示为图片
     */
    public static SpannableStringBuilder buildSpannable(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            switch (elem.getType()) {
                case Text:
                    builder.append(((TIMTextElem) elem).getText());
                    break;
                case Face:
                    byte[] data = ((TIMFaceElem) elem).getData();
                    // Null face data appends nothing.
                    String face = data == null ? "" : new String(data, UTF8);
                    int start = builder.length();
                    builder.append(face);
                    Integer resId = EmojiUtil.resourceMap.get(face);
                    // Unknown faces stay as their plain characters. Known ones get an ImageSpan
                    // covering exactly the appended range.
                    if (resId != null) {
                        builder.setSpan(new ImageSpan(context, resId), start, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                // Other element types, such as image or sound, contribute nothing.
                default:
                    break;
            }
        }
        return builder;
    }

    /**
     * 消息中的文字(不含表情)
     */
    public static String getElementsText(List<TIMElem> elems) {
        // Faces are dropped, so text, face, text yields the two texts joined.
        StringBuilder builder = new StringBuilder();
        for (TIMElem elem : elems) {
            if (elem.getType() == TIMElemType.Text) {
                builder.append(((TIMTextElem) elem).getText());
            }
        }
        return builder.toString();
    }

    /**
     * 表情文字
     */
    public static SpannableStringBuilder buildFaceSpan(String face) {
        // Plain text without any image span.
        return new SpannableStringBuilder(face);
    }
}
