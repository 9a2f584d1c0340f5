/*
 * Shows a medicine alarm passed in the intent under "entity_key" and lets the user confirm the
 * dose was taken. onCreate inflates the layout, wires the buttons and loads the alarm, closing at
 * once if it has no entries. Each entry becomes a YytxTipDetailView in infoLayout. Tapping
 * tvHasEat starts an AlarmDoseTask, and its handler replies decide the result: 1006 updates
 * reminders and closes the screen, 1007 shows a failure toast.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.ui.view.YytxTipDetailView;
import com.lanmemex.android.health.task.AlarmDoseTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class YytxAlarmActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout infoLayout;
	
	private YytxAlarm alarm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yytx_alarm);
		initViews();
		loadAlarm();
	}
	
	private void initViews() {
		initTitleBar();
		infoLayout = (LinearLayout) findViewById(R.id.llInfo);
		TextView btn = (TextView) findViewById(R.id.tvHasEat);
		btn.setOnClickListener(this);
	}
	
	private void initTitleBar() {
		((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_yytx));
	}
	
	@SuppressWarnings("unchecked")
	private void loadAlarm() {
		alarm = (YytxAlarm) getIntent().getSerializableExtra("entity_key");
		// A missing alarm, a null list or an empty list all close the screen before any view is
		// built.
		if(alarm == null || alarm.getYytxList() == null || alarm.getYytxList().size() == 0) {
			doFinish();
			return ;
		}
		
		addTipViews();
	}
	
	private void addTipViews() {
		// Clears old views first, so calling this again does not duplicate the tips.
		infoLayout.removeAllViews();
		for (int i = 0; i < alarm.getYytxList().size(); i++) {
			YytxEntity e = (YytxEntity) alarm.getYytxList().get(i);
			if(e != null) {
				// The index counts null entries too: if entry 0 is null, entry 1 still gets true
				// rather than false.
				if(i == 0) {
					YytxTipDetailView tip = new YytxTipDetailView(this, e, false);
					infoLayout.addView(tip);
				} else {
					YytxTipDetailView tip = new YytxTipDetailView(this, e, true);
					infoLayout.addView(tip);
				}
			}
		}
	}
	
	private void submitEat() {
		if(!SystemUtils.isAppNetworkAvailable()) {
			// With no network only a toast is shown; the screen stays open so the user can try
			// again.
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			new AlarmDoseTask(this, true, handler, alarm).execute();
		}
	}
	
	private void handleEatSuccess() {
		// Reminders are updated before finishing, so the change applies after this screen closes.
		ImageLoaderUtil.updateReminders(getApplicationContext());
		doFinish();
	}
	
	@Override
	public void doFinish() {
		finish();
		// A fade-out is used here, unlike the slide-right exit of the reminder list.
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.tvHasEat:
			submitEat();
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
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1006:
			handleEatSuccess();
			break;
		case 1007:
			// On failure the alarm stays on screen so the user can tap again.
			ToastUtil.showToast(getString(R.string.str_operate_failed));
			break;
		}
	}
}
