/*
 * Shows the health ranking list: onCreate reads whether the step ranking is wanted, sets the title
 * bar, then hands that flag to a JkPhbContentView, which does the binding. Back and the title-bar
 * back button both leave through doFinish with a slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.JkPhbContentView;

/**
 * 健康排名列表
 */
public class PaiHangListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Read from the "isstep" extra and defaults to true when the extra is missing.
	 */
	private boolean isStep;
	/**
	 * The ranking content view, which receives this activity and the flag in bindData.
	 */
	private JkPhbContentView rankView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paihang_list);
		isStep=getIntent().getBooleanExtra("isstep", true);
		// initViews must run before bindRankView, because it assigns rankView.
		initViews();
		//绑定排行项
		bindRankView();
	}
	
	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		initTitleBar();
		rankView=(JkPhbContentView) findViewById(R.id.gjPhbView);
	}
	
	/**
	 * 绑定排行项
	 */
	private void bindRankView(){
		// Passes this activity and the flag, and leaves the ranking content to the view.
		rankView.bindData(this,isStep);
	}
	
	 /**
	  * 初始化标题栏
	  */
    private void initTitleBar() {
		//返回
		findViewById(R.id.rlBack).setOnClickListener(this);
		//标题
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("健康排名");
    }
	
    /**
     * 返回函数
     */
	@Override
	public void doFinish() {
		finish();
		// The exit slides right while the screen below stays still.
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
		// Back is routed through doFinish so it uses the same exit animation.
		doFinish();
	}
}
