/*
 * Pages through a fixed list of ImageViews; instantiateItem attaches the list's view and returns
 * that same view as the page key, so isViewFromObject can compare by identity.
 */
package com.lanmemex.android.health.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页适配器，每页一张图片
 */
public class GuideAdapter extends PagerAdapter {

    private List<ImageView> views;

    public GuideAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view so it can be attached again when the pager returns to that page.
        container.removeView((View) object);
    }
}
