/*
 * Pages a fixed list of fragments in a ViewPager, one page per list item in list order, with
 * optional tab titles from a parallel list.
 */
package com.lanmemex.android.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PersonDetailAdapter extends FragmentPagerAdapter {
    //Fragment列表
    private List<Fragment> fragments;
    //标题列表
    private List<String> titles;

    public PersonDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public PersonDetailAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the three-argument constructor sets titles, and that list needs an entry for every
        // page position before titles are requested.
        return titles.get(position);
    }
}
