/*
 * Full-screen photo viewer that pages through an array of image strings with a ViewPager and a row
 * of dot indicators. Callers go through start, passing a starting position and the array. onCreate
 * reads both back, builds one dot per image with only the starting dot enabled, then moves the
 * pager to that position. Page changes go to PhotoPageChangeListener, which receives this
 * activity. finish is overridden so that closing fades out.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.DensityUtil;

/**
 * 查看大图（可左右滑动），点击图片关闭
 */
public class MyPhotoShowImageActivity extends BaseActivity {

    LinearLayout dotsLayout;
    private String[] images;

    /**
     * The extra keys "position" and "images" must match the ones read in onCreate. The viewer
     * fades in over the caller.
     */
    public static void start(Activity activity, int position, String[] images) {
        Intent intent = new Intent(activity, MyPhotoShowImageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("images", images);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_move);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_show);

        // A missing array becomes empty, which gives no dots and a pager with zero pages.
        images = getIntent().getStringArrayExtra("images");
        if (images == null) {
            images = new String[0];
        }
        int position = getIntent().getIntExtra("position", 0);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // Dots are 8dp square with 4dp margins on each side, so neighbours sit 8dp apart. At
        // density 2 that is 16px dots with 8px margins.
        int dotSize = DensityUtil.dp2px(this, 8);
        for (int i = 0; i < images.length; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSize / 2;
            params.rightMargin = dotSize / 2;
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.photo_dot);
            // Only the starting dot is enabled. The photo_dot drawable decides how the enabled and
            // disabled states look.
            dot.setEnabled(i == position);
            dotsLayout.addView(dot);
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        // This is called after the adapter is set so the pager opens on the requested photo.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state. Each
     * page is a ShowImageFragment for one string.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return ShowImageFragment.newInstance(images[position]);
        }

        @Override
        public int getCount() {
            return images.length;
        }
    }
}
