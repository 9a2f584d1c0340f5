/*
 * Binds service package records into rows with an image, name and stage, a stage subtitle, a
 * chosen count and a price or status label. The whole row opens the package detail screen through
 * ServicePackageClickListener.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.ServicePackage;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

/**
 * 类名：ServicePackageAdapter.java 功能：套餐的列表适配器
 */

public class ServicePackageAdapter extends BaseListAdapter<ServicePackage> {
    public ServicePackageAdapter(Context context, List<ServicePackage> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_service_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final ServicePackage servicePackage = (ServicePackage) items.get(position);
        if (servicePackage == null) {
            return null;
        }
        //条目整体的点击
        RelativeLayout rl_item = (RelativeLayout) holder.findView(R.id.rl_item);
        //套餐代表图片
        ImageView iv_img = (ImageView) holder.findView(R.id.iv_img);
        //套餐 名称和阶段
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        //阶段
        TextView tv_stage = (TextView) holder.findView(R.id.tv_stage);
        //多少人选择了
        TextView tv_number = (TextView) holder.findView(R.id.tv_number);
        //套餐的售价和是否已参与
        TextView tv_isselect = (TextView) holder.findView(R.id.tv_isselect);
        if (servicePackage != null) {
            // The image loads only when the application instance exists and the package has an
            // image path. This list uses getImageOptions, whereas the other adapters here use the
            // display options.
            if (RKApplication.app != null && !TextUtils.isEmpty(servicePackage.getImg())) {
                ImageLoaderUtil.displayImage(servicePackage.getImg(), iv_img, RKApplication.app.getImageOptions());
            }
            // Name and stage are shown together only when both the name and the stage exist.
            if (!TextUtils.isEmpty(servicePackage.getName()) && servicePackage.getSickStage() != null) {
                tv_name.setText(servicePackage.getName() + " " + servicePackage.getSickStage().getName());
            }
            if (servicePackage.getSickStage() != null && !TextUtils.isEmpty(servicePackage.getSickStage().getName2())) {
                tv_stage.setText(servicePackage.getSickStage().getName2());
            }
            // A zero count leaves the field untouched.
            if (servicePackage.getJoinedNum() != 0) {
                tv_number.setText(servicePackage.getJoinedNum() + "人已选择");
            }
            // The label depends on checked state and price. Checked with price 0 shows the joined
            // text, and checked with a price above 0 shows the purchased text. Anything else shows
            // the price after the currency sign: unchecked at 30 gives "￥30", and so does a
            // checked package with a negative price.
            if (servicePackage.isChecked() && servicePackage.getPrice() == 0) {
                tv_isselect.setText("已参与");
            } else if (servicePackage.isChecked() && servicePackage.getPrice() > 0) {
                tv_isselect.setText("已购买");
            } else {
                tv_isselect.setText("￥" + servicePackage.getPrice());
            }
        }
        // The listener holds this row's package, so a click opens the detail of the record bound
        // here.
        rl_item.setOnClickListener(new ServicePackageClickListener(this,servicePackage));
        return convertView;
    }

    /**
     * 加载更多后刷新：调用方传入的是追加后的完整列表
     */
    public void appendData(List<ServicePackage> list) {
        setData(list);
    }
}
