/*
 * Shows toasts through one custom layout inflated lazily. The first call inflates R.layout.toast
 * with the application context and caches the view and its tvMessage TextView in static fields.
 * Each later call resets the text and hands the same view to a new Toast.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;

/**
 * Toast封装
 */
public class ToastUtil {
	
	private static View toastView = null;
	
	private static TextView messageView = null;
	
	/**
	 * @param message 提示内容
	 * @param longDuration 是否显示长时间
	 */
	public static void showToast(String message,boolean longDuration) {
		// Empty or null messages, and the literal text "null", are dropped silently.
		if(TextUtils.isEmpty(message)||message.equals("null")) return;
		try {
			initToastView();
			messageView.setText(message);
			final Context context = RKApplication.app();
			Toast toast = new Toast(context);
			toast.setDuration(longDuration?Toast.LENGTH_LONG:Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(String message) {
		showToast(message, false);
	}
	
	private static void initToastView(){
		if(toastView == null){
			LayoutInflater inflater = LayoutInflater.from(RKApplication.app());
			toastView = inflater.inflate(R.layout.toast, null);
			messageView = (TextView)toastView.findViewById(R.id.tvMessage);
		}
	}
}
