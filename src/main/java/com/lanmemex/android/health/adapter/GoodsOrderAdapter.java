/*
 * Binds each ordered goods entry to an order row showing image, name, quantity and line total.
 * Rows use the order_item_layout returned by getLayoutId, and bindView fills the views it finds
 * through the holder.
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
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class GoodsOrderAdapter extends BaseListAdapter<NavGoodContent> {
	private Handler handler;

	public GoodsOrderAdapter(Context context, List<NavGoodContent> list,
			Handler h) {
		super(context, list);
		this.handler = h;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_item_layout;
	}

	@Override
	public View bindView(int position, View convertView,
			BaseListAdapter<NavGoodContent>.ViewHolder holder) {
		final NavGoodContent entity = items.get(position);

		ImageView iv_order_img = (ImageView) holder
				.findView(R.id.iv_order_img);
		TextView tv_order_name = (TextView) holder
				.findView(R.id.tv_order_name);
		TextView tv_order_eatnum = (TextView) holder
				.findView(R.id.tv_order_eatnum);
		TextView tv_order_money = (TextView) holder
				.findView(R.id.tv_order_money);
		// Falls back to the default avatar drawable when the application instance is missing or
		// the entry has no image URL, so a recycled row does not keep an old image.
		if (RKApplication.app != null && !TextUtils.isEmpty(entity.getImgUrl()))
			ImageLoaderUtil.displayImage(entity.getImgUrl(), iv_order_img,
					RKApplication.app.getImageOptions());
		else
			iv_order_img.setImageResource(R.drawable.default_avatar);

		tv_order_name.setText(entity.getGoodsName());
		// The amount is the line total: a price of 10 with a sum of 3 passes 30 to formatPrice,
		// and the result is prefixed with the currency sign.
		tv_order_money.setText("￥"+ImageLoaderUtil.formatPrice(entity.getPrice()
				* entity.getSum()));
		tv_order_eatnum.setText("*" + entity.getSum());

		return convertView;
	}

}
