/*
 * Hosts a Unity player as the whole screen and connects it to the rest of the app. On creation it
 * builds the player, then sends it the body_key text and the entity_key extra serialised to JSON.
 * Lifecycle, focus, configuration and input events are forwarded to the player, and the player is
 * shut down on destroy. Two public methods either end the 3D view by killing the process or open a
 * disease detail screen from a JSON payload.
 */
package com.lanmemex.android.health.u3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BodySick;
import com.lanmemex.android.health.entity.JkglCurrent;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.ui.BaseActivity;
import com.lanmemex.android.health.ui.SickDetailActivity;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends BaseActivity {
	protected UnityPlayer unityPlayer;

	public static final String BODY_KEY = "body_key";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setStatusBarResource(R.color.transparent);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		initPlayer();
		sendMessage();
	}

	private void initPlayer() {
		unityPlayer = new UnityPlayer(this);
		setContentView(unityPlayer);

		unityPlayer.requestFocus();
	}

	private void sendMessage() {
		UnityPlayer.UnitySendMessage("IOSAndroidToUnity",
				"SetHealthyDescrition",
				getIntent().getStringExtra(BODY_KEY));
		// If the entity_key extra is missing, Gson turns the null into the text null, and that
		// text is sent.
		UnityPlayer.UnitySendMessage("IOSAndroidToUnity",
				"SetHealthyAction", new Gson().toJson(getIntent().getSerializableExtra("entity_key")));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		unityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		unityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		unityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to the player here. Single down and up events
		// take the normal path to onKeyDown and onKeyUp below, which also hand them to the player.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return unityPlayer.injectEvent(event);

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return unityPlayer.injectEvent(event);
	}

	@Override
	protected void onDestroy() {
		// The player is shut down before the superclass teardown runs.
		unityPlayer.quit();
		super.onDestroy();
	}

	// 关闭三维
	public void StopUnity_() {
		this.finish();
		// 杀掉当前的进程
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * 打开所点疾病的详情页
	 */
	public void RedPointOnClick_(String json) {
		if (!TextUtils.isEmpty(json)) {
			JkglCurrent entity = null;
			try {
				entity = new Gson().fromJson(json, JkglCurrent.class);
			} catch (Exception e) {
				// Bad JSON is only printed, which leaves entity null so that no screen opens.
				e.printStackTrace();
			}
			
			if (entity != null && entity.getBodySicks() != null && entity.getBodySicks().size() != 0) {
				// Only the first entry is used. A payload with two sicks opens the first one's
				// detail, and only when both its id and name are non-empty.
				BodySick sick = entity.getBodySicks().get(0);
				if (sick != null && !TextUtils.isEmpty(sick.getSickId()) && !TextUtils.isEmpty(sick.getSickName())) {
					Intent intent = new Intent(this, SickDetailActivity.class);
					intent.putExtra("entity_key", new Sick(sick.getSickId(), sick.getSickName()));
					intent.putExtra("is_jbk", true);
					startActivity(intent);
					overridePendingTransition(R.anim.right_in, R.anim.no_move);
				}
			}
		}
	}
}
