/*
 * Fragment that inflates the fragment_record layout into rootView and returns it. It implements
 * View.OnClickListener, but its onClick body is empty, so clicks sent to it have no effect.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;

/**
 * 档案模块
 *
 */
@SuppressLint("ValidFragment")
public class RecordFragment extends BaseFragment implements View.OnClickListener {
	public  static  RecordFragment instance=null;
	private View rootView;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent ViewGroup, so the container argument is not used.
		rootView = View.inflate(getActivity(), R.layout.fragment_record, null);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
	}

	
	
}
