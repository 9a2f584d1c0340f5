/*
 * Shows a list of Wzr entries and routes taps either back to the host through a Handler or to a
 * detail page. setWzrList copies the entries and triggers a redraw. getView fills name, sex, age
 * and a tag line, colors default entries differently, and attaches WzrItemClickListener and
 * WzrEditClickListener, which read the package-private handler and selectable fields and call
 * openWzrDetail. In selectable mode a row tap picks the entry and the visible edit button opens
 * its details; otherwise the edit button is hidden and a row tap opens details.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.WzrDetailActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class WzrListAdapter extends BaseAdapter {

	private Activity activity;

	private List<Wzr> wzrList;

	Handler handler;

	/**
	 * Fixed at construction; it decides both the edit button's visibility and what a row tap does.
	 */
	boolean selectable;

	@Override
	public Object getItem(int position) {
		return getWzr(position);
	}

	public WzrListAdapter(Activity activity, Handler handler,
			List<Wzr> items, boolean selectable) {
		this.activity = activity;
		this.handler = handler;
		this.selectable = selectable;
		setWzrList(items);
	}

	@Override
	public int getCount() {
		return wzrList == null ? 0 : wzrList.size();
	}

	public Wzr getWzr(int position) {
		return wzrList == null ? null : wzrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Wzr wzr = getWzr(position);
		if (wzr == null)
			return null;

		WzrViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.wzr_item,
					null);
			holder = new WzrViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.sexView = (TextView) view.findViewById(R.id.tvSex);
			holder.ageView = (TextView) view.findViewById(R.id.tvAge);
			holder.tipView = (TextView) view.findViewById(R.id.tvMrTip);
			holder.editView = (TextView) view.findViewById(R.id.tvEdit);
			view.setTag(holder);
		} else {
			holder = (WzrViewHolder) view.getTag();
		}

		if (!TextUtils.isEmpty(wzr.getName())) {
			holder.nameView.setText(wzr.getName());
		}
		if (!TextUtils.isEmpty(wzr.getSexStr())) {
			holder.sexView.setText(wzr.getSexStr());
		}
		if (!TextUtils.isEmpty(wzr.getAgeName())) {
			holder.ageView.setText(wzr.getAgeName());
		}
		// The tag line combines two flags: default with isSelf "1" gives "[默认]  [本人]", default
		// alone gives "[默认]", self alone gives "[本人]", and neither gives an empty string.
		if (wzr.isDefault()) {// 默认项
			if("1".equals(wzr.getIsSelf())){
				holder.tipView.setText("[默认]  [本人]");
			}else{
				holder.tipView.setText("[默认]");
			}
			
			// Every color is set in both branches so a recycled row that showed a default entry
			// does not keep the highlighted background and white text.
			view.setBackgroundResource(R.color.common_main);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.sexView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.ageView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.tipView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.editView.setTextColor(activity.getResources().getColor(
					R.color.white));
		} else {// 非默认项
			if("1".equals(wzr.getIsSelf())){
				holder.tipView.setText("[本人]");
			}else{
				holder.tipView.setText("");
			}
			
			view.setBackgroundResource(R.color.white);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.common_font_color));
			holder.sexView.setTextColor(activity.getResources().getColor(
					R.color.common_font_color));
			holder.ageView.setTextColor(activity.getResources().getColor(
					R.color.common_font_color));
			holder.tipView.setTextColor(activity.getResources().getColor(
					R.color.common_font_color));
			holder.editView.setTextColor(activity.getResources().getColor(
					R.color.common_font_color));
		}

		if (selectable) {// 可选的
			holder.editView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the edit button's space, so the row layout is the
			// same in both modes.
			holder.editView.setVisibility(View.INVISIBLE);
		}

		holder.editView.setOnClickListener(new WzrEditClickListener(this, wzr));
		view.setOnClickListener(new WzrItemClickListener(this, wzr));
		return view;
	}

	/** 打开详情页，未登录时打开登录页 */
	void openWzrDetail(Wzr wzr) {
		if (wzr != null) {
			Intent intent = new Intent();
			// Logged-in users get WzrDetailActivity with the Wzr under "entity_key", started for
			// result with request code 101 so the host activity's onActivityResult can react.
			// Other users are sent to LoginActivity, which returns no result.
			if (ImageLoaderUtil.isLoggedIn()) {// 已登录
				intent.setClass(activity, WzrDetailActivity.class);
				intent.putExtra("entity_key", wzr);
				activity.startActivityForResult(intent, 101);
				// overridePendingTransition is called right after starting the activity so that
				// the animation applies to that transition.
				activity.overridePendingTransition(R.anim.right_in,
						R.anim.no_move);// 从右边进入
			} else {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_bottom_in,
						R.anim.no_move);// 从底部进入
			}
		}
	}

	public void setWzrList(List<Wzr> items) {
		// The adapter owns its list and copies the references in, so changes to the caller's list
		// appear only after another call; a null argument throws from addAll.
		if (wzrList == null) {
			wzrList = new ArrayList<Wzr>();
		}
		wzrList.clear();
		wzrList.addAll(items);
		notifyDataSetChanged();
	}

	private static class WzrViewHolder {
		private TextView nameView;
		private TextView sexView;
		private TextView ageView;
		private TextView tipView;
		private TextView editView;// 编辑按钮
	}

}
