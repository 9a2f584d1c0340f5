/*
 * Click handler for one tab of LineTabIndicator. It notifies onTabClickListener only when that tab
 * is not already current, then always switches the view pager to it.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class LineTabIndicatorClickListener implements View.OnClickListener {
    final LineTabIndicator indicator;
    final int tabIndex;

    LineTabIndicatorClickListener(LineTabIndicator indicator, int tabIndex) {
        this.indicator = indicator;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // Comparing against getCurrentItem before setCurrentItem keeps a re-tap on the selected
        // tab from reaching the listener.
        if (indicator.viewPager.getCurrentItem() != tabIndex
                && indicator.onTabClickListener != null) {
            indicator.onTabClickListener.onTabClick(tabIndex);
        }
        indicator.viewPager.setCurrentItem(tabIndex);
    }
}
