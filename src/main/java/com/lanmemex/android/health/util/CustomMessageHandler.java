/*
 * Hooks into the push SDK's message handling. While chat is enabled, it turns messages with
 * builder id 100 into an in-app broadcast instead of a normal notification. Other ids, and id 100
 * while chat is off, get the superclass's notification. The two dealWith overrides only pass
 * through to the superclass.
 */
package com.lanmemex.android.health.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.core.manager.ChatManager;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;
import java.util.Set;

final class CustomMessageHandler extends UmengMessageHandler{
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        super.dealWithCustomMessage(context, msg);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        switch (msg.builder_id){
            //坐标推送
            case 100:
                // Every extra with a non-null key is copied into the intent as a string extra,
                // null values included. The intent is then broadcast with action
                // "action.update_position" through the application context.
                if (ChatManager.getInstance().isEnabled()){
                    Intent intent = new Intent();
                    Map<String, String> extra = msg.extra;
                    // msg.extra must be non-null for id 100, since its entries are read here
                    // without a check.
                    Set<Map.Entry<String, String>> entries = extra.entrySet();
                    for(Map.Entry<String, String> entry : entries){
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key != null){
                            intent.putExtra(key, value);
                        }
                    }
                    intent.setAction("action.update_position");
                    RKApplication.app().sendBroadcast(intent);
                    // Returns a freshly built notification with no content set, in place of the
                    // superclass's one for this message.
                    return new Notification.Builder(context).getNotification();
                }
                // With chat disabled, the switch exits and the message falls through to the
                // superclass notification below.
                break;
            default:
                return super.getNotification(context, msg);
        }
        return super.getNotification(context, msg);
    }
}
