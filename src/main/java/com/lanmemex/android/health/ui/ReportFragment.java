/*
 * Fragment that only inflates the fragment_report layout. getInstance creates the object on the
 * first call and returns that same object afterwards through the static instance field.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;


/**
 * 数据模块
 */
public class ReportFragment extends BaseFragment  {
	public  static  ReportFragment instance=null;
	private View rootView;

	public static ReportFragment getInstance() {
		if(instance==null)
			instance = new ReportFragment();

		return instance;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// No parent is given, so the container argument is not used.
		rootView = View.inflate(getActivity(), R.layout.fragment_report, null);
		return rootView;
	}
}
