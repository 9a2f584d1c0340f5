/*
 * Acts as the message hub for chat. Once init registers it with the IM SDK, each incoming batch is
 * split and rebroadcast to Observable observers one message at a time. Local code can push its own
 * message, or null for a plain refresh, through onNewMessage.
 */
package com.lanmemex.android.health.chat.core.manager;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * IM消息中心：接收SDK的新消息和本地发出的消息，转给打开的聊天
 */
public class ChatConnection extends Observable implements TIMMessageListener {
    private static ChatConnection instance;
    //是否已向SDK登记
    private boolean connected;

    ChatConnection() {
    }

    public static synchronized ChatConnection getInstance() {
        if (instance == null) {
            instance = new ChatConnection();
        }
        return instance;
    }

    /**
     * 向SDK登记消息监听
     */
    public void init() {
        // connected stops the same listener from being registered twice. reset does not clear it,
        // so the SDK registration outlives an account switch.
        if (!connected) {
            TIMManager.getInstance().addMessageListener(this);
            connected = true;
        }
    }

    /**
     * 换账号登录前清除原来的监听
     */
    public void reset() {
        deleteObservers();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            onNewMessage(message);
        }
        return false;
    }

    /**
     * 通知新消息，为null时只刷新
     */
    public void onNewMessage(TIMMessage message) {
        // Observable only notifies after setChanged, so this must precede each notify.
        setChanged();
        notifyObservers(message);
    }
}
