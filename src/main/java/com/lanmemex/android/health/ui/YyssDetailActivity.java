/*
 * Shows a set of entries grouped by weekday, with a row of seven day cells, a scrollable content
 * list for the chosen day, and a switch that turns a reminder on or off. The JkglState passed in
 * the intent under entity_key drives everything, and without it the screen closes at once. refresh
 * fetches the entry list for that state, and handleMessage stores the reply in entities and
 * rebuilds the content for selectedDay. Both tapping a day cell and loading new entries end in a
 * selectWeek method, which marks one cell selected and rebuilds the content. The switch sends a
 * state-change request, and its reply either flips the stored state or moves the switch back.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.JkglEntity;
import com.lanmemex.android.health.entity.JkglState;
import com.lanmemex.android.health.task.JkglListTask;
import com.lanmemex.android.health.task.SetJkglStateRequest;
import com.lanmemex.android.health.ui.view.YsglView;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YyssDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private PullToRefreshScrollView scrollView;
	private SwitchButton reminderSwitch;
	private LinearLayout contentLayout;
	/**
	 * The rlWeekN layouts and tvWeekN texts carry the selected look, while the clicks come from
	 * the separate rlWeekLayoutN containers.
	 */
	private RelativeLayout weekLayout1;
	private TextView weekText1;
	private RelativeLayout weekLayout2;
	private TextView weekText2;
	private RelativeLayout weekLayout3;
	private TextView weekText3;
	private RelativeLayout weekLayout4;
	private TextView weekText4;
	private RelativeLayout weekLayout5;
	private TextView weekText5;
	private RelativeLayout weekLayout6;
	private TextView weekText6;
	private RelativeLayout weekLayout7;
	private TextView weekText7;

	/**
	 * Holds 1 to 7 once a selectWeek method has run; a raw 0 is mapped to 7 by applySelectedDay.
	 */
	private int selectedDay;
	/**
	 * Last entry list received; null until the first successful load.
	 */
	private List<JkglEntity> entities;
	/**
	 * Its open flag is compared with the switch to decide whether a request is needed.
	 */
	private JkglState state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yyss_detail);
		// initViews must come first, because loadState uses reminderSwitch and scrollView, which
		// initViews looks up.
		initViews();
		loadState();
	}

	private void initViews() {
		initTitleBar();
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		reminderSwitch = (SwitchButton) findViewById(R.id.sbTxkg);
		contentLayout = (LinearLayout) findViewById(R.id.llContent);
		weekLayout1 = (RelativeLayout) findViewById(R.id.rlWeek1);
		weekText1 = (TextView) findViewById(R.id.tvWeek1);
		weekLayout2 = (RelativeLayout) findViewById(R.id.rlWeek2);
		weekText2 = (TextView) findViewById(R.id.tvWeek2);
		weekLayout3 = (RelativeLayout) findViewById(R.id.rlWeek3);
		weekText3 = (TextView) findViewById(R.id.tvWeek3);
		weekLayout4 = (RelativeLayout) findViewById(R.id.rlWeek4);
		weekText4 = (TextView) findViewById(R.id.tvWeek4);
		weekLayout5 = (RelativeLayout) findViewById(R.id.rlWeek5);
		weekText5 = (TextView) findViewById(R.id.tvWeek5);
		weekLayout6 = (RelativeLayout) findViewById(R.id.rlWeek6);
		weekText6 = (TextView) findViewById(R.id.tvWeek6);
		weekLayout7 = (RelativeLayout) findViewById(R.id.rlWeek7);
		weekText7 = (TextView) findViewById(R.id.tvWeek7);
		((RelativeLayout) findViewById(R.id.rlWeekLayout1)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout2)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout3)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout4)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout5)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout6)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlWeekLayout7)).setOnClickListener(this);
		// Sizing the cells also selects today's cell; entities is still null then, so the content
		// is only cleared.
		layoutWeekCells();
	}

	private void layoutWeekCells() {
		// Each day cell takes 45% of a seventh of the screen width
		int width = (int) (ScreenUtil.getScreenWidth(getApplicationContext()) / 7 * 0.45);
		ViewGroup.LayoutParams lp = weekText1.getLayoutParams();
		lp.width = width;
		lp.height = width;
		// One LayoutParams object is shared by all seven texts, so they all get the same square
		// size.
		weekText1.setLayoutParams(lp);
		weekText2.setLayoutParams(lp);
		weekText3.setLayoutParams(lp);
		weekText4.setLayoutParams(lp);
		weekText5.setLayoutParams(lp);
		weekText6.setLayoutParams(lp);
		weekText7.setLayoutParams(lp);

		selectedDay = DateUtil.getTodayWeekIndex();
		applySelectedDay();
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_yyss));
	}

	private void loadState() {
		state = (JkglState) getIntent().getSerializableExtra("entity_key");
		// Without a state nothing else on the screen can work, so it closes after a data-error
		// toast.
		if (state == null) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
		} else {
			// setChecked runs before the listener is attached, so setting the initial value sends
			// no request.
			reminderSwitch.setChecked(state.isOpen());
			reminderSwitch.setOnCheckedChangeListener(this);

			PullRefreshUtil.setupScrollRefresh(this, scrollView, this);
			PullRefreshUtil.scrollViewToTop(scrollView);
		}
	}

	private void setEntities(List<JkglEntity> list) {
		// A null list is treated as empty, so the content for the day is cleared rather than kept.
		if (list == null) {
			list = new ArrayList<JkglEntity>();
		}

		if (entities == null) {
			entities = new ArrayList<JkglEntity>();
		}
		entities.clear();
		entities.addAll(list);

		// Re-applying the current day rebuilds the content from the new entries without moving the
		// selection.
		applySelectedDay();
	}

	private void populateEntries() {
		// Rebuilding always starts from an empty container, so switching days never stacks views.
		contentLayout.removeAllViews();
		if (entities != null && entities.size() != 0) {
			for (JkglEntity entity : entities) {
				// Null entries and entries without food are skipped; each remaining one gets a
				// view built for selectedDay.
				if (entity == null || !entity.hasFood()) {
					continue;
				}
				contentLayout.addView(new YsglView(this, entity, selectedDay));
			}
		}
	}

	// Day index 0 stands for the seventh cell
	private void applySelectedDay() {
		switch (selectedDay) {
		case 0:
		case 7:
			selectWeek7();
			break;
		case 1:
			selectWeek1();
			break;
		case 2:
			selectWeek2();
			break;
		case 3:
			selectWeek3();
			break;
		case 4:
			selectWeek4();
			break;
		case 5:
			selectWeek5();
			break;
		case 6:
			selectWeek6();
			break;
		// Values outside 0 to 7 match no case and leave both the selection and the content
		// unchanged.
		default:
			break;
		}
	}

	/**
	 * Each selectWeek method writes its own number to selectedDay, marks its own pair of views
	 * selected and the other six not, then rebuilds the content.
	 */
	private void selectWeek1() {
		selectedDay = 1;
		weekLayout1.setSelected(true);
		weekText1.setSelected(true);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek2() {
		selectedDay = 2;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(true);
		weekText2.setSelected(true);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek3() {
		selectedDay = 3;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(true);
		weekText3.setSelected(true);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek4() {
		selectedDay = 4;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(true);
		weekText4.setSelected(true);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek5() {
		selectedDay = 5;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(true);
		weekText5.setSelected(true);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek6() {
		selectedDay = 6;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(true);
		weekText6.setSelected(true);
		weekLayout7.setSelected(false);
		weekText7.setSelected(false);

		populateEntries();
	}

	private void selectWeek7() {
		// A raw day index of 0 becomes 7 here, so later calls to applySelectedDay take case 7.
		selectedDay = 7;
		weekLayout1.setSelected(false);
		weekText1.setSelected(false);
		weekLayout2.setSelected(false);
		weekText2.setSelected(false);
		weekLayout3.setSelected(false);
		weekText3.setSelected(false);
		weekLayout4.setSelected(false);
		weekText4.setSelected(false);
		weekLayout5.setSelected(false);
		weekText5.setSelected(false);
		weekLayout6.setSelected(false);
		weekText6.setSelected(false);
		weekLayout7.setSelected(true);
		weekText7.setSelected(true);

		populateEntries();
	}

	private void requestToggle() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			// Offline, the switch is moved back instead of a request being sent; if that reaches
			// onCheckedChanged, the value now equals state.isOpen(), so nothing is sent.
			reminderSwitch.toggle();
		} else {
			// state goes out as it is now; its flag is flipped only in onToggleSuccess.
			new SetJkglStateRequest(this, true, handler, state).request();
		}
	}

	private void onToggleSuccess() {
		// The stored flag changes only once message 1006 confirms the request, so it matches the
		// switch again.
		state.setOpen(!state.isOpen());
		// RESULT_OK tells a caller that started this screen for a result that the state changed.
		setResult(RESULT_OK, new Intent());
		ImageLoaderUtil.refresh(getApplicationContext());
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// A request goes out only when the switch and state.isOpen() disagree: with open false,
		// turning the switch on sends one request, while a later revert back to off sends none.
		if (isChecked) {
			if (!state.isOpen()) {
				requestToggle();
			}
		} else {
			if (state.isOpen()) {
				requestToggle();
			}
		}
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlWeekLayout1:
			selectWeek1();
			break;
		case R.id.rlWeekLayout2:
			selectWeek2();
			break;
		case R.id.rlWeekLayout3:
			selectWeek3();
			break;
		case R.id.rlWeekLayout4:
			selectWeek4();
			break;
		case R.id.rlWeekLayout5:
			selectWeek5();
			break;
		case R.id.rlWeekLayout6:
			selectWeek6();
			break;
		case R.id.rlWeekLayout7:
			selectWeek7();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through doFinish so it uses the same exit animation as the title bar's back
		// button.
		doFinish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refresh() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			// Offline, the failure is posted as 1003 with the connectivity text, so it takes the
			// same path as a failed load: the refresh stops and a toast is shown.
			HandlerUtil.sendMessage(handler, 1003, getString(R.string.str_connectivity_failed));
		} else {
			new JkglListTask(handler, state).fetchJkglList();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// BaseActivity's handling runs first for every message.
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			PullRefreshUtil.stopScrollRefreshing(scrollView);
			setEntities((List<JkglEntity>) msg.obj);
			break;
		case 1003:
			PullRefreshUtil.stopScrollRefreshing(scrollView);
			// A null or empty error text falls back to the generic load-failed string.
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed)
					: (String) msg.obj);
			break;
		case 1006:
			onToggleSuccess();
			break;
		case 1007:
			ToastUtil.showToast(getString(R.string.str_operate_failed));
			// The request failed, so the switch is moved back; state was never flipped, so
			// onCheckedChanged sends no new request for the reverted value.
			reminderSwitch.toggle();
			break;
		default:
			break;
		}
	}
}
