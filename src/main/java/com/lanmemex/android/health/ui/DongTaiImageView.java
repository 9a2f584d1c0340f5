/*
 * Shows one picture from a PicsBean by appending a "/WxH" size suffix, taken from a "W-H" spec
 * string, to its address. In center-crop mode the image goes through ImageLoaderUtil. Otherwise
 * the view is stretched to the screen width and loaded with Glide, keeping its aspect ratio
 * through adjustViewBounds. A static helper separately sizes an ImageView to a given bitmap at
 * screen width.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 动态图片组件
 *
 */
public class DongTaiImageView extends LinearLayout {
	private Activity activity;
	private PicsBean pics;
	/**
	 * Expected as two integers joined by "-"; any other shape makes parseInt or the index access
	 * in loadImage throw.
	 */
	private String sizeSpec;
	private boolean centerCrop;
	private ImageView advImage;

	public DongTaiImageView(Context context) {
		super(context);
	}
	
	public DongTaiImageView(Activity activity,PicsBean pics,String sizeSpec,boolean centerCrop) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.pics = pics;
		this.sizeSpec = sizeSpec;
		this.centerCrop = centerCrop;
		
		// Inflation must happen first, because loadImage uses advImage.
		initImageView();
		
		loadImage();
	}
	
	private void initImageView(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.dt_adv_image_view, this, true);
		
		advImage = (ImageView) layout.findViewById(R.id.ivAdv);
		
	}
		
	private void loadImage(){
		// A null PicsBean leaves the inflated view empty.
		if(pics != null){
			// An empty or null spec falls back to "720-1080", which produces the suffix
			// "/720x1080".
			if(TextUtils.isEmpty(sizeSpec))
				sizeSpec  = "720-1080";
			
			String[] spec = sizeSpec.split("-");
			int width = Integer.parseInt(spec[0]);
			int height = Integer.parseInt(spec[1]);
			String imgUri = "/"+width+"x"+height;
			
			if(centerCrop){
				advImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The crop path skips loading when the picture address is empty or the application
				// instance is missing.
				if (RKApplication.app != null && !TextUtils.isEmpty(pics.getPic()))
					ImageLoaderUtil.displayImage(pics.getPic()+imgUri, advImage, RKApplication.app.getImageOptions());
			}
			else{
				WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
				DisplayMetrics dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				float w = dm.widthPixels;
				
				// The width is pinned to the screen width and the height left to wrap, so
				// adjustViewBounds sets the height from the image's aspect ratio.
				ViewGroup.LayoutParams param = advImage.getLayoutParams();
				param.width = (int) w;
				param.height = LayoutParams.WRAP_CONTENT;
				advImage.setLayoutParams(param);
				
				advImage.setAdjustViewBounds(true);
				advImage.setMaxWidth((int) w);
				// The height is capped at five times the spec height, for example 5400 pixels for
				// "720-1080".
				advImage.setMaxHeight(height * 5);
				
				Glide.with(RKApplication.app).load(pics.getPic()+imgUri).into(advImage);
			}
		}
		
	}
		
	/**
	 * Scales to the screen width. For example, a 1080-pixel-wide screen and a 540x300 bitmap give
	 * a scale of 2.0 and a height of 600. The bitmap's width is read before any null check, so
	 * bitmap must be non-null.
	 */
	public static void fitBitmapToScreen(Activity activity, ImageView imageView, Bitmap bitmap){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		float scale = (float) dm.widthPixels/ bitmap.getWidth();  
		ViewGroup.LayoutParams para = imageView.getLayoutParams(); 
		  
		para.width = dm.widthPixels;
		para.height = (int) (bitmap.getHeight() * scale);
		
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setAdjustViewBounds(true);
		imageView.setLayoutParams(para);
		imageView.setImageBitmap(bitmap);
		if (bitmap != null && bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
