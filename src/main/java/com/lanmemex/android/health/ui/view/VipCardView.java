/*
 * Builds a card as wide as the screen for one service package subscription. The constructor taking
 * an Activity inflates the card layout into this LinearLayout and stretches its main row to the
 * screen width. It also attaches a click listener that is given this card. It then fills the name,
 * subtitle, day count and image from the ServicePackageUser.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.ServicePackageUser;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenUtil;

public class VipCardView extends LinearLayout {
    Activity activity;
    ServicePackageUser servicePackageUser;
    private TextView nameView;
    private TextView subNameView;
    private ImageView imageView;
    private TextView dayView;

    /**
     * This constructor skips inflation, so the child view fields stay null.
     */
    public VipCardView(Context context) {
        super(context);
    }

    public VipCardView(Activity activity, ServicePackageUser servicePackageUser) {
        super(activity);
        this.activity = activity;
        this.servicePackageUser = servicePackageUser;
        // initViews must run before bindData, which writes into the TextViews and the ImageView
        // that initViews looks up.
        initViews();
        bindData();
    }

    /**
     * 初始化控件，设置监听器
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.vip_cardview, this, true);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        subNameView = (TextView) view.findViewById(R.id.tv_name2);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        dayView = (TextView) view.findViewById(R.id.tv_day);
        view.setOnClickListener(new VipCardServiceClickListener(this));
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.llMain);

        ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth((Context) activity);
        llMain.setLayoutParams(layoutParams);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // With no sick stage, both name fields keep the text the layout gives them; the day count
        // and the image are still set. For example, getDays() of 12 shows "已进行12天".
        if(servicePackageUser.getServicePackage().getSickStage()!=null){
            this.nameView.setText(servicePackageUser.getServicePackage().getSickStage().getName());
            this.subNameView.setText(servicePackageUser.getServicePackage().getSickStage().getName2());
        }
        this.dayView.setText("已进行"+servicePackageUser.getDays()+"天");
        ImageLoaderUtil.displayImage(servicePackageUser.getServicePackage().getImg(), this.imageView, RKApplication.app().getNoDiskImageOptions());
    }
}
