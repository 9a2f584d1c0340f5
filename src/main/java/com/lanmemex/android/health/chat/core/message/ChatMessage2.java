/*
 * Base class for one displayed chat message, wrapping an SDK TIMMessage in the inherited message
 * field. A subclass's bind calls getBubbleView first, then adds its own views, then calls
 * showStatus. getBubbleView resets the shared row views and returns an emptied bubble on the side
 * chosen by self. Call setPreviousMessage and setHistory before binding, because bind reads
 * showTime and history.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;
import com.lanmemex.android.health.chat.model.message.ChatMessage;
import com.lanmemex.android.health.util.DateUtil;

/**
 * 聊天界面中显示的一条消息
 */
public abstract class ChatMessage2 extends ChatMessage {
    //是否显示时间
    private boolean showTime;
    //是否自己发送的消息
    private boolean self;
    //是否为历史记录
    private boolean history;
    //错误描述
    private String errorDescription;

    /**
     * 新建一条自己发送的消息
     */
    protected ChatMessage2() {
        this.message = new TIMMessage();
        this.self = true;
    }

    /**
     * 收到或加载的消息
     */
    protected ChatMessage2(TIMMessage message) {
        this.message = message;
        this.self = message.isSelf();
    }

    /**
     * 在消息布局中显示消息内容
     */
    public abstract void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler);

    /**
     * 显示时间和描述，返回放消息内容的气泡
     */
    protected LinearLayout getBubbleView(MessageAdapter.ViewHolder holder) {
        // A holder can be rebound to a different message, so every row view that any subclass may
        // change is reset here first.
        holder.rlTopicStatus.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(DateUtil.formatTimestamp(message.timestamp()));
        if (TextUtils.isEmpty(errorDescription)) {
            holder.rightDesc.setVisibility(View.GONE);
        } else {
            holder.rightDesc.setVisibility(View.VISIBLE);
            holder.rightDesc.setText(errorDescription);
        }
        LinearLayout bubble;
        if (isRightMessage()) {
            holder.leftMessage.setVisibility(View.GONE);
            holder.rightMessage.setVisibility(View.VISIBLE);
            bubble = holder.rightPanel;
        } else {
            holder.leftMessage.setVisibility(View.VISIBLE);
            holder.rightMessage.setVisibility(View.GONE);
            bubble = holder.leftPanel;
        }
        // Clearing children and the click listener keeps content, or a voice click handler, from
        // an earlier message out of this bubble.
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
        return bubble;
    }

    /**
     * 显示发送状态
     */
    protected void showStatus(MessageAdapter.ViewHolder holder) {
        // History messages never show the sending or failed indicators, whatever their stored
        // status.
        holder.sendingProgress.setVisibility(!history && message.status() == TIMMessageStatus.Sending
                ? View.VISIBLE : View.GONE);
        holder.sendErrorIcon.setVisibility(!history && isSendFailed() ? View.VISIBLE : View.GONE);
    }

    public boolean isRightMessage() {
        return self;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isSendFailed() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * 与上一条消息相隔5分钟以上(或没有上一条)时显示时间
     */
    public void setPreviousMessage(TIMMessage previous) {
        // Timestamps are in seconds, so 300 is five minutes. At 1000 after 690 the time is shown
        // (310 > 300); at 1000 after 700 it is not.
        showTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    /**
     * 删除本地消息
     */
    public void delete() {
        message.remove();
    }

    /**
     * 重新发送
     */
    public void resend() {
        // The resend result is reported only as a refresh, through ResendCallback.
        message.getConversation().sendMessage(message, new ResendCallback());
    }
}
