/*
 * Binds courier records into list rows that show real name, signature, head image and a selection
 * mark. The adapter stores no selection of its own: each row reflects its record's ischeck flag,
 * so moving the mark means changing the records and refreshing the list.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.CourierInfoVo;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

/**
 * @ClassName: CourierListAdapter
 * @Description: TODO(选择骑手列表)
 */
public class CourierListAdapter extends BaseListAdapter<CourierInfoVo> {
    private List<String> names;
    private Handler handler;

    public CourierListAdapter(Context context, List<CourierInfoVo> items,Handler handler) {
        super(context, items);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.servant_list_adapter;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        // items is the inherited list, and position indexes it directly, one record per row.
        final CourierInfoVo courierInfoVo = (CourierInfoVo) items.get(position);
        final ImageView iv_img = (ImageView) holder.findView(R.id.iv_img);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_sign = (TextView) holder.findView(R.id.tv_sign);
        ImageView ivSelect = (ImageView) holder.findView(R.id.ivSelect);
        tv_name.setText(courierInfoVo.getRealName());
        tv_sign.setText(courierInfoVo.getSignature());
        // Only a non-empty path starts an image load, which uses the app-wide display options.
        if (!TextUtils.isEmpty(courierInfoVo.getHeadImgPath())) {
            ImageLoaderUtil.displayImage(courierInfoVo.getHeadImgPath(), iv_img, RKApplication.app().getImageDisplayOptions());
        }
        // The selected state is set in both branches, because a recycled row may still carry the
        // previous record's state.
        if (courierInfoVo.ischeck()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
        return convertView;
    }
}
