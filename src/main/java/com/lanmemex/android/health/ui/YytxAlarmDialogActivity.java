/*
 * Shows a full-screen alarm dialog for the YytxAlarm passed in the launching Intent under
 * "entity_key". It loops the default alarm ringtone, lists one tip view per entry, and turns on
 * and unlocks the screen while the dialog is resumed. The eat button stops the sound and, if the
 * network is up, runs AlarmDoseTask, whose result comes back through handleMessage as code 1006 or
 * 1007. Back, detail, success and an empty alarm all leave through doFinish, which stops playback
 * before finishing with a fade-out. The wake lock is taken in onResume and released in onPause.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.ui.view.YytxTipView;
import com.lanmemex.android.health.task.AlarmDoseTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class YytxAlarmDialogActivity extends BaseActivity implements View.OnClickListener{
	
	private MediaPlayer mediaPlayer;
	private final String tag = getClass().getSimpleName();
	
	private LinearLayout infoLayout;
	
	private YytxAlarm alarm;
	
	/**
	 * The value is in milliseconds: 60*1000 = 60000. It is the delay before the runnable posted in
	 * startAlarmSound runs.
	 */
	private static final int ALARM_DURATION = 60*1000;//1 minute
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yytx_alarm_dialog);
		initViews();
		loadAlarm();
	}
	
	private void initViews() {
		infoLayout = (LinearLayout) findViewById(R.id.llInfo);
		((Button) findViewById(R.id.btnHasEat)).setOnClickListener(this);
		((Button) findViewById(R.id.btnDetail)).setOnClickListener(this);
	}
	
	@SuppressWarnings("unchecked")
	private void loadAlarm() {
		alarm = (YytxAlarm) getIntent().getSerializableExtra("entity_key");
		// An alarm with no entries closes at once, before any sound starts, so mediaPlayer stays
		// null and the exception from stop() is caught inside stopAlarmSound.
		if(alarm == null || alarm.getYytxList() == null || alarm.getYytxList().size() == 0) {
			doFinish();
			return ;
		}
		
		startAlarmSound();
		addTipViews();
	}
	
	private void startAlarmSound() {
		try {
			 mediaPlayer = new MediaPlayer();
			try {
				Uri uri = getRingtoneUri();
				// getActualDefaultRingtoneUri can return null when no default alarm sound is set.
				// The player is then created but never prepared, and the alarm stays silent.
				if(uri != null) {
					mediaPlayer.setDataSource(this, uri);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
					// Looping keeps the sound playing until stopAlarmSound runs.
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//setupTimeOutRelenaseWakeLock
			YytxAlarmReleaseWakeLockRunnable yarwlr = new YytxAlarmReleaseWakeLockRunnable(this);
			Handler h = new Handler();
			// The timeout is still scheduled when the sound fails to load, because the inner try
			// catches those failures on its own.
			h.postDelayed(yarwlr, ALARM_DURATION);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addTipViews() {
		infoLayout.removeAllViews();
		for (int i = 0; i < alarm.getYytxList().size(); i++) {
			YytxEntity e = (YytxEntity) alarm.getYytxList().get(i);
			if(e != null) {
				// Only the first entry passes false as the third constructor argument. Every later
				// entry passes true.
				if(i == 0) {
					YytxTipView tip = new YytxTipView(this, e, false);
					infoLayout.addView(tip);
				} else {
					YytxTipView tip = new YytxTipView(this, e, true);
					infoLayout.addView(tip);
				}
			}
		}
	}
	
	/**
	 * When offline, only a toast is shown. The sound was already stopped in onClick, and the
	 * dialog stays open so the user can press the button again.
	 */
	private void submitEat() {
		if(!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			// The handler passed here delivers the task's outcome to handleMessage.
			new AlarmDoseTask(this, true, handler, alarm).execute();
		}
	}
	
	private void handleEatSuccess() {
		ImageLoaderUtil.updateReminders(getApplicationContext());
		doFinish();
	}
	
	private void openDetail() {
		Intent it = new Intent(getApplicationContext(), YytxAlarmActivity.class);
		// The same alarm object is forwarded under the same key, so the detail screen gets what
		// this dialog received.
		it.putExtra("entity_key", alarm);
		startActivity(it);
		overridePendingTransition(R.anim.fade_in, R.anim.no_move);
		doFinish();
	}
	
	private void stopAlarmSound() {
		try {
			mediaPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void doFinish() {
		//停止音乐
		stopAlarmSound();
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHasEat:
			// The sound stops first so it does not keep ringing while the request runs.
			stopAlarmSound();//首先停止声音
			submitEat();
			break;
		case R.id.btnDetail:
			openDetail();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		doFinish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Screen Related
	PowerManager.WakeLock wakeLock;
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			
			PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
			// The wake lock is created once and reused on later resumes. The isHeld check stops a
			// second acquire while it is already held.
			if(wakeLock == null) {
				wakeLock = pm.newWakeLock(
						PowerManager.FULL_WAKE_LOCK |
						PowerManager.ACQUIRE_CAUSES_WAKEUP,
						tag);
			}
			if(!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Releasing on pause lets the screen turn off once the dialog leaves the foreground.
			if(wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private Uri getRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_ALARM);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 1006 means the dose was recorded, so reminders are refreshed and the dialog closes. 1007
		// only shows a failure toast and leaves the dialog open.
		case 1006:
			handleEatSuccess();
			break;
		case 1007:
			ToastUtil.showToast(getString(R.string.str_operate_failed));
			break;
		}
	}
}
