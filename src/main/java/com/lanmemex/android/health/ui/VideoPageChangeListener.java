/*
 * Reacts to a page selection in the video pager. The surface view of the selected page switches to
 * video mode, the activity's sound key moves to that page, and sound and music name are refreshed.
 */
package com.lanmemex.android.health.ui;

import android.support.v4.view.ViewPager;

import com.lanmemex.android.health.ui.view.NewSurfaceView;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoActivity activity;
    final NewSurfaceView[] views;

    VideoPageChangeListener(VideoActivity activity, NewSurfaceView[] views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sound keys are one-based while positions are zero-based, so page 0 uses key 1 and page 2
        // uses key 3. The key is set before playSound is called.
        int index = position + 1;
        activity.currentSoundKey = index;
        // views needs an entry for every page position, or this throws
        // ArrayIndexOutOfBoundsException.
        views[position].switchVideoMode();
        activity.playSound();
        activity.setMusicName(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
