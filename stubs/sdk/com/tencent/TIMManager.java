/*
 * Stand-in for com.tencent.TIMManager (Tencent IM SDK, legacy com.tencent API). There is no IM server here: login
 * takes the user's identifier (and refuses an empty signature), and the conversations and messages are kept in memory per user, so that a message
 * sent to a peer is in the sender's conversation and, unread, in the peer's. Callbacks come on the main thread.
 */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Nothing to set up: there is no server, the conversations are kept in memory. */
    public void init(Context context) {
    }

    public void login(String identifier, String userSig, final TIMCallBack callback) {
        if (userSig == null || userSig.isEmpty()) {
            // like the service: no login without a signature (70002: UserSig length is 0)
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(70002, "userSig is empty");
                }
            });
            return;
        }
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        loginUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, type, peer);
    }

    private TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        String key = owner + "/" + type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The peer receives a copy of a sent message, unread; one not stored is only heard by a logged-in peer. */
    void deliver(TIMConversationType type, String peer, TIMMessage sent, boolean store) {
        if (!store && !peer.equals(loginUser)) {
            return;
        }
        TIMConversation conversation = conversationOf(peer, type, sent.sender);
        final TIMMessage received = new TIMMessage();
        received.elements.addAll(sent.elements);
        received.uniqueId = sent.uniqueId;
        received.timestamp = sent.timestamp;
        received.status = TIMMessageStatus.SendSucc;
        received.sender = sent.sender;
        received.conversation = conversation;
        if (store) {
            conversation.messages.add(received);
            conversation.unread++;
        }
        if (peer.equals(loginUser)) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                        listener.onNewMessages(Collections.singletonList(received));
                    }
                }
            });
        }
    }

    /** Removes the other side's copy of a message of the logged-in user's conversation with peer. */
    void removeCopy(TIMConversationType type, String peer, TIMMessage msg) {
        TIMConversation conversation = conversationOf(peer, type, loginUser);
        for (int i = conversation.messages.size() - 1; i >= 0; i--) {
            if (conversation.messages.get(i).uniqueId == msg.uniqueId) {
                // the unread messages are the last ones
                if (i >= conversation.messages.size() - conversation.unread) {
                    conversation.unread--;
                }
                conversation.messages.remove(i);
            }
        }
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
