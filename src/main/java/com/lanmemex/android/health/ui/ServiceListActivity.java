/*
 * Browses service packages by category, with a horizontal strip of tabs above a ViewPager that has
 * one ServiceListView page per category. ServiceTitleTask returns the categories as 10172.
 * showTitles rebuilds tabs and pages in one loop, so tab i, page i and serviceViews entry i always
 * describe the same category. Tab clicks and page swipes both go through selectTab, which
 * recolours the tabs, moves the pager, asks the page to load if needed and posts a scroll of the
 * tab strip.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ServicePackageType;
import com.lanmemex.android.health.task.ServiceTitleTask;
import com.lanmemex.android.health.ui.view.NewsTabView;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康服务包：按分类浏览
 */
public class ServiceListActivity extends BaseActivity implements View.OnClickListener {

    HorizontalScrollView tabScroll;
    /**
     * Holds one NewsTabView per category, in the same order as serviceViews.
     */
    LinearLayout tabContent;
    private ViewPager viewPager;
    /**
     * Pages are created once per title load and reused by the adapter rather than rebuilt on each
     * swipe.
     */
    private final List<ServiceListView> serviceViews = new ArrayList<ServiceListView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        initViews();
        loadTitles();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("健康服务包");
        tabScroll = (HorizontalScrollView) findViewById(R.id.hsv_category);
        tabContent = (LinearLayout) findViewById(R.id.ll_category);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void loadTitles() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new ServiceTitleTask(handler).load();
        }
    }

    private void showTitles(List<ServicePackageType> types) {
        // Both containers are cleared before the rebuild so indices stay aligned if titles arrive
        // more than once.
        tabContent.removeAllViews();
        serviceViews.clear();
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                NewsTabView tabView = new NewsTabView(this, types.get(i).getName());
                // The tag stores the index; onClick reads it back to choose the page.
                tabView.setTag(i);
                tabView.setOnClickListener(this);
                tabContent.addView(tabView);
                serviceViews.add(new ServiceListView(this, types.get(i).getId()));
            }
        }
        // Keeps every page attached. Example: 4 categories give a limit of 4, so no page is
        // destroyed while swiping; zero categories still give 1.
        viewPager.setOffscreenPageLimit(Math.max(1, serviceViews.size()));
        // A new adapter is set after the list is rebuilt, so the pager picks up the new page
        // count.
        viewPager.setAdapter(new ServicePagerAdapter());
        // With no categories nothing is selected, because selectTab reads serviceViews at the
        // given index.
        if (serviceViews.size() > 0) {
            selectTab(0);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabContent.getChildCount(); i++) {
            NewsTabView tabView = (NewsTabView) tabContent.getChildAt(i);
            tabView.getTextView().setTextColor(getResources().getColor(
                    i == position ? R.color.common_main : R.color.common_font_color));
            tabView.getLineView().setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        // A tab click moves the pager, and its listener calls selectTab again. On that nested call
        // the pager is already on position, so the pager is not moved a second time.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        // Only the selected page is asked to load, so the other categories fetch when they are
        // first shown.
        serviceViews.get(position).loadIfNeeded();
        // Posted to the activity handler, so the strip scroll runs after this call returns.
        handler.post(new ServiceListScrollTask(this, position));
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlBack) {
            doFinish();
        } else if (v.getTag() instanceof Integer) {
            selectTab((Integer) v.getTag());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10172:
                showTitles((List<ServicePackageType>) msg.obj);
                break;
            case 10173:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt pages from serviceViews instead of creating views.
     */
    private class ServicePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return serviceViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the existing page view and returns it as its own key, which isViewFromObject
            // then compares by identity.
            container.addView(serviceViews.get(position));
            return serviceViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page but keeps it in serviceViews, so instantiateItem can add it again
            // later.
            container.removeView(serviceViews.get(position));
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
