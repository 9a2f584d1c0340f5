/*
 * Keeps one push agent in static state. setPushAgent stores it, initPush configures it and
 * registers the user's alias and handlers, and removeAlias later deletes that alias. setPushAgent
 * must run first, because initPush does nothing while the agent is null.
 */
package com.lanmemex.android.health.util;

import com.umeng.message.PushAgent;
import com.lanmemex.android.health.prefs.AppPrefs;

public class PushHelper {

    private static PushAgent pushAgent;

    public static void setPushAgent(PushAgent pa){
        pushAgent = pa;
    }

    public static void initPush(){
        if (pushAgent != null){
            pushAgent.setNotificationPlaySound(0);
            pushAgent.setNotificationPlayLights(0);
            pushAgent.setNotificationPlayVibrate(0);
            // The alias is the user id as a string under alias type "jh". removeAlias deletes by
            // the same pair, so both must change together.
            pushAgent.addAlias(AppPrefs.getUserId() + "", "jh", new AliasAddCallback());

            CustomMessageHandler messageHandler = new CustomMessageHandler();
            NotificationActionHandler notificationClickHandler = new NotificationActionHandler();

            pushAgent.setNotificationClickHandler(notificationClickHandler);
            pushAgent.setMessageHandler(messageHandler);
        }
    }

    public static void removeAlias(){
        // Requires setPushAgent to have stored an agent first, because, unlike initPush, this
        // reads the field without checking it.
        pushAgent.deleteAlias(AppPrefs.getUserId() + "", "jh", new AliasRemoveCallback());
    }

}
