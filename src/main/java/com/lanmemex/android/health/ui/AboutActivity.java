/*
 * Shows the About screen with a title and a back button. The back button and the system back key
 * both go through doFinish, so the screen always closes with the same slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.swipeback.SwipeBackActivity;

/**
 * 关于我们
 */
public class AboutActivity extends SwipeBackActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		init();
		initData();
	}

	private void init() {
		bindViews();
	}
	
	private void bindViews() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_about));
	}
	
	private void initData() {
	}
	
	@Override
	public void doFinish() {
		finish();
		// The animation is set right after finish, so this page slides out to the right while the
		// screen underneath stays still.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
