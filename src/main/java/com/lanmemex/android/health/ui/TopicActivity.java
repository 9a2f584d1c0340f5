/*
 * Shows four topic lists in a ViewPager, one prebuilt TopicView per page, under a row of four tabs
 * whose selected state and indicator follow the current page. A tab click calls its select method,
 * which restyles the tab row and moves the pager. A swipe reaches the same select method through
 * PageChangeListener, which first asks the newly shown TopicView to refresh if idle. The
 * isSelected guard in each select method ends this round trip after one pass. Back, from the title
 * bar or the system key, and search each change screens with custom transition animations.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.TopicView;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four tab labels; after initContent, each select method leaves exactly one of them
     * selected.
     */
    private TextView allTab;
    private TextView keyTab;
    private TextView latestTab;
    private TextView benefitTab;
    /**
     * Indicator views paired with the tabs above; the select methods set only the chosen tab's
     * indicator VISIBLE and the other three GONE.
     */
    private View allIndicator;
    private View keyIndicator;
    private View latestIndicator;
    private View benefitIndicator;
    private ViewPager topicPager;
    /**
     * Pages in pager order; a page's list index is both its adapter position and the number passed
     * to its TopicView constructor.
     */
    private List<TopicView> topicViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic);

        initViews();
        // Must run after initViews, because setupPager and selectAllTab use topicPager and the tab
        // fields found there.
        initContent();
    }

    private void initViews() {
        initTitleBar();

        allTab = (TextView) findViewById(R.id.tvQbtz);
        keyTab = (TextView) findViewById(R.id.tvZdtz);
        latestTab = (TextView) findViewById(R.id.tvZjtz);
        benefitTab = (TextView) findViewById(R.id.tvYhtz);
        allIndicator = findViewById(R.id.viewQbtz);
        keyIndicator = findViewById(R.id.viewZdtz);
        latestIndicator = findViewById(R.id.viewZjtz);
        benefitIndicator = findViewById(R.id.viewYhtz);
        topicPager = (ViewPager) findViewById(R.id.viewPager);
        // All tab rows and the search row share this activity as listener; onClick tells them
        // apart by view id.
        LinearLayout llQbtz = (LinearLayout) findViewById(R.id.llQbtz);
        llQbtz.setOnClickListener(this);
        LinearLayout llZdtz = (LinearLayout) findViewById(R.id.llZdtz);
        llZdtz.setOnClickListener(this);
        LinearLayout llZjtz = (LinearLayout) findViewById(R.id.llZjtz);
        llZjtz.setOnClickListener(this);
        LinearLayout llYhtz = (LinearLayout) findViewById(R.id.llYhtz);
        llYhtz.setOnClickListener(this);
        LinearLayout llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llSearch.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_qbt));
    }

    private void initContent() {
        createTopicViews();
        setupPager();
        selectAllTab();
    }

    private void createTopicViews() {
        topicViews = new ArrayList<TopicView>();
        // The second constructor argument equals the list position, so page 2 holds
        // TopicView(this, 2).
        TopicView allTopicView = new TopicView(this, 0);
        topicViews.add(allTopicView);
        TopicView keyTopicView = new TopicView(this, 1);
        topicViews.add(keyTopicView);
        TopicView latestTopicView = new TopicView(this, 2);
        topicViews.add(latestTopicView);
        TopicView benefitTopicView = new TopicView(this, 3);
        topicViews.add(benefitTopicView);
    }

    private void setupPager() {
        TopicPagerAdapter adapter = new TopicPagerAdapter();
        // With four pages, a limit of 4 covers the up to three neighbours of any page, so every
        // TopicView stays attached and normal swiping never reaches destroyItem.
        topicPager.setOffscreenPageLimit(4);
        topicPager.setAdapter(adapter);
        // Registered before setCurrentItem(0), so every later page change, by swipe or by tab,
        // goes through PageChangeListener.
        topicPager.setOnPageChangeListener(new PageChangeListener());
        topicPager.setCurrentItem(0);
        // 在首次设置ViewPager的当前页时，onPageSelected方法不会被调用，
        // 因此手动调用TopicView的refreshIfIdle
        TopicView firstView = topicViews.get(0);
        firstView.refreshIfIdle();
    }

    private void selectAllTab() {
        // Makes a repeat call do nothing: a tab click moves the pager, onPageSelected calls back
        // here, and the tab is already selected. At start-up no tab is selected, so the call from
        // initContent goes through.
        if (!allTab.isSelected()) {
            allTab.setSelected(true);
            keyTab.setSelected(false);
            latestTab.setSelected(false);
            benefitTab.setSelected(false);
            allIndicator.setVisibility(View.VISIBLE);
            keyIndicator.setVisibility(View.GONE);
            latestIndicator.setVisibility(View.GONE);
            benefitIndicator.setVisibility(View.GONE);
            // Skipped when a swipe has already put the pager on this page, so no redundant
            // setCurrentItem is made.
            if (topicPager.getCurrentItem() != 0) {
                topicPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Same steps as selectAllTab for page 1; the four select methods differ only in their tab,
     * indicator and page index.
     */
    private void selectKeyTab() {
        if (!keyTab.isSelected()) {
            allTab.setSelected(false);
            keyTab.setSelected(true);
            latestTab.setSelected(false);
            benefitTab.setSelected(false);
            allIndicator.setVisibility(View.GONE);
            keyIndicator.setVisibility(View.VISIBLE);
            latestIndicator.setVisibility(View.GONE);
            benefitIndicator.setVisibility(View.GONE);
            if (topicPager.getCurrentItem() != 1) {
                topicPager.setCurrentItem(1);
            }
        }
    }

    private void selectLatestTab() {
        if (!latestTab.isSelected()) {
            allTab.setSelected(false);
            keyTab.setSelected(false);
            latestTab.setSelected(true);
            benefitTab.setSelected(false);
            allIndicator.setVisibility(View.GONE);
            keyIndicator.setVisibility(View.GONE);
            latestIndicator.setVisibility(View.VISIBLE);
            benefitIndicator.setVisibility(View.GONE);
            if (topicPager.getCurrentItem() != 2) {
                topicPager.setCurrentItem(2);
            }
        }
    }

    private void selectBenefitTab() {
        if (!benefitTab.isSelected()) {
            allTab.setSelected(false);
            keyTab.setSelected(false);
            latestTab.setSelected(false);
            benefitTab.setSelected(true);
            allIndicator.setVisibility(View.GONE);
            keyIndicator.setVisibility(View.GONE);
            latestIndicator.setVisibility(View.GONE);
            benefitIndicator.setVisibility(View.VISIBLE);
            if (topicPager.getCurrentItem() != 3) {
                topicPager.setCurrentItem(3);
            }
        }
    }

    private void openSearch() {
        Intent intent = new Intent(TopicActivity.this,
                SearchTopicActivity.class);
        startActivity(intent);
        // Applies the two anim resources to the transition that startActivity has just begun,
        // which is why it must follow that call.
        overridePendingTransition(R.anim.fade_in, R.anim.no_move);
    }

    @Override
    public void doFinish() {
        // Called right after finish so the two anim resources replace the default close
        // transition.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through and do nothing.
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.llSearch:
                /** 打开搜索界面 **/
                openSearch();
                break;
            case R.id.llQbtz:
                /** 全部话题 **/
                selectAllTab();
                break;
            case R.id.llZdtz:
                /** 重点话题 **/
                selectKeyTab();
                break;
            case R.id.llZjtz:
                /** 最近话题 **/
                selectLatestTab();
                break;
            case R.id.llYhtz:
                /** 优惠话题 **/
                selectBenefitTab();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through doFinish so it uses the same close transition as the
        // title bar's back row.
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the prebuilt TopicViews rather than creating pages; instantiateItem adds the view and
     * returns that same object as the page key, so isViewFromObject can compare by identity.
     */
    private class TopicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return topicViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(topicViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(topicViews.get(position));
            return topicViews.get(position);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The page's TopicView is asked to refresh before the tabs are synced; the select
            // method then skips setCurrentItem because the pager is already on this position.
            TopicView targetView = topicViews.get(position);
            targetView.refreshIfIdle();
            if (position == 0) {
                selectAllTab();
            } else if (position == 1) {
                selectKeyTab();
            } else if (position == 2) {
                selectLatestTab();
            } else if (position == 3) {
                selectBenefitTab();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }
}
