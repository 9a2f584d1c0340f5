/*
 * Shows one sick entry passed in the intent under "entity_key", fetches its detailed text over the
 * network, and lets the user answer yes or no before opening SickDetailActivity. Results come back
 * as handler messages. 1002 and 1003 switch the screen from the progress view to the content view,
 * 1007 reports a failed submit, and 1006 stores a seq value and opens the detail page. The loaded
 * entry supplies sickId, which submitDiagnose sends, so a submit before a 1002 message with a
 * non-null entry carries a null id. The yes/no answer is kept in diagnoseSign and forwarded with
 * seq to the detail page.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.task.SaveUserSymptomTask;
import com.lanmemex.android.health.task.SymptomSicksTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class JkzzSickActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleView;
	
	private RelativeLayout progressLayout;
	
	private LinearLayout contentLayout;
	
	private TextView detailView;
	
	private Sick sick;
	
	/**
	 * Set only from the loaded entry in showSick, so it stays null until a 1002 message carries a
	 * non-null Sick.
	 */
	private String sickId;
	/**
	 * seq arrives with a 1006 message and diagnoseSign is "1" or "0" from the yes/no rows; both
	 * stay null until then and are passed as they are to SickDetailActivity.
	 */
	private String seq;
	private String diagnoseSign;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkzz_sick);
		initViews();
		initData();
	}

	private void initViews() {
		initTitleBar();
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
		contentLayout = (LinearLayout) findViewById(R.id.llContent);
		detailView = (TextView) findViewById(R.id.tvDetail);
		((LinearLayout) findViewById(R.id.llYes)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llNo)).setOnClickListener(this);
		
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.frame_loading);
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
	}
	
	private void initData() {
		sick = (Sick) getIntent().getSerializableExtra("entity_key");
		// A missing extra closes the screen at once, so the detail load never starts without an
		// entry.
		if (sick == null) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
		} else {
			titleView.setText(String.format(getString(R.string.str_jkzz_sick), sick.getName()));
			loadDetail();
		}
	}
	
	private void loadDetail() {
		if (SystemUtils.isAppNetworkAvailable()) {
			contentLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			SymptomSicksTask task = new SymptomSicksTask(handler, sick.getId());
			task.fetchSymptomSicks();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			HandlerUtil.sendMessage(handler, 1003);
		}
	}
	
	private void showSick(Sick sick) {
		// A null result counts as a failure: the content view is made tappable so the user can run
		// loadDetail again.
		if (sick == null) {
			showContent(false);
		} else {
			// The parameter shadows the field, so only the id and the text come from the loaded
			// entry, while openDetail still forwards the entry from the intent.
			sickId = sick.getId();
			detailView.setText(sick.getContent());
		}
	}
	
	private void submitDiagnose(int sign) {
		if (SystemUtils.isAppNetworkAvailable()) {
			SaveUserSymptomTask task = new SaveUserSymptomTask(JkzzSickActivity.this, true, handler, sickId, sign);
			task.execute();
		} else {
			HandlerUtil.sendMessage(handler, 1007, getString(R.string.str_connectivity_failed));
		}
	}
	
	private void openDetail() {
		if (sick != null) {
			Intent intent = new Intent(JkzzSickActivity.this, SickDetailActivity.class);
			intent.putExtra("entity_key", sick);
			intent.putExtra("seq", seq);
			intent.putExtra("diagnoseSign", diagnoseSign);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
	
	private void showContent(boolean showClick) {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		// false is the failure path: the content view gets this listener, so a tap reaches the
		// llContent case and reloads. true clears the listener once real content is shown.
		contentLayout.setOnClickListener(showClick ? null : this);
	}
	
	@Override
	public void doFinish() {
		finish();
		// no_move/right_out mirrors the right_in/no_move pair that openDetail uses when it opens
		// the next screen.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llYes:
				if (!ImageLoaderUtil.isFastClick()) {
					diagnoseSign = "1";
					openDetail();
				} else {
					submitDiagnose(1);
				}
				break;
			case R.id.llNo:
				if (!ImageLoaderUtil.isFastClick()) {
					diagnoseSign = "0";
					openDetail();
				} else {
					submitDiagnose(0);
				}
				break;
			case R.id.rlBack:
				doFinish();
				break;
			case R.id.llContent:
				loadDetail();
				break;
			default:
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
			case 1002:
				showContent(true);
				showSick((Sick) msg.obj);
				break;
			case 1003:
				showContent(false);
				// An empty or missing message text falls back to the generic load-failed string;
				// 1007 does the same with the submit-failed string.
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
				break;
			case 1007:
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_submit_failed) : (String) msg.obj);
				break;
			case 1006:
				// The seq must be stored before openDetail runs so that it travels in the intent.
				seq = (String) msg.obj;
				openDetail();
				break;
			default:
				break;
		}
	}
	
}
