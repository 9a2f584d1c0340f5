/*
 * A photo thumbnail that shows a local file if it has a path, otherwise a remote URL. A tap opens
 * the picture through PictureSelectHelper, choosing local or remote in the same way. A long press
 * asks for delete confirmation when a handler was given, and in YytxDetailNewActivity only in edit
 * mode. postMessage reports the photo to the handler with code 10023 and the file path, or with
 * 10049 and the URL when there is no path.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.YytxDetailNewActivity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

/**
 * 照片视图，点击查看，长按删除
 * 
 */
public class NewPhotoView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

	private Activity activity;
	private Handler handler;
	private String filePath;
	private String url;
	private ImageView photoView;

	public NewPhotoView(Context context) {
		super(context);
	}

	public NewPhotoView(Activity activity, Handler handler, String filePath , String url) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		this.filePath = filePath;
		this.url = url;
		initView();
		loadImage();
	}

	private void initView() {
		// With this view as root, inflate attaches the layout here and returns this view.
		View view = LayoutInflater.from(activity).inflate(R.layout.newphoto_view, this);
		photoView = (ImageView) view.findViewById(R.id.ivPhoto);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
	}

	private void loadImage() {
		// Nothing is loaded while RKApplication.app is null.
		if (RKApplication.app != null) {
			if (!TextUtils.isEmpty(filePath)) {
				ImageLoaderUtil.displayImage("file://" + filePath, photoView, RKApplication.app.getPhotoOptions());
			}else {
				ImageLoaderUtil.displayImage(url, photoView, RKApplication.app.getPhotoOptions());
			}
		}
	}

	private void openPhoto() {
		if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(url)) {
			return;
		}

		if (!TextUtils.isEmpty(filePath)) {
			PictureSelectHelper.showLocalPhoto(activity, filePath);
		} else {
			PictureSelectHelper.showRemotePhoto(activity, url);
		}

	}

	final void postMessage() {
		HandlerUtil.sendMessage(handler, TextUtils.isEmpty(filePath) ? 10049 : 10023, TextUtils.isEmpty(filePath) ? url : filePath);
	}

	@Override
	public void onClick(View v) {
		openPhoto();
	}

	@Override
	public boolean onLongClick(View v) {
		if (handler != null) {
			if (activity instanceof YytxDetailNewActivity) {
				boolean isEditMode = ((YytxDetailNewActivity) activity).isEditMode();
				if (!isEditMode) {
					// Returning true consumes the long press, so the tap action does not also
					// fire.
					return true;
				}
			}

			ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.str_sure_delete_p), activity.getString(R.string.str_sure), activity.getString(R.string.str_cancel));
			// The buttons are looked up after show(), once the dialog's content exists.
			dialog.show();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.findViewById(R.id.btnSure).setOnClickListener(new PhotoViewConfirmListener(NewPhotoView.this,dialog));
			dialog.findViewById(R.id.btnCancel).setOnClickListener(new PhotoViewCancelListener(NewPhotoView.this,dialog));
			
		}
		// The press is consumed even when there is no handler, in which case no dialog appears.
		return true;
	}
}
