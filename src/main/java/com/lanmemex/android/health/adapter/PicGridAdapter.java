/*
 * Feeds a grid of picture thumbnails from a PicsBean list. getView reuses recycled rows through a
 * PicGridViewHolder stored as the view's tag, and loads each non-empty picture URL through
 * ImageLoaderUtil with the application's image options. It also attaches a PicPreviewClickListener
 * that opens the tapped picture. A null or empty list yields no cells.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class PicGridAdapter extends BaseAdapter {

    private Context context;
    private List<PicsBean> pics;
    /**
     * Package-visible so PicPreviewClickListener can start the picture viewer from it.
     */
    Activity activity;

    public Object getItem(int arg0) {
        return getPicAt(arg0);
    }

    /**
     * Caches the row's ImageView so a reused row needs no findViewById call.
     */
    public static class PicGridViewHolder {
        ImageView image;
    }

    public PicGridAdapter(Context context, List<PicsBean> pics, Activity activity) {
        this.context = context;
        this.pics = pics;
        this.activity = activity;
    }

    public int getCount() {
        // A null list is treated as empty, so a grid bound to it asks for no items.
        if (pics == null || pics.size() == 0) {
            return 0;
        }
        return pics.size();
    }

    public PicsBean getPicAt(int pos) {
        return pics.get(pos);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final PicsBean item = pics.get(position);
        View resultView;
        PicGridViewHolder holder;
        // A row is inflated only when no recycled view is given. The holder is stored as the
        // view's tag so that a later reuse finds the ImageView through getTag.
        if (convertView == null) {
            resultView = LayoutInflater.from(context).inflate(R.layout.adapter_newgridview, parent, false);
            holder = new PicGridViewHolder();
            holder.image = (ImageView) resultView.findViewById(R.id.iv_dongtai);
            resultView.setTag(holder);
        } else {
            resultView = convertView;
            holder = (PicGridViewHolder) resultView.getTag();
        }


        // When there is no application instance or the URL is empty, no image is loaded, and a
        // recycled row keeps whatever image it last showed.
        if (RKApplication.app != null) {
            if (!TextUtils.isEmpty(item.getPic())) {
                ImageLoaderUtil.displayImage(item.getPic(), holder.image, RKApplication.app.getImageOptions());
            }
        }
        // A new listener is set on every bind, so a recycled view opens the picture for its
        // current position rather than the one it was first built for.
        holder.image.setOnClickListener(new PicPreviewClickListener(this, item));
        return resultView;
    }

}
