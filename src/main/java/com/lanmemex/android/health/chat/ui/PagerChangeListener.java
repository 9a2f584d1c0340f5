/*
 * Keeps the ChatInput's page indicator in step with a ViewPager. On each page selection the
 * listener passes the indicator both the previously selected page and the new one, then records
 * the new one. Scroll-progress and scroll-state events are ignored.
 */
package com.lanmemex.android.health.chat.ui;

import android.support.v4.view.ViewPager;

/**
 * Pager change listener
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final ChatInput chatInput;

    //--------------------------------------------------------------------
    // fields
    //--------------------------------------------------------------------
    int currentPage;

    //--------------------------------------------------------------------
    // methods
    //--------------------------------------------------------------------
    PagerChangeListener(ChatInput chatInput) {
        this.chatInput = chatInput;
        currentPage = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Don't handle this event.
    }

    @Override
    public void onPageSelected(int position) {
        // Must run before currentPage is overwritten, because the old value is the page being
        // left; selecting page 2 from page 0 calls switchPage(0, 2).
        this.chatInput.pageIndicator.switchPage(currentPage, position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Don't handle this event.
    }
}
