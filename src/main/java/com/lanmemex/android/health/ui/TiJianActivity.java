/*
 * Hosts three swipeable pages under a line tab indicator: recommended packages, exam guide and my
 * reports. initTabs builds title and fragment lists in matching order and hands them to
 * PersonDetailAdapter. It then binds the indicator to the ViewPager and wires the ll_boss layout
 * to a TiJianMoreListener.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PersonDetailAdapter;
import com.lanmemex.android.health.ui.view.LineTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class TiJianActivity extends BaseActivity {

    private ViewPager viewPager;
    LineTabIndicator tabIndicator;

    private LinearLayout bossLayout;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ti_jian);
        initStatusBarView();
        initViews();
    }


    private void initViews(){
        tabIndicator = (LineTabIndicator) findViewById(R.id.lineTab);
        initTabs();
    }

    private void initTabs(){
        // Titles and fragments are appended in the same order, so position i in each list belongs
        // to the same page.
        tabTitles.clear();
        tabTitles.add("套餐推荐");
        tabTitles.add("体检导引");
        tabTitles.add("我的报告");
        bossLayout = (LinearLayout) findViewById(R.id.ll_boss);

        bossLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new TiJianMoreListener is created on each tap and handed the clicked view.
                new TiJianMoreListener(TiJianActivity.this).onClick(v);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments.add(RecommendFragment.getInstance());
        fragments.add(GuideFragment.getInstance());
        fragments.add(ReportFragment.getInstance());
        PersonDetailAdapter adapter = new PersonDetailAdapter(getSupportFragmentManager(),fragments,tabTitles);
        // With three pages, a limit of 2 keeps all of them alive: from page 0, pages 1 and 2 are
        // both within two of it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the ViewPager still handles
                // swipes itself.
                return false;
            }
        });
    }

}
