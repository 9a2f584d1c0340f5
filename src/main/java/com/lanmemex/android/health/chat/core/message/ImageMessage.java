/*
 * Wraps a single image element and shows it as a square thumbnail. Sent images keep their local
 * path. Received ones may have no path, so bind falls back to the URL of the first entry in the
 * element's image list, then hands the result to ImageLoaderUtil.
 */
package com.lanmemex.android.health.chat.core.message;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 图片消息
 */
public class ImageMessage extends ChatMessage2 {

    public ImageMessage(TIMMessage message) {
        super(message);
    }

    /**
     * @param path       图片路径(本地文件或网址)
     * @param isOriginal 是否发送原图
     */
    public ImageMessage(String path, boolean isOriginal) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOriginal ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public void bind(MessageAdapter.ViewHolder holder, Context context, Handler handler) {
        LinearLayout bubble = getBubbleView(holder);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        String path = elem.getPath();
        if (TextUtils.isEmpty(path) && elem.getImageList() != null && !elem.getImageList().isEmpty()) {
            path = elem.getImageList().get(0).getUrl();
        }
        // Makes sure startsWith below always has a string to check.
        if (path == null) {
            path = "";
        }
        ImageView imageView = new ImageView(context);
        // 120 dp in pixels, e.g. density 2.0 gives 240 px per side.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bubble.addView(imageView);
        ImageLoaderUtil.displayImage(path.startsWith("http") ? path : "file://" + path, imageView, null);
        showStatus(holder);
    }
}
