/*
 * Screen shown after registration, with three exits. Back finishes it with a fade, the title-bar
 * operate text opens CompleteOneActivity, and the continue text opens MainActivity. initViews
 * wires continueText and then calls initTitleBar, which clears the title, shows the operate area
 * and sets its label.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 注册成功
 *
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_success);
		
		initViews();
	}
	
	private TextView continueText;
	private void initViews() {
		continueText = (TextView) findViewById(R.id.tv_goon);
		continueText.setOnClickListener(this);
		
		initTitleBar();
	}
	
	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		
		//标题
		((TextView) findViewById(R.id.tvTitle)).setText("");
		
		//操作
		RelativeLayout layout = ((RelativeLayout) findViewById(R.id.rlOperateTxt));
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(this);
		
		((TextView) findViewById(R.id.tvOperate)).setText("继续");
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperateTxt:
			// Only rlBack finishes this activity here; the other two branches just start the next
			// screen.
			toActivity(CompleteOneActivity.class);
			break;
		case R.id.tv_goon:
			toActivity(MainActivity.class);
			break;
		}
	}
	
}
