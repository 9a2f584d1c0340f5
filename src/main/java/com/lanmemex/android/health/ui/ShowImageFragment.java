/*
 * Shows one zoomable image whose URL is stored in the fragment arguments by newInstance.
 * onCreateView inflates the layout and attaches a tap listener to the PhotoView. loadData,
 * inherited from BaseFragment, reads the "imageUrl" argument and passes it to the image loader
 * with the application's photo options. Because it writes into photoView, loadData must run after
 * onCreateView.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.photoview.PhotoView;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class ShowImageFragment extends BaseFragment {
	private static final String TAG="ShowImageFragment";
	private PhotoView photoView;

	/**
	 * The URL goes into the arguments Bundle, which the framework restores when it recreates the
	 * fragment.
	 */
	public static ShowImageFragment newInstance(String imageUrl) {
		final ShowImageFragment f = new ShowImageFragment();
		final Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_show_big_image, container, false);
		photoView = (PhotoView) rootView.findViewById(R.id.image);
		photoView.setOnPhotoTapListener(new PhotoTapListener(this));
		return rootView;
	}

	@Override
	public void loadData() {
		super.loadData();
		Bundle bundle = getArguments();
		// A fragment created without newInstance has no arguments, and then no image is requested.
		if (bundle != null) {
			ImageLoaderUtil.displayImage(bundle.getString("imageUrl"), photoView, RKApplication.app.getPhotoOptions());
		}
	}
}
