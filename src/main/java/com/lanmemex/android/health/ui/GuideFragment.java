/*
 * Keeps one shared GuideFragment in a static field, created on first request, and inflates its
 * view from the fragment_guide layout.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;

public class GuideFragment extends BaseFragment {
    public static GuideFragment instance;
    private View rootView;

    public static GuideFragment getInstance() {
        // The check is not synchronized and builds the fragment with no arguments Bundle.
        if (instance == null) {
            instance = new GuideFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the layout is inflated with a null parent, the root's XML layout params have no
        // container to resolve against.
        rootView = inflater.inflate(R.layout.fragment_guide, null);
        return rootView;
    }
}
