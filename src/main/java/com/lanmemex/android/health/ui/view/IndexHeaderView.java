/*
 * Home header made of a paging banner above a row of horizontally scrolling category tabs. The
 * banner adapter reads the advs list directly, without copying it, and creates an AdvImageView per
 * page; a daemon timer runs IndexHeaderRefreshTask, and handleMessage advances the banner on
 * message 10013. Tabs carry their index as a tag, so a click routes into selectTab, which marks
 * that tab and posts the scroll.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.entity.AdvEntity;
import com.lanmemex.android.health.util.MessageHandler;

import java.util.List;
import java.util.Timer;

/**
 * 首页头部：自动轮播的广告图 + 可横向滚动的资讯分类标签
 */
public class IndexHeaderView extends LinearLayout implements MessageCallback, View.OnClickListener {

    final Handler handler = new MessageHandler(this, this);
    HorizontalScrollView tabScrollView;
    LinearLayout tabContainer;
    private ViewPager bannerPager;
    private Timer timer = new Timer(true);

    public IndexHeaderView(final Activity activity, final List<AdvEntity> advs, List<String> categories) {
        super(activity);
        setOrientation(VERTICAL);
        bannerPager = new ViewPager(activity);
        bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new AdvImageView(activity, advs.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(bannerPager, new LayoutParams(LayoutParams.MATCH_PARENT, ConfirmDialog.dp(activity, 150)));

        tabScrollView = new HorizontalScrollView(activity);
        tabScrollView.setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(activity);
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = ConfirmDialog.text(activity, categories.get(i), 15);
            tab.setTextColor(ConfirmDialog.selectableColors(activity));
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabContainer.addView(tab);
        }
        tabScrollView.addView(tabContainer);
        addView(tabScrollView);
        // The first tab starts selected; with no categories nothing is marked.
        selectTab(0);
        // 每5秒翻一页广告
        timer.schedule(new IndexHeaderRefreshTask(this), 5000, 5000);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set when the tab was built.
        selectTab((Integer) v.getTag());
    }

    /**
     * 选中分类标签，并把它滚到可见处
     */
    public void selectTab(int index) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
        }
        // Scrolling is posted to the scroll view to run later on the UI thread rather than inline.
        tabScrollView.post(new IndexHeaderScrollRunnable(this, index));
    }

    @Override
    public void handleMessage(Message msg) {
        // The count check avoids a modulo by zero when there are no ads; the last page wraps back
        // to page 0, e.g. with 3 ads page 2 goes to 0.
        if (msg.what == 10013 && bannerPager.getAdapter().getCount() > 0) {
            bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % bannerPager.getAdapter().getCount());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot take new tasks, so after detaching, the banner of this instance
        // stays still for good.
        timer.cancel();
    }
}
