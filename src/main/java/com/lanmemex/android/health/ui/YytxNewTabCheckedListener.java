/*
 * Switches the two tabs of YytxNewActivity. Each checked radio button looks up its fragment by tag
 * and creates it and places it in fl_content only when it is missing. The fragment is then shown,
 * and the activity's operateText and currentTab (1 or 2) are updated.
 */
package com.lanmemex.android.health.ui;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lanmemex.android.health.R;

/**
 * YytxNewActivity Tab 切换监听
 * 两个 Tab（吃药计划 / 日历）在同一个 Activity 中切换 Fragment。
 */
class YytxNewTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final YytxNewActivity activity;
    final FragmentManager fragmentManager;

    YytxNewTabCheckedListener(YytxNewActivity a, FragmentManager fm) {
        activity = a;
        fragmentManager = fm;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        FragmentTransaction ft;
        Fragment fragment;
        // Ids other than the two tab buttons match no case and change nothing.
        switch (checkedId) {
            case R.id.rb_chiyao:
                ft = fragmentManager.beginTransaction();
                // The tag lookup reuses a fragment still held by the manager instead of creating a
                // new one.
                fragment = fragmentManager.findFragmentByTag("EatPillsPlanFragment");
                if (fragment == null) {
                    fragment = EatPillsPlanFragment.newInstance();
                    // replace removes whatever fragment is in fl_content before adding the new one
                    // under its tag.
                    ft.replace(R.id.fl_content, fragment, "EatPillsPlanFragment");
                }
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state is saved, where commit would throw; the change may then be lost on
                // restore.
                ft.show(fragment).commitAllowingStateLoss();
                activity.operateText.setText(activity.getString(R.string.str_add));
                activity.currentTab = 1;
                break;
            case R.id.rb_rili:
                fragment = fragmentManager.findFragmentByTag("RemindCalendarFragment");
                ft = fragmentManager.beginTransaction();
                if (fragment == null) {
                    fragment = RemindCalendarFragment.newInstance();
                    ft.replace(R.id.fl_content, fragment, "RemindCalendarFragment");
                }
                ft.show(fragment).commitAllowingStateLoss();
                // The calendar tab sets a literal label here, while the plan tab uses a string
                // resource.
                activity.operateText.setText("历史");
                activity.currentTab = 2;
                break;
        }
    }
}
