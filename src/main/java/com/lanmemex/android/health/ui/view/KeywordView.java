package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Keyword;
import com.lanmemex.android.health.ui.TopicKeywordActivity;

/**
 * 关键字视图
 */
public class KeywordView extends LinearLayout implements View.OnClickListener {
	
	/** The keyword text */
	private TextView keywordText;
	
	/** The activity */
	private Activity activity;
	/** The keyword */
	private Keyword keyword;
	
	/**
	 * Constructor
	 *
	 * @param context The context
	 */
	public KeywordView(Context context) {
		super(context);
	}
	
	/**
	 * Constructor
	 *
	 * @param activity The activity
	 * @param keyword The keyword
	 */
	public KeywordView(Activity activity, Keyword keyword) {
		this(activity.getApplicationContext());
		
		this.activity = activity;
		this.keyword = keyword;
		initViews();
		bindKeyword();
	}
	
	/**
	 * Initializes the views
	 */
	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(R.layout.keyword_view, this, true);
		keywordText = (TextView) view.findViewById(R.id.tvKeyword);
		view.setOnClickListener(this);
	}
	
	/**
	 * Binds the keyword
	 */
	private void bindKeyword() {
		if ((keyword == null) || TextUtils.isEmpty(keyword.getName())) {
			return;
		}
		
		keywordText.setText("#" + keyword.getName() + "#");
	}
	
	/**
	 * Called when a view has been clicked.
	 * 
	 * @param view The view that was clicked.
	 */
	@Override
	public void onClick(View view) {
		if (keyword != null) {
			Activity target;
			if (activity.getParent() == null) {
				target = activity;
			} else {
				target = activity.getParent();
			}
			Intent intent = new Intent(target, TopicKeywordActivity.class);
			intent.putExtra("entity_key", keyword);
			target.startActivity(intent);
			target.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
	
}
