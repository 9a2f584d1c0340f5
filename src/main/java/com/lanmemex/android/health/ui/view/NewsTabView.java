/*
 * Builds a tab view: it inflates a layout that holds a text label and a line view, and exposes
 * both through getters so callers can change them after construction.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

public class NewsTabView extends RelativeLayout {
	private TextView tabTextView;
	private View lineView;
	private Context context;
	
	public NewsTabView(Context context) {
		super(context);
	}
	
	/**
	 * The context field must be set before inflating, because the init methods read the field and
	 * not the parameter; the one-argument constructor leaves both child views null.
	 */
	public NewsTabView(Context context,String tabStr) {
		this(context);
		this.context = context;
		initNewsTab( tabStr);
	}
	/**
	 * The type argument is not read; this path differs from the two-argument one only in inflating
	 * new_tab_view instead of news_tab_view.
	 */
	public NewsTabView(Context context,String tabStr,String type) {
		this(context);
		this.context = context;
		initNewTab( tabStr);
	}
	
	private void initNewTab(String tabStr){
		View contentView = LayoutInflater.from(context).inflate(R.layout.new_tab_view, NewsTabView.this, true);
		lineView = contentView.findViewById(R.id.lineView);
		tabTextView = (TextView)contentView.findViewById(R.id.tvTab);
		tabTextView.setText(tabStr);
	}
	
	private void initNewsTab(String tabStr){
		View contentView = LayoutInflater.from(context).inflate(R.layout.news_tab_view, NewsTabView.this, true);
		lineView = contentView.findViewById(R.id.lineView);
		tabTextView = (TextView)contentView.findViewById(R.id.tvTab);
		tabTextView.setText(tabStr);
	}
	
	public TextView getTextView(){
		return tabTextView;
	}
	
	public View getLineView(){
		return lineView;
	}
}
