/*
 * Records a sleep period chosen on a circular time slider and sends it with SleepTask. The intent
 * supplies a type, which sets the title-bar text, and an id; both are passed on to the task. Start
 * and end times and their angles live in fields. updateTimeViews turns those fields into the two
 * labels and a duration. The slider listener is given this activity. A success message refreshes
 * cached data and closes the screen, while a failure shows a toast.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.SleepTask;
import com.lanmemex.android.health.ui.view.circle_time.TimeAngleUtil;
import com.lanmemex.android.health.ui.view.circle_time.TimeSeekBar;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 添加睡眠界面
 * 
 * */
public class AddSmActivity extends BaseActivity implements View.OnClickListener {

	private TextView startTimeView, endTimeView, diffView;

	private TimeSeekBar timeSeekBar;

	/**
	 * Package-private, so classes in this package, such as the slider listener, can reach them.
	 */
	String startTime, endTime;
	int startAngle, endAngle;
	private String id;

	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sm); 

		initViews();
		initDefaults();
	}

	private void initViews() {
		// Read before initTitleBar, which picks its labels from type.
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getStringExtra("id");

		initTitleBar();

		timeSeekBar = (TimeSeekBar) findViewById(R.id.timeSeekBar); // 睡眠
		startTimeView = (TextView) findViewById(R.id.tvJqTime); // 睡觉
		endTimeView = (TextView) findViewById(R.id.tvQcTime); // 起床
		diffView = (TextView) findViewById(R.id.tvTimeDiff); // 时长
	}

	private void initTitleBar() {
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

		RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlOperateTxt.setVisibility(View.VISIBLE);
		rlOperateTxt.setOnClickListener(this);

		TextView tvOperate = (TextView) findViewById(R.id.tvOperate);

		// Types 1 and 2 differ only in the button text; any other type leaves the title and button
		// text as the layout sets them.
		if (type == 1) {
			tvOperate.setText(getString(R.string.str_sure)); 
			tvTitle.setText(getString(R.string.str_add_sm));
		} else if (type == 2) {
			tvOperate.setText(getString(R.string.str_wc));
			tvTitle.setText(getString(R.string.str_add_sm));
		}
	}

	private void initDefaults() {

		startTime = "11:00";
		endTime = "06:00";
		// Angle defaults pair with the time strings above; their duration is (180 - 330 + 360) %
		// 360 = 210.
		startAngle = 330;
		endAngle = 180;

		updateTimeViews();
		// The listener is attached after the defaults are shown, so the first labels come from
		// these fields.
		timeSeekBar.setOnSliderRangeMovedListener(new AddSmCircleTimeSeekListener(this));
	}

	final void updateTimeViews() {
		endTimeView.setText(endTime);
		startTimeView.setText(startTime);

		// Adding 360 keeps the difference non-negative when the range wraps past zero; start 330
		// and end 180 give 210 rather than -150.
		int offset = (endAngle - startAngle + 360) % 360;
		diffView.setText(TimeAngleUtil.formatDuration(offset));
	}

	private void submit() {

		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			return;
		}

		// Sends the current time strings with the type and id taken from the intent.
		new SleepTask(this, true, handler, startTime, endTime, type, id).submit();

	}

	private void saveAndFinish() {
		ImageLoaderUtil.refreshHealthData(getApplicationContext());
		// Both refresh calls run before the screen closes.
		ImageLoaderUtil.refresh(getApplicationContext());

		doFinish();
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperateTxt:
			submit();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The back key takes the same animated exit as the title bar's back button.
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
			saveAndFinish();
			break;

		case 1007:
			// Shows the text in msg.obj when it is non-empty, otherwise the generic save-failed
			// string.
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_save_failed) : (String) msg.obj);
			break;

		default:
			break;
		}
	}

}
