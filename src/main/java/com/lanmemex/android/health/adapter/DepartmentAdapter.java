/*
 * Shows up to six departments as tiles, each with a name, an icon and a background color picked
 * from the name. The constructor hands the entities to setItems, which copies them into the
 * adapter's own list and refreshes the view. getView reuses tiles through a ViewHolder kept in
 * each view's tag and gives every tile a DepartmentClickListener holding its entity.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter {
    /**
     * Left package-visible so DepartmentClickListener can reach the hosting activity.
     */
    Activity activity;
    private List<KsEntity> items;

    public DepartmentAdapter(Activity activity, List<KsEntity> items) {
        this.activity = activity;
        setItems(items);
    }

    @Override
    public int getCount() {
        if(items==null){
            return 0;
        }else{
            // A list of 10 entities shows 6 tiles, so only positions 0 to 5 are ever bound; a list
            // of 4 shows all 4.
            if(items.size()<=6){
                return items.size();
            }else{
                return 6;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public KsEntity getItemAt(int position) {

        // The list is created in the constructor, so null comes back only for a null element, and
        // a position past the end throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KsEntity entity = getItemAt(position);
        if (entity == null) {
            convertView = null;
        } else {
            ViewHolder holder;
            // First use of a tile: inflate it and look up its three views once, keeping them in
            // the tag for recycled tiles.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.index_ks_item, null);
                holder = new ViewHolder();
                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_bg);
                holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvName);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (!TextUtils.isEmpty(entity.getName())) {
                holder.nameView.setText(entity.getName());
            }

            // An entity without an id gets ks_more. One with an id loads its icon path through the
            // image loader when both the application instance and the path exist, and otherwise
            // gets ks_default.
            if (!TextUtils.isEmpty(entity.getId())) {

                if (RKApplication.app !=null && !TextUtils.isEmpty(entity.getIcoPath())) {
                    ImageLoaderUtil.displayImage(entity.getIcoPath(), holder.icon,
                            RKApplication.app.getIconOptions(), RKApplication.app
                                    .getImageLoadingListener());
                }else{
                    holder.icon.setImageResource(R.drawable.ks_default);
                }
            }else{
                holder.icon.setImageResource(R.drawable.ks_more);
            }
            // Colors go by exact name match. Two names share color_ks_four, and a name matching
            // none leaves the current background.
            if("妇科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_one));
            }else if("内科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_two));
            }else if("外科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_three));
            }else if("耳鼻喉科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_four));
            }else if("中医科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_five));
            }else if("附属科室".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_six));
            }else if("口腔科".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_four));
            }else if("附属科室".equals(entity.getName())){
                holder.background.setBackgroundColor(activity.getResources().getColor
                        (R.color.color_ks_six));
            }


            // Set on every bind so a recycled tile opens the entity it now shows.
            convertView.setOnClickListener(new DepartmentClickListener(this, entity));

        }

        return convertView;
    }

    public void setItems(List<KsEntity> items) {
        // Only the first call, made from the constructor, creates the list.
        if (this.items == null) {
            this.items = new ArrayList<KsEntity>();
        }
        this.items.clear();
        // Copies the elements, so later changes to the caller's list don't reach the adapter;
        // passing null makes addAll throw.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private LinearLayout background;
    }
}
