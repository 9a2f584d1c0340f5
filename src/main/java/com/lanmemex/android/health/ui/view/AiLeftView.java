/*
 * Answer bubble in the smart Q&A chat. The reply content, a JSON message, is turned into plain
 * text and put in a hidden text view, and AiLeftLoadingRunnable is posted on the shared handler
 * after delaySeconds. That runnable and AiLeftDoneRunnable are both given this view and use its
 * package-visible fields.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.model.message.ChatMessage;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.AiChatMessage;
import com.lanmemex.android.health.entity.FAQReplyResponse;
import com.tencent.TIMElem;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能问答 左侧回复：先显示加载动画，延时后显示回复文字
 */
public class AiLeftView extends LinearLayout {

    GifTextView textView;
    View bgLayout;
    SimpleDraweeView loadingView;
    Handler handler;
    float delaySeconds;
    /**
     * Created once per view, so the same instance can be posted to or removed from the handler.
     */
    Runnable delayedHideRunnable = new AiLeftDoneRunnable(this);
    private String text;

    public AiLeftView(Context context, FAQReplyResponse response, float delaySeconds, Handler handler) {
        super(context);
        this.delaySeconds = delaySeconds;
        this.handler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.voice_left_view, this, true);
        textView = (GifTextView) view.findViewById(R.id.tv_left);
        loadingView = (SimpleDraweeView) view.findViewById(R.id.iv_aiload);
        bgLayout = view.findViewById(R.id.rl_bg);
        view.findViewById(R.id.ivDoctorAvatar).setVisibility(View.GONE);

        // A missing reply gives empty text through parseText.
        text = parseText(response.getReply() == null ? null : response.getReply().getReplyContent());
        textView.setText(text);
        // INVISIBLE rather than GONE keeps the bubble's space in the layout while loading.
        textView.setVisibility(View.INVISIBLE);
        // Seconds become milliseconds, e.g. 1.5 becomes 1500.
        handler.postDelayed(new AiLeftLoadingRunnable(this), (long) (delaySeconds * 1000));
    }

    /**
     * 回复内容是消息 json，取出其中的文字
     */
    static String parseText(String body) {
        // A null or empty body returns "" without parsing.
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        // The JSON is parsed into AiChatMessage and wrapped as a ChatMessage; its elements are
        // collected in order and joined into text. Malformed JSON makes Gson throw.
        AiChatMessage message = new Gson().fromJson(body, AiChatMessage.class);
        ChatMessage chatMessage = new AiChatMessageWrapper(message);
        List<TIMElem> elements = new ArrayList<>();
        for (int i = 0; i < chatMessage.getMessage().getElementCount(); i++) {
            elements.add(chatMessage.getMessage().getElement(i));
        }
        return AiChatMessageWrapper.getElementsText(elements);
    }

    public String getText() {
        return text;
    }

    /**
     * @param color 0：朗读中（浅色），其他：普通
     */
    public void setTextColor(int color) {
        // 0 selects the light color used while the text is read aloud; any other value restores
        // the normal color.
        if (color == 0) {
            textView.setTextColor(getResources().getColor(R.color.common_font_color_light));
        } else {
            textView.setTextColor(getResources().getColor(R.color.common_font_color));
        }
    }
}
