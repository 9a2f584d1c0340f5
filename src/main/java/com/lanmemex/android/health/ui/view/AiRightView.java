/*
 * Question bubble on the right side of the Q&A chat. The question content is turned into text the
 * same way as replies, and the panel stays hidden until AiRightShowRunnable runs after the delay.
 * Suggested questions are made clickable, and their clicks go to AiRightFaqClickListener, which is
 * handed this view and its response.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.FAQReplyResponse;

/**
 * 智能问答 右侧问题：推荐的问题点击后提问，延时显示
 */
public class AiRightView extends LinearLayout {

    Handler handler;
    FAQReplyResponse response;
    View rightPanel;

    /**
     * @param delaySeconds 延时显示的秒数
     * @param clickable    是否可点击提问（推荐问题）
     * @param first        是否第一条推荐问题（第一条前显示提示）
     */
    public AiRightView(Context context, FAQReplyResponse response, Handler handler, float delaySeconds,
                       boolean clickable, boolean first) {
        super(context);
        this.response = response;
        this.handler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.voice_right_view, this, true);
        rightPanel = view.findViewById(R.id.rightPanel);
        view.findViewById(R.id.rl_img).setVisibility(View.GONE);
        GifTextView textView = (GifTextView) view.findViewById(R.id.tv_right);
        // A missing question gives empty text.
        String question = response.getFaqQuestion() == null ? "" : AiLeftView.parseText(response.getFaqQuestion().getQuestionContent());
        // The hint prefix is added only when the bubble is both clickable and the first
        // suggestion.
        textView.setText(clickable && first ? "您可能想问：" + question : question);
        if (clickable) {
            textView.setOnClickListener(new AiRightFaqClickListener(this));
        }
        rightPanel.setVisibility(View.INVISIBLE);
        // Seconds become milliseconds, e.g. 0.5 becomes 500.
        handler.postDelayed(new AiRightShowRunnable(this), (long) (delaySeconds * 1000));
    }
}
