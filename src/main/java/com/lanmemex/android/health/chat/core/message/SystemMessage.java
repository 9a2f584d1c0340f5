/*
 * Carries app-defined system events in a custom element. Its data is UTF-8 JSON, with userAction
 * holding an enum name and actionParam holding a string. The string constructor builds this JSON
 * for sending. The message constructor parses it back and uses INVALID for anything unreadable.
 * bind picks a layout by type: TOPIC shows a TopicStatus message in the topic status area, CLOSE
 * shows the parameter in the system text view, and CONSULT shows TopicDetail title and content in
 * a bubble. TYPING and INVALID hide the row.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 系统消息：问诊状态、结束提示、咨询信息、正在输入
 */
public class SystemMessage extends ChatMessage2 {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum ChatMessageType {
        //问诊状态
        TOPIC,
        //结束提示
        CLOSE,
        //咨询信息
        CONSULT,
        //正在输入
        TYPING,
        //无效消息
        INVALID
    }

    /**
     * Stays INVALID unless parsing succeeds. text may remain null when actionParam is absent or
     * parsing fails.
     */
    private ChatMessageType type;
    private String text;

    public SystemMessage(ChatMessageType type, String text) {
        this.type = type;
        this.text = text;
        JSONObject json = new JSONObject();
        try {
            // The enum constant name is the stored value, so renaming a constant stops existing
            // messages from parsing.
            json.put("userAction", type.name());
            json.put("actionParam", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(UTF8));
        message.addElement(elem);
    }

    public SystemMessage(TIMMessage message) {
        super(message);
        // Set first, so a failure below leaves the message INVALID. Failures include a non-custom
        // first element, bad JSON, or an unknown action name.
        type = ChatMessageType.INVALID;
        try {
            JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), UTF8));
            type = ChatMessageType.valueOf(json.getString("userAction"));
            // With a null fallback, a missing key gives null rather than an empty string.
            text = json.optString("actionParam", null);
        } catch (Exception e) {
            // 不能解析的消息为无效消息
        }
    }

    public ChatMessageType getType() {
        return type;
    }

    @Override
    public void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler) {
        switch (type) {
            case TOPIC:
                hideMessage(holder);
                holder.rlTopicStatus.setVisibility(View.VISIBLE);
                holder.rlTopicStatus.removeAllViews();
                TextView statusView = new TextView(context);
                // The parameter is itself JSON for a TopicStatus, and only its message is shown.
                statusView.setText(new Gson().fromJson(text, TopicStatus.class).getMessage());
                holder.rlTopicStatus.addView(statusView);
                break;
            case CLOSE:
                hideMessage(holder);
                holder.systemMessage.setVisibility(View.VISIBLE);
                holder.systemMessage.setText(text);
                break;
            case CONSULT:
                LinearLayout bubble = getBubbleView(holder);
                TopicDetail topic = new Gson().fromJson(text, TopicDetail.class);
                TextView topicView = new TextView(context);
                topicView.setText(topic.getTitle() + "\n" + topic.getContent());
                bubble.addView(topicView);
                showStatus(holder);
                break;
            // TYPING and INVALID land here, so they take no visible space in the list.
            default:
                hideMessage(holder);
                break;
        }
    }

    /**
     * This path skips getBubbleView, so it hides the sides, topic area and time line itself.
     */
    private void hideMessage(MessageAdapter.ViewHolder holder) {
        holder.leftMessage.setVisibility(View.GONE);
        holder.rightMessage.setVisibility(View.GONE);
        holder.rlTopicStatus.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.GONE);
    }
}
