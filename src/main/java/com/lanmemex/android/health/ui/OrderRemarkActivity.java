/*
 * Lets the user edit an order remark, prefilled from the "remark" intent extra, and append preset
 * tags by tapping them. Every way of leaving the screen (the back row, the 完成 button or the system
 * back key) goes through doFinish. doFinish reads the edit box and returns its text as the
 * "content" extra with result code 6.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 确认订单界面-备注界面
 */
public class OrderRemarkActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText remarkEdit;
	/**
	 * Holds the incoming extra until initViews copies it into the edit box, and then the final
	 * text in doFinish.
	 */
	private String remark;
	private TextView noHotText,littleHotText,superHotText,noOnionText;
	/**
	 * Scratch buffer reused across taps; each tap first overwrites it with the edit box's current
	 * text, so anything typed between taps is kept.
	 */
	private StringBuilder remarkBuilder=new StringBuilder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_remark_activity);
		initViews();
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		// 返回
		findViewById(R.id.rlBack).setOnClickListener(this);
		// 标题
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("订单备注");
		
		remarkEdit =(EditText) findViewById(R.id.et_content);
		
		RelativeLayout rlTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlTxt.setVisibility(View.VISIBLE);
		rlTxt.setOnClickListener(this);
		TextView tvTxt = (TextView) findViewById(R.id.tvOperate);
		tvTxt.setTextColor(getResources().getColor(R.color.common_main));
		tvTxt.setText("完成");
		
		noHotText=(TextView) findViewById(R.id.tv_no_hot);
		noHotText.setOnClickListener(this);
		littleHotText=(TextView) findViewById(R.id.tv_little_hot);
		littleHotText.setOnClickListener(this);
		superHotText=(TextView) findViewById(R.id.tv_super_hot);
		superHotText.setOnClickListener(this);
		noOnionText=(TextView) findViewById(R.id.tv_no_onion);
		noOnionText.setOnClickListener(this);
		
		// A missing extra gives null here, which setText shows as an empty box.
		remark=getIntent().getStringExtra("remark");
		remarkEdit.setText(remark);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:// 返回
			doFinish();
			break;
		case R.id.rlOperateTxt:// 完成
			doFinish();
			break;
		case R.id.tv_no_hot:
			// Rebuilds the remark from what is typed now and appends the tag's label padded with
			// two spaces on each side; e.g. text "少盐" plus tag "不辣" gives "少盐  不辣  ". Tapping the
			// same tag twice appends it twice.
			remarkBuilder.replace(0, remarkBuilder.length(), remarkEdit.getText().toString()).append("  "+noHotText.getText()+"  ");
			remarkEdit.setText(remarkBuilder.toString());
			break;
		case R.id.tv_little_hot:
			remarkBuilder.replace(0, remarkBuilder.length(), remarkEdit.getText().toString()).append("  "+littleHotText.getText()+"  ");
			remarkEdit.setText(remarkBuilder.toString());
			break;
		case R.id.tv_super_hot:
			remarkBuilder.replace(0, remarkBuilder.length(), remarkEdit.getText().toString()).append("  "+superHotText.getText()+"  ");
			remarkEdit.setText(remarkBuilder.toString());
			break;
		case R.id.tv_no_onion:
			remarkBuilder.replace(0, remarkBuilder.length(), remarkEdit.getText().toString()).append("  "+noOnionText.getText()+"  ");
			remarkEdit.setText(remarkBuilder.toString());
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
	public void doFinish() {
		super.doFinish();
		// Because every exit path ends here, the caller receives the current text whether the user
		// tapped 完成 or went back.
		remark = remarkEdit.getText().toString();
		Intent intent = new Intent(OrderRemarkActivity.this,
				SureOrderActivity.class);
		intent.putExtra("content",remark);
		// The caller tells this result apart by code 6 and reads the text from the "content"
		// extra.
		setResult(6, intent);
		finish();
	}
}
