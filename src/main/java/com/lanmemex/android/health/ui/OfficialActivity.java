/*
 * Shows an official account's avatar and nickname, read from a TopDynamic passed in the launching
 * intent under "entity". onCreate binds the title bar and views, then loadAccount fills them, and
 * the back area closes the activity.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.TopDynamic;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class OfficialActivity extends BaseActivity implements View.OnClickListener{

	private CircleImageView headImage;
	private TextView nameView;
	private TopDynamic account;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.official_activity);

		initViews();
		loadAccount();
	}

	private void initViews() {
		RelativeLayout layoutBack = (RelativeLayout)findViewById(R.id.rlBack);
		layoutBack.setOnClickListener(this);

		TextView titleView = (TextView)findViewById(R.id.tvTitle);
		titleView.setText("官方账号");

		headImage = (CircleImageView)findViewById(R.id.iv_head);
		nameView = (TextView)findViewById(R.id.tv_name);
	}

	private void loadAccount(){
		account = new TopDynamic();
		account  = (TopDynamic)getIntent().getSerializableExtra("entity");
	
		// The avatar is fetched through ImageLoaderUtil with the application's image options only
		// when the application instance exists and the head path is non-empty; otherwise the
		// bundled drawable is shown.
		if (RKApplication.app != null && !TextUtils.isEmpty(account.getHeadPath())) {
			ImageLoaderUtil.displayImage(account.getHeadPath(), headImage,RKApplication.app.getImageOptions());
		} else {
			headImage.setImageResource(R.drawable.guanbiao);
		}

		nameView.setText(account.getNickName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back area has a listener in this activity, so any other id falls to the empty
		// default.
		case R.id.rlBack:
			finish();
			break;
		default:
			break;
		}
	}
}
