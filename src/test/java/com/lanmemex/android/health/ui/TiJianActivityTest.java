/*
 * Checks the physical-exam tab screen: three tab labels over a ViewPager, the recommendation page
 * switching between two lists, a tap on a tab moving the pager to the report page, and a locked
 * dialog behind the "more" entry. Fragments are reached through static getInstance accessors. For
 * that reason the test destroys the activity and builds a new one, to check that those fragments
 * are attached again with a fresh view. No server is used.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.CenteredLockDialog;
import com.lanmemex.android.health.ui.view.LineTabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 体检页签：套餐推荐、体检导引、我的报告三页；“更多”尚未开放
 */
@RunWith(RobolectricTestRunner.class)
public class TiJianActivityTest {

    @Test
    public void threePagesByTabAndTheRecommendationSwitchesBetweenItsTwoLists() {
        ActivityController<TiJianActivity> controller = Robolectric.buildActivity(TiJianActivity.class).setup();
        TiJianActivity tab = controller.get();
        LineTabIndicator tabs = tab.findViewById(R.id.lineTab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("套餐推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的报告", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The first tab starts selected, matching the pager's first page.
        assertTrue(tabs.getChildAt(0).isSelected());

        // The fragment comes from its static accessor; its view exists once setup has run.
        View recommend = RecommendFragment.getInstance().getView();
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.ll_item01).getVisibility());
        assertEquals(View.GONE, recommend.findViewById(R.id.ll_item02).getVisibility());
        // The right-hand button swaps which of the two lists is visible.
        recommend.findViewById(R.id.tv_right).performClick();
        assertEquals(View.GONE, recommend.findViewById(R.id.ll_item01).getVisibility());
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.ll_item02).getVisibility());

        tabs.getChildAt(2).performClick();
        // The main looper is drained so the effects of the tab click have run before the pager is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertTrue(ReportFragment.getInstance().isAdded());

        // 主页面重建（如退出登录后）时页签再次建立
        controller.pause().stop().destroy();
        // After the first instance is destroyed, a new instance must get fragments that are
        // attached to it and show the first list again, even though that list was hidden by the
        // toggle above.
        TiJianActivity again = Robolectric.buildActivity(TiJianActivity.class).setup().get();
        assertTrue(RecommendFragment.getInstance().isAdded());
        assertEquals(View.VISIBLE, RecommendFragment.getInstance().getView().findViewById(R.id.ll_item01).getVisibility());
        // The adapter holds one page per tab, 3 in all.
        assertEquals(3, ((ViewPager) again.findViewById(R.id.viewpager)).getAdapter().getCount());

        // “更多”：弹出锁定提示，点按钮关闭
        again.findViewById(R.id.ll_boss).performClick();
        Dialog locked = ShadowDialog.getLatestDialog();
        // The latest dialog must be the lock dialog raised by the click above.
        assertTrue(locked instanceof CenteredLockDialog);
        assertTrue(locked.isShowing());
        locked.findViewById(R.id.btnLjqt).performClick();
        // The dialog's own button dismisses it.
        assertFalse(locked.isShowing());
    }
}
