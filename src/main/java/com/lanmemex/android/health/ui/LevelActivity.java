/*
 * Lets the user pick one of four physical-strength levels and returns the choice to the caller.
 * Tapping a row stores a value from "0" to "3" and marks only that row as selected. The done
 * button refuses to finish while the value is still "none"; otherwise doFinish sets result code 6
 * with the choice under "physicalStrength". The back button finishes without setting any result.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

/*
体力程度
 */

public class LevelActivity extends BaseActivity implements View.OnClickListener {
	//一级
	private RelativeLayout levelOne;
	//二级
	private RelativeLayout levelTwo;
	//三级
	private RelativeLayout levelThree;
	//四级
	private RelativeLayout levelFour;
	//用户选择的体力程度
	private String physicalStrength = "none";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		initViews();
	}

	private void initViews() {
		initTitleBar();
		levelOne = (RelativeLayout) findViewById(R.id.rl_one);
		levelTwo = (RelativeLayout) findViewById(R.id.rl_two);
		levelThree = (RelativeLayout) findViewById(R.id.rl_three);
		levelFour = (RelativeLayout) findViewById(R.id.rl_four);
		levelOne.setOnClickListener(this);
		levelTwo.setOnClickListener(this);
		levelThree.setOnClickListener(this);
		levelFour.setOnClickListener(this);
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("体力程度");
		RelativeLayout submitRl = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		submitRl.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tvOperate)).setText("完成");
		submitRl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_one:
				// The rows map to values from "0" for the first to "3" for the fourth, and the
				// setSelected calls keep exactly one row highlighted.
				physicalStrength = "0";
				levelOne.setSelected(true);
				levelTwo.setSelected(false);
				levelThree.setSelected(false);
				levelFour.setSelected(false);
				break;
			case R.id.rl_two:
				physicalStrength = "1";
				levelOne.setSelected(false);
				levelTwo.setSelected(true);
				levelThree.setSelected(false);
				levelFour.setSelected(false);
				break;
			case R.id.rl_three:
				physicalStrength = "2";
				levelOne.setSelected(false);
				levelTwo.setSelected(false);
				levelThree.setSelected(true);
				levelFour.setSelected(false);
				break;
			case R.id.rl_four:
				physicalStrength = "3";
				levelOne.setSelected(false);
				levelTwo.setSelected(false);
				levelThree.setSelected(false);
				levelFour.setSelected(true);
				break;
			case R.id.rlBack:
				// This is a plain finish without setResult, so the caller gets the cancelled
				// result code and no level.
				finish();
				break;
			case R.id.rlOperateTxt:
				// "none" is the starting value and no row tap writes it, so it means nothing has
				// been chosen yet.
				if ("none".equals(physicalStrength)) {
					ToastUtil.showToast("请选择体力程度");
				} else {
					doFinish();
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void doFinish() {
		Intent intent = new Intent(this, UserInfoActivity.class);
		// 用户选择的体力程度
		intent.putExtra("physicalStrength", physicalStrength);
		// The intent only serves as result data; the caller must match result code 6 to read the
		// level.
		setResult(6, intent);
		finish();
	}

}
