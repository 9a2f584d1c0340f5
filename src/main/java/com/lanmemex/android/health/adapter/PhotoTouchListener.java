/*
 * Tells a tap on an item's photo pager apart from a swipe, and opens the full-screen photo viewer
 * on a tap. ACTION_DOWN records the start point and resets touchState, each ACTION_MOVE decides
 * again whether the gesture is a swipe, and ACTION_UP launches MyPhotoShowImageActivity only while
 * touchState is still 0.
 */
package com.lanmemex.android.health.adapter;

import android.support.v4.view.ViewConfigurationCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.ui.MyPhotoShowImageActivity;

import java.util.List;

class PhotoTouchListener implements View.OnTouchListener{
    final DongTaiAdapter adapter;
    final List pics;
    final DongTaiAdapter.ViewHolder holder;
    /**
     * 0 means the gesture still counts as a tap, and -1 means it has been judged a swipe.
     */
    int touchState;
    float downX ;
    float downY;
    ViewConfiguration viewConfig ;
    float touchSlop ;
    PhotoTouchListener(DongTaiAdapter adapter, List pics, DongTaiAdapter.ViewHolder holder){
        this.adapter = adapter;
        this.pics = pics;
        this.holder = holder;
        this.touchState = 0;
        this.downX = 0;
        this.downY = 0;
        viewConfig = ViewConfiguration.get(adapter.activity);
        // The threshold is the platform's scaled paging touch slop, the distance in pixels a pager
        // lets a touch travel before it starts paging.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfig);
    }
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = 0;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // only a tap (no swipe) opens the photo viewer
                if(touchState == 0){
                    String[] images = new String[pics.size()];
                    int index =0;
                    // Copies each PicsBean's picture value into the String array the viewer takes,
                    // keeping list order; an empty list yields an empty array.
                    for(Object o : pics){
                        PicsBean pic = (PicsBean)o;
                        images[index] = pic.getPic();
                        index++;
                    }
                    int currentItem = holder.picPager.getCurrentItem();
                    MyPhotoShowImageActivity.start(adapter.activity, currentItem, images);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float xdiff= Math.abs(event.getX() - downX);
                final float ydiff = Math.abs(event.getY() - downY);

                // Example with a slop of 16: moving 20 across marks a swipe, as does moving 5
                // across and 10 down, while moving 10 across and 3 down counts as a tap again.
                // Each move is measured only against the down point, so the state can flip back.
                if (xdiff >= touchSlop || xdiff<ydiff)
                {
                    touchState = -1;
                }else{
                    touchState = 0;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and can
        // scroll.
        return false;
    }
}
