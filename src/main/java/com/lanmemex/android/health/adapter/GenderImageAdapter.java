/*
 * Supplies four drawables to a Gallery, picking the man_ or woman_ set once in the constructor
 * from ImageLoaderUtil.isMale(). Both getItem and getItemId return the drawable resource id, and
 * getView builds a centered, wrap-content ImageView for each position.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 按性别显示的人体图片
 * 
 */
public class GenderImageAdapter extends BaseAdapter {

	private Context mContext;

	private int[] imageIds;

	public GenderImageAdapter(Context context) {
		mContext = context;
		// The set is fixed at construction, so a later change in what isMale() returns needs a new
		// adapter.
		if (ImageLoaderUtil.isMale()) {
			imageIds = new int[] { R.drawable.man_ct, R.drawable.man_xt,
					R.drawable.man_qt, R.drawable.man_dt };
		} else {
			imageIds = new int[] { R.drawable.woman_ct, R.drawable.woman_xt,
					R.drawable.woman_qt, R.drawable.woman_dt };
		}

	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return imageIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call allocates a new ImageView.
		ImageView imageView = new ImageView(mContext);// 生成ImageView对象
		imageView.setImageResource(imageIds[position]);// 为ImageView设置要显示的图片
		imageView.setScaleType(ImageView.ScaleType.CENTER);// 设置显示比例类型
		imageView.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局

		return imageView;
	}
}
