/*
 * Inflates a row that shows an IntelligentSpeech's text in a light-coloured panel on a transparent
 * background with the image area hidden, then sends code 10129 to the given handler once the text
 * is bound.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.IntelligentSpeech;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 语音结果右视图
 */
public class VoiceRightView extends LinearLayout {

    private Context context;
    private GifTextView textView;
    private LinearLayout rightPanel;
    private RelativeLayout imageLayout;
    private Handler handler;
    private IntelligentSpeech speech;

    /**
     * Inflates nothing, so a view built only this way has no children.
     */
    public VoiceRightView(Context context) {
        super(context);
    }

    public VoiceRightView(Context context, IntelligentSpeech speech, Handler handler) {
        this(context);
        // context must be set before initViews, which inflates the layout with it.
        this.context = context;
        this.handler = handler;
        this.speech = speech;
        initViews();
        bindSpeech();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_right_view, this, true);
        textView = (GifTextView) view.findViewById(R.id.tv_right);
        rightPanel = (LinearLayout) view.findViewById(R.id.rightPanel);
        imageLayout = (RelativeLayout) view.findViewById(R.id.rl_img);
    }

    private void bindSpeech() {
        // A null speech leaves the layout at its default visibility and sends no message.
        if (speech != null) {
            rightPanel.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            textView.setBackgroundResource(R.color.transparent);
            textView.setTextColor(getResources().getColor(R.color.common_font_color_light));
            textView.setText(speech.getText());
            HandlerUtil.sendMessageCode(handler, 10129);
        }
    }

}
