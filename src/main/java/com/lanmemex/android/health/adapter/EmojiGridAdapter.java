/*
 * Supplies one page of emoji to a grid. Each key becomes a square ImageView whose drawable comes
 * from EmojiUtil.resourceMap, and one extra trailing cell shows a delete icon. A new view is built
 * on every getView call, sized by the size passed in.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.ui.EmojiUtil;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> keys;
    /**
     * Side length in pixels of each cell. The padding is size/8 on every side; for example, size
     * 80 gives 10 px padding and a 60 px image area.
     */
    private int size;

    public Object getItem(int arg0) {
        return getKey(arg0);
    }

    public EmojiGridAdapter(Context context, List<String> keys, int size) {
        this.context = context;
        this.keys = keys;
        this.size = size;
    }

    public int getCount() {
        // One more than the key count to make room for the delete cell; for example, 20 keys give
        // 21 cells, with the delete icon at position 20.
        return keys.size() + 1;
    }

    public String getKey(int pos) {
        return keys.get(pos);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));

        // the extra last cell is the delete button
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String key = keys.get(position);
            // Every key must have an entry in resourceMap, because unboxing a missing entry throws
            // a NullPointerException.
            imageView.setImageResource(EmojiUtil.resourceMap.get(key).intValue());
        }
        return imageView;
    }

}
