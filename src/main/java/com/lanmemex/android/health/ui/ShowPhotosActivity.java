/*
 * Shows a swipeable gallery of image URLs taken from a serialized Photos entity in the
 * "entity_key" extra. loadPhotos checks the list. If it is null or empty, it shows an error toast
 * and finishes; otherwise it stores the list in photoUrls, which setupPager, the adapter and the
 * page listener all read. A "position / total" title follows the selected page, counting from 1.
 * Each page is inflated on demand, made zoomable and filled by the image loader.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.Photos;
import com.lanmemex.android.health.ui.view.touch_image.ImageViewTouch;
import com.lanmemex.android.health.ui.view.touch_image.ImageViewTouchViewPager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

/**
 * 显示图片
 * 
 */
public class ShowPhotosActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * This list is set once in loadPhotos before the adapter exists. The adapter reads its size as
     * the page count and each entry as a page's URL.
     */
    private List<String> photoUrls;

    private TextView positionText, totalText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.show_photos);
        initStatusBarView();
        initViews();
        loadPhotos();
    }
    
    private void initViews() {
        // 改变title
        positionText = (TextView) findViewById(R.id.tvCurrentPosition);
        totalText = (TextView) findViewById(R.id.tvTotal);
        // 返回
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        backLayout.setOnClickListener(this);
    }

    /**
     * This runs only after loadPhotos has confirmed that photoUrls has at least one entry.
     */
    private void setupPager() {
        // The first page is labelled directly because setCurrentItem(0) on the item that is
        // already current does not call onPageSelected.
        positionText.setText("1");
        totalText.setText(String.valueOf(photoUrls.size()));
        // page
        ImageViewTouchViewPager pager = (ImageViewTouchViewPager) findViewById(R.id.pager);
        // The limit equals the photo count, so once pages are created none are dropped; with 8
        // photos, up to 8 pages on each side of the current page stay alive.
        pager.setOffscreenPageLimit(photoUrls.size());
        // 设置
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
        pager.setAdapter(pagerAdapter);

        // 改变title
        PageChangeListener pageChangeListener = new PageChangeListener();
        pager.setOnPageChangeListener(pageChangeListener);

        // 设置当前的页面
        pager.setCurrentItem(0);
    }

    private void loadPhotos() {
        // 显示图片
        final Intent data = getIntent();
        // 数据
        Photos photos = (Photos) data
                .getSerializableExtra("entity_key");
        // A missing entity, a null list or an empty list all end the activity before the pager is
        // set up.
        if (null == photos || null == photos.getPhotos() || photos.getPhotos().size() == 0) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        } else {
            photoUrls = photos.getPhotos();
            setupPager();
        }
    }
    
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBackLayout:
                doFinish();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        doFinish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }


        @Override
        public void onPageSelected(int index) {
            // The index starts at 0, so selecting index 2 shows "3".
            positionText.setText(String.valueOf(index + 1));
        }

    }


    private class PhotoPagerAdapter extends PagerAdapter {


        public PhotoPagerAdapter() {

        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so this is an identity
            // check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // No parent is passed when inflating, because the view is added to the container by
            // hand below.
            View view = LayoutInflater.from(ShowPhotosActivity.this).inflate(
                    R.layout.photo_item,
                    null);
            ImageViewTouch imageView = (ImageViewTouch) view
                    .findViewById(R.id.image);
            imageView.setMaxScale(5f);
            imageView.setMinScale(1f);
            // Each page's image is tagged with its position, for example "image#0" for the first.
            imageView.setTag("image#" + position);
            String imageUrl = photoUrls.get(position);
            ImageLoaderUtil.displayImage(imageUrl, imageView,
                    RKApplication.app.getPhotoOptions(), RKApplication.app.getImageLoadingListener());

            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup containter, int position,
                                Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            containter.removeView((View) object);
        }

    }

}
