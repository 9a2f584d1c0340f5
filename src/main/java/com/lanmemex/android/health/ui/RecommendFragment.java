/*
 * Shows one of two content blocks at a time, chosen by two tab texts. initViews looks up both
 * blocks and both tabs through rootView, registers this fragment as their click listener and marks
 * the left tab selected. onClick then switches which block is visible and which tab is marked.
 * getInstance hands out one shared object kept in the static instance field.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

public class RecommendFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Filled lazily by getInstance; once set, every later getInstance call returns this same
	 * object.
	 */
	public static RecommendFragment instance=null;
	private View rootView;
	
	//日日推荐布局
	private LinearLayout itemOne;
	//每日热点
	private LinearLayout itemTwo;
	
	private TextView right,left;
	public static RecommendFragment getInstance(){
		if(instance==null){
			instance=new RecommendFragment();
		}
		return instance;
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The layout is inflated with no parent. initViews reads every child through rootView, so
		// it depends on this having run first.
		rootView = View.inflate(getActivity(), R.layout.fragment_recommend,
				null);
		return rootView;
	}
	@Override
	public void initViews() {
		super.initViews();
		
		itemOne = (LinearLayout) rootView.findViewById(R.id.ll_item01);
		itemTwo = (LinearLayout) rootView.findViewById(R.id.ll_item02);
		
		left = (TextView) rootView.findViewById(R.id.tv_left);
		right = (TextView)rootView.findViewById(R.id.tv_right);
		
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		
		//默认为每日推荐
		left.setSelected(true);
		
	}
	@Override
	public void onClick(View v) {
		// Each branch sets visibility and selection together, so exactly one block shows and one
		// tab is marked. Clicks from any other id change nothing.
		switch(v.getId()){
			case R.id.tv_left:
				itemOne.setVisibility(View.VISIBLE);
				itemTwo.setVisibility(View.GONE);
				left.setSelected(true);
				right.setSelected(false);
				break;
			case R.id.tv_right:
				itemOne.setVisibility(View.GONE);
				itemTwo.setVisibility(View.VISIBLE);
				left.setSelected(false);
				right.setSelected(true);
				break;
		}
	}
}
