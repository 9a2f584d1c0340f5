/*
 * Pager listener that keeps the dot indicator under the photo viewer in step with the shown page.
 */
package com.lanmemex.android.health.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyPhotoShowImageActivity activity;

    PhotoPageChangeListener(MyPhotoShowImageActivity myPhotoShowImageActivity) {
        this.activity = myPhotoShowImageActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is visited, and only the one whose index equals the selected page is enabled;
        // with three dots and page 1, the states are off, on, off. Each child of the dots layout
        // must be an ImageView, or the cast fails.
        int num = this.activity.dotsLayout.getChildCount();
        for (int i = 0; i < num; i++) {
            ImageView caseImg = (ImageView) this.activity.dotsLayout.getChildAt(i);
            if (i == position) {
                caseImg.setEnabled(true);
            } else {
                caseImg.setEnabled(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
