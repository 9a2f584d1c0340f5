/*
 * Shows a swipeable intro of five full-screen images in a ViewPager, with a row of dot indicators
 * and an enter view whose taps go to GuideLoginClickListener. onCreate runs in this order: it
 * finds the views, then builds the pages and dots, then measures the screen and stores a flag in
 * AppPrefs. Page changes go to GuidePageChangeListener, which gets this activity. selectIndicator
 * recolours the dots so that only the given index uses the selected drawable.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GuideAdapter;
import com.lanmemex.android.health.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 引导页
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    TextView enterView;
    LinearLayout indicatorLayout;
    private int pageWidth;
    private ImageView[] indicators;
    private boolean guideShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setStatusBarResource(R.color.transparent);
        initViews();
        initPages();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // This is one eighth of the screen width in pixels, so a 1080 px wide display gives 135.
        pageWidth = metric.widthPixels / 8;
        // The flag is written as soon as the screen is created, so it is saved even if the user
        // leaves before tapping enter.
        AppPrefs.putCommonBoolean("splash_guide", true);
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        enterView = findViewById(R.id.tv_enter);
        indicatorLayout = findViewById(R.id.indicatorLayout);

        // The onCreate order matters here, because this listener and initPages both need the
        // fields that this method has just assigned.
        enterView.setOnClickListener(new GuideLoginClickListener(this));
    }

    private void initPages() {
        List<ImageView> views = new ArrayList<ImageView>();
        int[] imgResIds = {R.drawable.guide_one, R.drawable.guide_two,
                R.drawable.guide_three, R.drawable.guide_four, R.drawable.guide_five};
        // The number of images sets both the number of pages and the size of the indicator array.
        final int imgs = imgResIds.length;
        for (int i = 0; i < imgs; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imgResIds[i]);
            views.add(imageView);
        }
        GuideAdapter adapter = new GuideAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // Any dots already in the layout, for example from the XML, are cleared so that there is
        // exactly one dot per page.
        indicatorLayout.removeAllViews();
        indicators = new ImageView[imgs];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 20 by 20 pixels with layout weight 1, and every dot except the first
            // gets a 10 pixel left margin, so the gaps fall only between dots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20, 1);
            if (i != 0) {
                params.leftMargin = 10;
            }
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            // The first dot starts out selected to match the ViewPager's first page.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.indicator_select);
            } else {
                indicators[i].setBackgroundResource(R.drawable.indicator_normal);
            }
            indicatorLayout.addView(imageView);
        }
    }

    final void selectIndicator(int select) {
        // If select is outside 0 to length minus 1, every dot is set to the normal drawable.
        for (int i = 0; i < indicators.length; i++) {
            if (i == select) {
                indicators[i].setBackgroundResource(R.drawable.indicator_select);
            } else {
                indicators[i].setBackgroundResource(R.drawable.indicator_normal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
