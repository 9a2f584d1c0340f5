/*
 * Routes app-wide broadcast actions to one listener chosen at construction. Each constructor sets
 * a single one of the four listener fields, so an instance acts only on the actions belonging to
 * that listener and ignores the rest. Message actions cover show, hide, position update and login
 * reset, navigation covers the health and mine screens, and click and weather requests each have
 * their own listener. Extras are read by fixed keys, with false as the default for missing
 * booleans.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XzsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Action strings handled here; senders must use these exact values, including the underscore
     * forms of ACTION_TO_WO and ACTION_RESET_LOGIN.
     */
    public static final String ACTION_SHOW_MSG = "action.show_msg";
    public static final String ACTION_HIDE_MSG = "action.hide_msg";
    public static final String ACTION_UPDATE_POSITION = "action.update_position";
    public static final String ACTION_TO_JIAN_KANG = "action.to_jian_kang";
    public static final String ACTION_TO_WO = "action_to_wo";
    public static final String ACTION_CLICK = "action.click";
    public static final String ACTION_GET_WEATHER = "action.get_weather";
    public static final String ACTION_RESET_LOGIN = "action_reset_login";

    private NavListener navListener;
    private MessageListener messageListener;
    private WeatherListener weatherListener;
    private ClickListener clickListener;

    public XzsBroadcastReceiver(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public XzsBroadcastReceiver(NavListener navListener) {
        this.navListener = navListener;
    }

    public XzsBroadcastReceiver(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public XzsBroadcastReceiver(WeatherListener listener) {
        this.weatherListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String throws NullPointerException when the intent has no action, so
        // every intent delivered here must carry one; unmatched actions fall through with no
        // effect.
        switch (intent.getAction()) {
            case ACTION_SHOW_MSG:
                if (messageListener != null) {
                    // The HTML comes from the entity_key extra and the flag from sick_key, which
                    // defaults to false.
                    messageListener.showMsg(intent.getStringExtra("entity_key"), intent.getBooleanExtra("sick_key", false));
                }
                break;
            case ACTION_HIDE_MSG:
                if (messageListener != null) {
                    messageListener.hideMsg();
                }
                break;
            case ACTION_UPDATE_POSITION:
                if (messageListener != null) {
                    messageListener.updatePosition(intent.getStringExtra("informTitle"), intent.getStringExtra("texterar"), intent.getStringExtra(""));
                }
                break;
            case ACTION_TO_JIAN_KANG:
                if (navListener != null) {
                    navListener.onOpenHealth();
                }
                break;
            case ACTION_TO_WO:
                if (navListener != null) {
                    navListener.onOpenMine();
                }
                break;
            case ACTION_CLICK:
                if (clickListener != null) {
                    // isShow defaults to false when the sender leaves it out.
                    clickListener.onClick(intent.getBooleanExtra("isShow", false));
                }
                break;
            case ACTION_GET_WEATHER:
                if (weatherListener != null) {
                    weatherListener.onWeatherRequest();
                }
                break;
            case ACTION_RESET_LOGIN:
                if (messageListener != null) {
                    messageListener.resetLogin();
                }
                break;
        }
    }

    /**
     * Navigation callbacks.
     */
    public interface NavListener {
        void onOpenHealth();

        void onOpenMine();
    }

    /**
     * Receives message display actions; updatePosition gets the informTitle and texterar extras as
     * its first two arguments.
     */
    public interface MessageListener {
        void showMsg(String html, boolean show);

        void hideMsg();

        void updatePosition(String html, String positionType, String left);

        void resetLogin();
    }

    public interface WeatherListener {
        void onWeatherRequest();
    }

    public interface ClickListener {
        void onClick(boolean isShow);

    }
}
