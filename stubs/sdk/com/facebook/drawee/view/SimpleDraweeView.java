/*
 * Stand-in for com.facebook.drawee.view.SimpleDraweeView (Fresco), a small working replacement: an ImageView that
 * shows the image of a URI; besides the URIs ImageView reads (file, content, android.resource) it takes Fresco's
 * resource URIs "res:///<id>".
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri != null && "res".equals(uri.getScheme())) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else {
            super.setImageURI(uri);
        }
    }
}
