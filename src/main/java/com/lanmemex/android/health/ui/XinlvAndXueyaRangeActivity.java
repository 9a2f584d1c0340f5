/*
 * Shows one reference chart, heart rate or blood pressure, chosen by the "name" extra that start()
 * puts into the Intent.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

public class XinlvAndXueyaRangeActivity extends BaseActivity
{
	private TextView titleView;
	private ImageView rangeImage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinlv_xueya_range);
		initViews();
		loadRange();
	}

	private void initViews()
	{
		RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.rlBack);
		closeLayout.setOnClickListener(new XinlvXueyaRangeCloseClickListener(this));
		titleView = (TextView) findViewById(R.id.tvTitle);
		// The heart-rate title is the default, so a missing or unknown extra keeps it while the
		// code sets no image.
		titleView.setText("心率参考范围");
		rangeImage = (ImageView) findViewById(R.id.iv_pic);
	}

	private void loadRange()
	{
		String to= getIntent().getStringExtra("name");
		// Only the exact, case-sensitive values "xinlv" and "xueya" pick a chart; a null or empty
		// extra is skipped by the isEmpty check.
		if (!TextUtils.isEmpty(to)){
			if ("xinlv".equals(to)){
				titleView.setText("心率参考范围");
				rangeImage.setImageResource(R.drawable.xinlv_range);
			}else if("xueya".equals(to)){
				titleView.setText("血压参考范围");
				rangeImage.setImageResource(R.drawable.xueya_range);
			}
		}
	}

	public static void start(Activity activity, String whichOne)
	{
		Intent intent = new Intent(activity, XinlvAndXueyaRangeActivity.class);
		intent.putExtra("name",whichOne);
		activity.startActivity(intent);
	}
}
