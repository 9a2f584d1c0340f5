/*
 * Shows the details of one income or expense record that start() passes as the serializable extra
 * "incomeDetailItem". onCreate binds the text views and then fills them from that extra, and the
 * back button simply finishes the activity.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.IncomeDetailItem;

public class IncomeDetailItemActivity extends BaseActivity implements View.OnClickListener {

	private TextView moneyStateText;//收支状态
	private TextView moneyText;//金额
	private TextView typeText;//收支类型
	private TextView timeText;//操作时间
	private TextView numberText;//订单编号
	private TextView remarkText;//交易备注
	private TextView balanceText;//账户余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_detail_item);
		initViews();
		showDetail();
	}

	private void initViews() {
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("详情");

		moneyStateText = (TextView) findViewById(R.id.tv_money_state);
		moneyText = (TextView) findViewById(R.id.tv_money);
		typeText = (TextView) findViewById(R.id.tv_type);
		timeText = (TextView) findViewById(R.id.tv_time);
		numberText = (TextView) findViewById(R.id.tv_number);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		balanceText = (TextView) findViewById(R.id.tv_balance);

	}

	/**
	 * Without the extra, every field keeps its layout default.
	 */
	private void showDetail() {
		Intent intent = getIntent();
		IncomeDetailItem incomeDetailItem = (IncomeDetailItem)intent.getSerializableExtra("incomeDetailItem");
		if (incomeDetailItem != null ) {
			// Concatenating with an empty string turns the value into text; a bare int would be
			// taken by setText as a string resource id.
			moneyText.setText(""+incomeDetailItem.getData());
			// A sign of 1 shows as incoming and -1 as outgoing; any other value leaves the state
			// text unchanged.
			if (1 == incomeDetailItem.getSign()) {
				moneyStateText.setText("入账");
			}else if (-1 == incomeDetailItem.getSign()) {
				moneyStateText.setText("出账");
			}
			typeText.setText(incomeDetailItem.getSignName());
			timeText.setText(incomeDetailItem.getDtformat());
			numberText.setText(incomeDetailItem.getOrderNumber());
			remarkText.setText(incomeDetailItem.getRemark());
			balanceText.setText(""+incomeDetailItem.getAfter());
		}
	}

	/**
	 * Stores the item under the same key that showDetail reads, so the two must stay in step.
	 */
	public static void start(Activity from, IncomeDetailItem item) {
		Intent intent = new Intent(from, IncomeDetailItemActivity.class);
		intent.putExtra("incomeDetailItem", item);
		from.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Closes the activity with the default transition and sets no result.
			case R.id.rlBack:
				finish();
				break;
		}
	}
}
