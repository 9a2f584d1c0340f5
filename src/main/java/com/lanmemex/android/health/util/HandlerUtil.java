/*
 * Sends Handler messages and does nothing when the Handler is null. The variants without an object
 * all end in sendEmptyMessage, and those with an object take pooled Messages from obtainMessage.
 */
package com.lanmemex.android.health.util;

import android.os.Handler;
import android.os.Message;

/**
 * Handler消息发送工具，Handler为空时不发送
 */
public class HandlerUtil {

	public static void sendMessage(Handler handler, int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		if (handler != null) {
			// obtainMessage takes a Message from the global pool and sets the handler as its
			// target.
			Message msg = handler.obtainMessage(what, obj);
			handler.sendMessage(msg);
		}
	}

	public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Same as sendMessage(handler, what, obj).
	 */
	public static void send(Handler handler, int what, Object obj) {
		sendMessage(handler, what, obj);
	}

	public static void sendEmptyMessage(Handler handler, int what) {
		sendMessage(handler, what);
	}

	public static void sendMessageWhat(Handler handler, int what) {
		sendMessage(handler, what);
	}

	public static void sendMessageCode(Handler handler, int what) {
		sendMessage(handler, what);
	}
}
