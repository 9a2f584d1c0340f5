/*
 * Wraps a single sound element, built either from a received message or from a recorded file and
 * its duration in seconds. bind shows the duration followed by a double quote, e.g. 5 becomes 5",
 * and makes a click anywhere on the bubble play the element's path.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;

/**
 * 语音消息
 */
public class VoiceMessage extends ChatMessage2 {

    public VoiceMessage(TIMMessage message) {
        super(message);
    }

    /**
     * @param duration 时长(秒)
     * @param filePath 录音文件
     */
    public VoiceMessage(long duration, String filePath) {
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler) {
        LinearLayout bubble = getBubbleView(holder);
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        TextView textView = new TextView(context);
        textView.setText(elem.getDuration() + "\"");
        bubble.addView(textView);
        // 点击播放
        bubble.setOnClickListener(new VoicePlayListener(elem.getPath()));
        showStatus(holder);
    }
}
