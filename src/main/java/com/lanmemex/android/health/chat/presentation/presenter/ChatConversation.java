/*
 * Presenter for one IM conversation with a peer. It gets the TIMConversation from TIMManager and
 * observes ChatConnection for incoming messages. Sends, history pages and revokes go to the SDK
 * with callback objects that report back to the ChatInputListener view. start registers the
 * observer and loads the newest page, and stop unregisters it. The loading flag, shared with
 * ChatHistoryCallback, lets only one history request run at a time.
 */
package com.lanmemex.android.health.chat.presentation.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;
import com.lanmemex.android.health.chat.presentation.view.ChatInputListener;

import java.util.Observable;
import java.util.Observer;

/**
 * 与一个医生的会话：收发消息、加载历史
 */
public class ChatConversation implements Observer {
    //每次加载的消息数
    private static final int PAGE_SIZE = 20;
    final ChatInputListener view;
    private TIMConversation conversation;
    /**
     * Set by loadMore and cleared by ChatHistoryCallback on success or error. While it stays true,
     * further loadMore calls are ignored.
     */
    boolean loading;

    public ChatConversation(ChatInputListener view, String peer, TIMConversationType type) {
        this.view = view;
        this.conversation = TIMManager.getInstance().getConversation(type, peer);
    }

    public void start() {
        ChatConnection.getInstance().addObserver(this);
        // A null anchor asks for the newest PAGE_SIZE messages.
        loadMore(null);
        //打开会话即已读
        conversation.setReadMessage();
    }

    public void stop() {
        ChatConnection.getInstance().deleteObserver(this);
    }

    public void sendMessage(TIMMessage message) {
        conversation.sendMessage(message, new ChatSendCallback(this, message));
        // Observers are notified at once, so the sent message shows before the SDK confirms.
        // ChatSendCallback later broadcasts a null refresh.
        ChatConnection.getInstance().onNewMessage(message);
    }

    /**
     * 发送不保存的消息(正在输入)
     */
    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, new ChatSendCallback(this, message));
    }

    /**
     * 加载last之前的消息，last为null时加载最新的
     */
    public void loadMore(TIMMessage last) {
        if (!loading) {
            loading = true;
            conversation.getMessage(PAGE_SIZE, last, new ChatHistoryCallback(this));
        }
    }

    public void revokeMessage(TIMMessage message) {
        conversation.revokeMessage(message, new ChatRevokeCallback());
    }

    @Override
    public void update(Observable observable, Object data) {
        TIMMessage message = (TIMMessage) data;
        // A null notification, which the callbacks use as a plain refresh, always reaches the
        // view. Otherwise only messages whose peer and type both match this conversation are shown
        // and marked read.
        if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer())
                && message.getConversation().getType() == conversation.getType())) {
            view.onMessageReceived(message);
            conversation.setReadMessage();
        }
    }
}
