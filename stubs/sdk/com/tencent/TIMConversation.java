/*
 * Stand-in for com.tencent.TIMConversation (Tencent IM SDK, legacy com.tencent API): the logged-in user's
 * conversation with one peer, kept in memory. A sent message is stored here and, as received and unread, in the
 * peer's conversation with the sender.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        send(msg, callback, true);
    }

    /** Sent like sendMessage, but neither side stores it: the peer only hears of it while logged in. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        send(msg, callback, false);
    }

    private void send(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback, boolean store) {
        final TIMManager manager = TIMManager.getInstance();
        msg.self = true;
        msg.sender = manager.getLoginUser();
        msg.conversation = this;
        if (msg.sender == null) {
            msg.status = TIMMessageStatus.SendFail;
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(6014, "not logged in");
                }
            });
            return;
        }
        msg.status = TIMMessageStatus.SendSucc;
        if (store) {
            messages.add(msg);
        }
        manager.deliver(type, peer, msg, store);
        manager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(msg);
            }
        });
    }

    /** Takes the message back: it leaves this conversation and the peer's copy leaves the peer's. */
    public void revokeMessage(TIMMessage msg, final TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        messages.remove(msg);
        manager.removeCopy(type, peer, msg);
        manager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Up to count messages before lastMsg (or the newest, when lastMsg is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        int end = lastMsg == null ? messages.size() : Math.max(messages.indexOf(lastMsg), 0);
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
