/*
 * Pager listener that keeps the money detail screen in step with the selected page: page 0 shows
 * income, and every other page shows withdrawals.
 */
package com.lanmemex.android.health.ui;

import android.support.v4.view.ViewPager;

class MoneyDetailPageListener implements ViewPager.OnPageChangeListener {
    final MoneyDetailActivity activity;

    MoneyDetailPageListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.showIncome();
            return;
        }
        this.activity.showWithdraw();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
