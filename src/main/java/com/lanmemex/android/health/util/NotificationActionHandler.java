/*
 * When a notification's custom click action fires, messages with builder id 100 open JkgjActivity;
 * every other id is ignored.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.content.Intent;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.JkgjActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class NotificationActionHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        switch (msg.builder_id){
            case 100:
                Intent intent = new Intent(RKApplication.app(), JkgjActivity.class);
                // The application context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RKApplication.app().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
