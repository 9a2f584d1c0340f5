/*
 * Shown after login when the user's basic profile is incomplete, offering to fill it in now or to
 * go straight to the main screen. "Complete" opens CompleteOneActivity. The back arrow, "continue"
 * and the system back key all open MainActivity and then close this screen with a fade-out.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 登录后基本信息未完善：去完善或直接进入首页
 */
public class IsCompleteActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_is_complete);

		initViews();
	}

	private void initViews() {
		findViewById(R.id.rlBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("完善信息");

		findViewById(R.id.tv_complete).setOnClickListener(this);
		findViewById(R.id.tv_goon).setOnClickListener(this);
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_complete:
			toActivity(CompleteOneActivity.class);
			// Plain finish() here, not doFinish(), so this path does not apply the fade-out
			// transition.
			finish();
			break;
		case R.id.rlBack:
		case R.id.tv_goon:
			toActivity(MainActivity.class);
			doFinish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key is handled like "continue": it opens MainActivity instead of only
		// closing this screen.
		toActivity(MainActivity.class);
		doFinish();
	}
}
