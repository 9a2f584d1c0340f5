/*
 * Tap listener for the full-screen photo: a tap anywhere on the image finishes the activity that
 * hosts the fragment.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    final ShowImageFragment fragment;

    PhotoTapListener(ShowImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
