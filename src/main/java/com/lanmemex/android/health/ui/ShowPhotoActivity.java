/*
 * Displays a single zoomable image full screen. The integer SHOW_TYPE extra picks the source: 1
 * loads the IMAGE_URL string through Glide, 2 loads a local file from IMAGE_FILE_PATH through the
 * image loader, and 3 loads the drawable resource id in IMAGE_RESOURCE. A type of 0, which is also
 * the default when the extra is missing, or any other value leaves the view empty. The back area
 * and the back key both finish with a fade-out animation.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.view.touch_image.ImageViewTouch;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 显示图片
 * 
 */
public class ShowPhotoActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * These keys are the extras that callers put into the launching intent.
     */
    public static final String SHOW_TYPE = "show_type";
    
    public static final String IMAGE_URL = "image_url";
    
    public static final String IMAGE_FILE_PATH = "image_file_path";
    
    public static final String IMAGE_RESOURCE = "image_resource";
    
    private ImageViewTouch imageView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.show_photo);
        initStatusBarView();
        initViews();
        loadImage();
    }
    
    private void initViews() {
        imageView = (ImageViewTouch) findViewById(R.id.locationImage);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        backLayout.setOnClickListener(this);
    }
    
    private void loadImage() {
        //显示图片
        final Intent data = getIntent();
        // 数据
        if (null == data) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        } else {
            // If SHOW_TYPE is absent, the type is 0 and nothing is loaded.
            int showType = data.getIntExtra(SHOW_TYPE, 0);
            // 错误
            if (showType == 0) {
                
            } else {
                // 可以缩放
                imageView.setMaxScale(5f);
                imageView.setMinScale(1f);
                // If the application instance is not set, no image is requested and the view stays
                // empty.
                if (null != RKApplication.app) {
                    if (showType == 1) {
                        Glide.with(RKApplication.app).load(data.getStringExtra(IMAGE_URL)).into(imageView);
                    } else if (showType == 2) {
                        // 本地图片
                        ImageLoaderUtil.displayImage(
                                "file://"
                                        + data.getStringExtra(IMAGE_FILE_PATH),
                                imageView, RKApplication.app.getNoDiskImageOptions(),
                                RKApplication.app.getImageLoadingListener());
                    } else if (showType == 3) {
                        ImageLoaderUtil.displayImage(
                                "drawable://"
                                        + data.getIntExtra(IMAGE_RESOURCE, 0),
                                imageView, RKApplication.app.getNoDiskImageOptions(),
                                RKApplication.app.getImageLoadingListener());
                    }
                }
                
            }
            
        }
        
    }
    
    @Override
    public void doFinish() {
        finish();
        // The screen stays in place while the image view fades out.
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
}
