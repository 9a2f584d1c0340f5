/*
 * Shows the step ranking screen. onCreate reads the isstep extra, which defaults to true when
 * absent, and hands it with this activity to the PhbContentView in the layout. The back area and
 * the system back button both close through doFinish with a slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.PhbContentView;

public class StepPaiHangListActivity extends BaseActivity implements View.OnClickListener{
	
	private boolean isStep;
	private PhbContentView rankView;//计步排行
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step_paihang);
		// StepActivity's ranking button also passes true here.
		isStep = getIntent().getBooleanExtra("isstep", true);
		initViews();
		bindRankList();
	}
	
	private void initViews() {
		initTopBar();
		rankView = (PhbContentView) findViewById(R.id.gjPhbView);
	}
	/**
	 * Must run after initViews, because rankView is null until it is looked up.
	 */
	private void bindRankList() {
		rankView.attachView(this,isStep);
	}

	private void initTopBar() {
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setText("计步排名");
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
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}
}
