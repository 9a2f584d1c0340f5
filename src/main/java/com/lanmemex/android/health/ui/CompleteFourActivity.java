/*
 * Lets the user pick a weight with two pickers, one for the whole part from 25 to 200 and one for
 * a single decimal digit, and shows the combined value in tvTz. onSelect rebuilds that text from
 * both pickers. addTz parses it into kg, checks for zero and for a network, then submits
 * WeightTask. On result code 1006, next stores kg in AppPrefs, opens CompleteFiveActivity and
 * refreshes health data; 1007 shows an error toast.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.WeightTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CompleteFourActivity extends BaseActivity implements View.OnClickListener, PickerView.OnSelectListener {

	private PickerView pv1, pv2;
	private TextView tvTz;
	/**
	 * Set by addTz from tvTz and read by next after a success code, so next relies on addTz having
	 * run first.
	 */
	private float kg;
	/**
	 * Default picker positions; together they match the "60.0" first written to tvTz in initData.
	 */
	private static final String defTarget = "60";
	private static final String defTarget2 = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_four);

		initView();

        initData();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		initTitleBar();
		tvTz = (TextView) findViewById(R.id.tvTz);
		pv1 = (PickerView) findViewById(R.id.pickerView1);
		pv2 = (PickerView) findViewById(R.id.pickerView2);
		pv1.setOnSelectListener(this);
		pv2.setOnSelectListener(this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {

		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

		((TextView) findViewById(R.id.tvTitle)).setText("\u4f53\u91cd");

		RelativeLayout rlAdd = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlAdd.setVisibility(View.VISIBLE);
		// Here the whole rlOperateTxt container takes the click, which onClick routes to addTz.
		rlAdd.setOnClickListener(this);
		TextView tvAdd = (TextView) findViewById(R.id.tvOperate);
		tvAdd.setText("\u4e0b\u4e00\u6b65");
	}

	/**
	 * 初始化数据
	 */
    private void initData() {

		final List<String> people = new ArrayList<>();
		// Whole part, 25 to 200 inclusive, which makes 176 entries.
		for (int i = 25; i <= 200; i++) {
			people.add(String.valueOf(i));
		}

		final List<String> sites = new ArrayList<>();
		// One decimal digit from 0 to 9, so the weight steps by 0.1.
		for (int i = 0; i <= 9; i++) {
			sites.add(String.valueOf(i));
		}

		// 设置初始位置
		pv1.setData(people);
		pv2.setData(sites);
		pv1.setSelected(defTarget);
		pv2.setSelected(defTarget2);
		tvTz.setText("60.0");
	}

	public void doFinish() {

        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

	private void addTz() {

		// The text is the "60.0" default or a "whole.digit" string built in onSelect; for example
		// "72.5" parses to 72.5f.
		kg = Float.parseFloat(tvTz.getText().toString());
		// A zero value shows a tip and stops before any network check or task.
		if (kg == 0) {
			ToastUtil.showToast(getString(R.string.str_add_tz_tip));
		} else {
			if (!SystemUtils.isAppNetworkAvailable()) {
				ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			} else {
				new WeightTask(this,true,handler,kg).submit();
			}
		}
	}

	private void next() {
		// Runs only on code 1006 and saves the value that was sent before opening the next screen.
		AppPrefs.setWeight(kg);
		toActivity(CompleteFiveActivity.class);

        ImageLoaderUtil.refreshHealthData(getApplicationContext());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
            case 1006:
                next();
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
	}

	@Override
	public void onSelect(String text) {
		if (!TextUtils.isEmpty(pv1.getSelectedStr()) && !TextUtils.isEmpty(pv2.getSelectedStr())) {
			tvTz.setText(pv1.getSelectedStr() + "." + pv2.getSelectedStr());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperateTxt:
			addTz();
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
