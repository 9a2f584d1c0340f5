/*
 * Stand-in for com.tencent.TIMMessage (Tencent IM SDK, legacy com.tencent API): a message, its elements, time
 * (seconds), sender and status.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private static long lastId;

    final List<TIMElem> elements = new ArrayList<>();
    long uniqueId;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String sender;
    boolean self;
    TIMConversation conversation;

    public TIMMessage() {
        synchronized (TIMMessage.class) {
            uniqueId = ++lastId;
        }
    }

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public long timestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Deletes the message from its conversation on this side only. */
    public boolean remove() {
        if (conversation == null || !conversation.messages.remove(this)) {
            return false;
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
