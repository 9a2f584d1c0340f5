/*
 * Previews the image file named by the "path" extra, scaled to fit the screen and rotated
 * according to its EXIF tag, and shows the file size next to a "send original" checkbox. showImage
 * reads the image bounds first and picks a target size and a power-of-two sample size. It then
 * decodes the subsampled bitmap and applies scaling and rotation in a single Matrix. The operate
 * button returns the path and the checkbox state with RESULT_OK. Back goes through doFinish, which
 * sets no result and plays a slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * An empty string makes showImage return at once, leaving the image view blank.
	 */
	private String imagePath;
	private CheckBox oriCheckBox;
	private TextView oriSizeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview);

		imagePath = getIntent().getStringExtra("path");
		oriCheckBox = (CheckBox) findViewById(R.id.isOri);
		oriSizeText = (TextView) findViewById(R.id.tvOri);
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlOperateTxt.setVisibility(View.VISIBLE);
		rlOperateTxt.setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.chat_image_preview_title));
		((TextView) findViewById(R.id.tvOperate)).setText(getString(R.string.chat_image_preview_send));

		showImage();
	}
	
	@SuppressWarnings("deprecation")
	private void showImage() {
		if(imagePath.equals(""))
			return;
		File imgFile = new File(imagePath);
		// A missing or zero-length file closes the activity instead of showing an error.
		if ( ! imgFile.exists() || imgFile.length() <= 0 ) {
			finish();
		}else {
			// The label shows the original file size, for example "(2M)", from formatSize.
			oriSizeText.setText(getString(R.string.chat_image_preview_ori) + "(" + formatSize(imgFile.length()) + ")");

			BitmapFactory.Options op = new BitmapFactory.Options();  
		    // The first pass only reads the width and height into op without allocating pixels.
		    op.inJustDecodeBounds = true;
		    BitmapFactory.decodeFile(imagePath, op);

		    int oriW = op.outWidth;
		    int oriH = op.outHeight;  
		    int destW;
		    int destH;
		    
		    // Landscape images fit the screen width and portrait or square ones fit the screen
		    // height, with the other side kept in proportion. For example, 4000x3000 on a
		    // 1080-wide screen gives destW 1080 and destH 1080*3000/4000 = 810.
		    if(oriW > oriH) {
		    	destW = ScreenUtil.getScreenWidth(getApplicationContext());
		    	destH = destW * oriH / oriW;
		    } else {
		    	destH = ScreenUtil.getScreenHeight(getApplicationContext());
		    	destW = destH * oriW / oriH;
		    }
		    
		    int ratio = 1;
		    // The sample size doubles while half the original, divided by the current ratio, still
		    // exceeds the target on both axes. For 4000x3000 to 1080x810: 1500/1 > 810 and 2000/1
		    // > 1080, so ratio becomes 2; then 750 < 810, so it stops at 2.
		    if (oriH > destH || oriW > destW) {  
		        int ratioH = oriH / 2;  
		        int ratioW = oriW / 2;  
		  
		        while (ratioH / ratio > destH && ratioW / ratio > destW) {  
		        	ratio *= 2;
		        }  
		    }
			
		    try {
		    	op.inSampleSize = ratio;
		        op.inJustDecodeBounds = false;
		        // The factors map the subsampled size onto the target, using integer division:
		        // 1080/(4000/2) = 0.54 and 810/(3000/2) = 0.54.
		        float scaleRateW = (float) destW/(oriW/ratio);//计算宽和高的缩放比例  
		        float scaleRateH = (float) destH/(oriH/ratio);
		        Matrix matrix = new Matrix();
		        matrix.postScale(scaleRateW, scaleRateH);
		        Bitmap img = BitmapFactory.decodeFile(imagePath, op);
		        // A failed decode shows a toast and leaves the screen open without an image.
		        if (img == null) {
		        	ToastUtil.showToast(getString(R.string.chat_image_preview_load_err));
		        	return;
		        }
		        ExifInterface exifInterface = new ExifInterface(imagePath);  
		        int orientation = exifInterface.getAttributeInt(  
		    		ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);  
		          
		        // Only the 90 and 180 degree tags add a rotation; any other value leaves the
		        // scaled image as decoded.
		        switch (orientation) {  
			        case ExifInterface.ORIENTATION_ROTATE_90:  
			            matrix.postRotate(90);  
			            break;  
			        case ExifInterface.ORIENTATION_ROTATE_180:  
			            matrix.postRotate(180);  
			            break;  
		        }
		        // Scaling and rotation happen in one filtered copy. Because the rotation is posted
		        // after the scale, a 90 degree image ends up with its width and height swapped.
		        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		        ((ImageView) findViewById(R.id.image)).setImageBitmap(img);
			} catch (IOException e) {
				ToastUtil.showToast(getString(R.string.chat_image_preview_load_err));
			}
		}
	}
	
	/**
	 * Integer division truncates: 1536 bytes gives "1K" and 5,500,000 bytes gives "5M".
	 */
	private String formatSize(long size) {
		StringBuilder sb = new StringBuilder();
		
		if(size < 1024) {
			sb.append(size).append("B");
		}else if(size < (1024*1024)) {
			sb.append(size/1024).append("K");
		}else {
			sb.append(size/1024/1024).append("M");
		}
		
		return sb.toString();
	}

	/**
	 * No result is set here, so the caller receives the default RESULT_CANCELED.
	 */
	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				doFinish();
				break;
			// Hands the path and the original-size choice back to the caller, then finishes
			// without the custom exit animation.
			case R.id.rlOperateTxt:
				Intent data = new Intent();
				data.putExtra("path", imagePath);
				data.putExtra("isOri", oriCheckBox.isChecked());
				setResult(RESULT_OK, data);
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Routed through doFinish so the back key uses the same exit animation as the back button.
		doFinish();
	}
}
