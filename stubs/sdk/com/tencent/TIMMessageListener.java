/*
 * Stand-in for com.tencent.TIMMessageListener (Tencent IM SDK, legacy com.tencent API): new messages for the
 * logged-in user.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
