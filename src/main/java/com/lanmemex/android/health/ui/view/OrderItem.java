/*
 * Renders one order line from an OrderDetailCache: an image, a name, a bought count and a
 * formatted price, all inflated from order_item_layout into this layout. The public constructor
 * stores its inputs and fills the views at once, so the entity must be non-null at that point, and
 * later changes to it do not reach the views.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.OrderDetailCache;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class OrderItem extends LinearLayout  {
	private OrderDetailCache orderDetailCache;
	private Activity activity;
	private Handler handler;
	private ImageView imageView;
	
	public OrderItem(Context context) {
		super(context);
	}
	
	/**
	 * The super call gets the application context, but inflation uses the activity, so the
	 * inflated children take the activity's theme.
	 */
	public OrderItem(Activity activity,Handler handler,OrderDetailCache orderDetailCache) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
		this.orderDetailCache = orderDetailCache;
		
		fillItemView();
	}
	private void fillItemView(){
		View contentView = LayoutInflater.from(activity).inflate(R.layout.order_item_layout, OrderItem.this, true);
		ImageView iv_order_img = (ImageView) contentView.findViewById(R.id.iv_order_img);
		TextView tv_order_name = (TextView) contentView.findViewById(R.id.tv_order_name);
		TextView tv_order_eatnum = (TextView) contentView.findViewById(R.id.tv_order_eatnum);
		TextView tv_order_money = (TextView) contentView.findViewById(R.id.tv_order_money);
		
		// Concatenation turns the count into a String, so setText shows it as text and does not
		// treat it as a resource id.
		tv_order_eatnum.setText(orderDetailCache.getBuyCount() + "");
		tv_order_money.setText("\uffe5" +ImageLoaderUtil.formatPrice(orderDetailCache.getBuyNeedPayMoney()));
		// String concatenation shows a null name as the word null.
		tv_order_name.setText(orderDetailCache.getGoodsName() + "");
		// Falls back to default_avatar when the application object is absent or the URL is empty,
		// because the loader needs the shared avatar options from the application.
		if (RKApplication.app != null && !TextUtils.isEmpty(orderDetailCache.getImgUrl())) {
			ImageLoaderUtil.displayImage(orderDetailCache.getImgUrl(), iv_order_img, RKApplication.app.getAvatarOptions());
		}else {
			iv_order_img.setImageResource(R.drawable.default_avatar);
		}
	}
}
