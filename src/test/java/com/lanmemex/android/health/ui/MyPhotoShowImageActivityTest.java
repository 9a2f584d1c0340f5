/*
 * Checks the full-size photo screen opened by MyPhotoShowImageActivity.start with index 1 of three
 * URLs. The pager opens on that index, with one dot per photo and only the current dot enabled.
 * The dots follow a page change, and a single tap on the shown photo finishes the screen.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * 动态里点第二张图：大图页从第二张开始，圆点跟着翻页，单击图片关闭
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoShowImageActivityTest {

    @Test
    public void opensAtTheTappedPhotoDotsFollowPagesAndATapCloses() {
        // A plain Activity launches the photo screen, and its recorded start intent then builds
        // the photo screen.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MyPhotoShowImageActivity.start(feed, 1, new String[]{"http://127.0.0.1:9/1.jpg", "http://127.0.0.1:9/2.jpg",
                "http://127.0.0.1:9/3.jpg"});
        MyPhotoShowImageActivity photos = Robolectric.buildActivity(MyPhotoShowImageActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewPager);
        LinearLayout dots = (LinearLayout) photos.findViewById(R.id.ll_dots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        // The enabled dot marks the current page; the others are disabled.
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        // Switches pages without animation, so the change is applied at once.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(dots.getChildAt(2).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());

        // 单击（不是双击）当前的大图
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        // The adapter returns the fragment for position 2, whose view holds the photo.
        View photo = page.getView().findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap; a second of looper time
        // then lets any delayed tap handling run.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(photos.isFinishing());
    }
}
