/*
 * Shows the user's height, weight, a BMI value with its icon and category, and a list of extra
 * checkup rows. updateUserInfo writes height and weight into their text views. updateBmi then
 * reads those texts back to compute BMI, and addOtherInfoViews rebuilds the rows and indexes them
 * by info id. initViews looks up the views and registers a receiver for "action.other_info". That
 * receiver hands single OtherUserInfo updates to onOtherInfo, which refreshes the matching row.
 * The receiver is unregistered in onDestroy. initViews has to run before updateUserInfo, because
 * the text views and layouts are only assigned there.
 */
package com.lanmemex.android.health.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver.BroadcastCallback;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.ui.view.BmiInfoDialog;
import com.lanmemex.android.health.ui.view.NewViewPager;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.util.BmiUtils;
import com.lanmemex.android.health.util.ReceiverUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class HealthIndexFragment extends BaseFragment implements View.OnClickListener, BroadcastCallback {
	public static HealthIndexFragment instance;

	private View rootView;

	private NewViewPager viewPager;

	private TextView heightText;
	private TextView weightText;
	private TextView bmiText;
	private TextView bmiDescText;

	private LinearLayout otherInfoLayout;
	private LinearLayout bmiInfoLayout;

	/**
	 * Maps each row's info id to its view so broadcasts can find it. The map is created on the
	 * first row added and stays null until then.
	 */
	private Map<String, OtherInfoView> otherInfoViews;
	
	/**
	 * Used as the context for OtherInfoView rows and BmiInfoDialog instead of getActivity(), so it
	 * is set through setActivity before rows are built or the dialog opens.
	 */
	private Activity activity;
	public void setActivity(Activity activity){
		this.activity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in rootView so that initViews can look up its children.
		rootView = View.inflate(getActivity(), R.layout.fragment_health_index, null);
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();

		heightText = (TextView) rootView.findViewById(R.id.tvSg);
		weightText = (TextView) rootView.findViewById(R.id.tvTz);
		bmiText = (TextView) rootView.findViewById(R.id.tvBmi);
		bmiDescText = (TextView) rootView.findViewById(R.id.tvBmiDes);
		otherInfoLayout = (LinearLayout) rootView.findViewById(R.id.llOtherInfo);
		bmiInfoLayout = (LinearLayout) rootView.findViewById(R.id.llBmiInfo);
		bmiInfoLayout.setOnClickListener(this);

		// The receiver field is built when the fragment is constructed, so it already exists here;
		// onDestroy unregisters it.
		ReceiverUtil.registerReceiver(getActivity(), uiReceiver, new String[]{"action.other_info"});
	}

	/**
	 * 刷新身高体重、BMI及其他信息
	 */
	public void updateUserInfo(BaseUserResponse response) {
		// A null response or null user info leaves the previously shown values untouched.
		if (response != null && response.getUserInfo() != null) {
			heightText.setText(String.valueOf(response.getUserInfo().getHeight()));
			weightText.setText(String.valueOf(response.getUserInfo().getWeight()));
			// Comes after the two setText calls because updateBmi parses the text views rather
			// than the response.
			updateBmi();

			addOtherInfoViews(response);
		}
	}

	/**
	 * 添加其他体检信息
	 */
	private void addOtherInfoViews(BaseUserResponse response) {
		// Rows are cleared before the early return, so a response with no static info leaves the
		// section empty.
		otherInfoLayout.removeAllViews();
		if (response.getUserInfo() == null || response.getUserInfo().getStaticUserInfo() == null || response.getUserInfo().getStaticUserInfo().size() == 0)
			return;

		for (OtherUserInfo info : response.getUserInfo().getStaticUserInfo()) {
			// Entries without an id or a name get neither a row nor a map entry.
			if (info == null || TextUtils.isEmpty(info.getInfoId()) || TextUtils.isEmpty(info.getInfoName()))
				continue;
			
			OtherInfoView otherInfoView = new OtherInfoView(activity, info, "0");
			otherInfoLayout.addView(otherInfoView);

			// 男性用户隐藏syqk项
			if(response.getSex() != null && response.getSex().equals("男") && info.getInfoId().equals("syqk")) {
				otherInfoView.setVisibility(View.GONE);
			}
			if (otherInfoViews == null) {
				otherInfoViews = new HashMap<String, OtherInfoView>();
			}
			// With a duplicate id both rows stay in the layout, but only the last one is reachable
			// through the map.
			otherInfoViews.put(info.getInfoId(), otherInfoView);
		}
	}

	/**
	 * 刷新BMI
	 */
	private void updateBmi() {
		// Height is shown in centimetres and divided by 100 to get metres: "170" and "65" are
		// passed as 1.7 and 65.
		double bmi = BmiUtils.calculateBmi(Float.parseFloat(heightText.getText().toString()) / 100, Float.parseFloat(weightText.getText().toString()));
		bmiText.setBackgroundResource(BmiUtils.bmiIconRes(bmi));
		bmiText.setText(BmiUtils.formatBmi(bmi));
		bmiDescText.setText(BmiUtils.bmiCategory(bmi));
	}

	/**
	 * 展示bmi弹出层
	 */
	private void showBmiDialog() {
		BmiInfoDialog dialog = new BmiInfoDialog(activity);
		dialog.show();
		// With cancel and outside-touch dismissal turned off, the btnClose listener is the only
		// way shown here to close the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.findViewById(R.id.btnClose).setOnClickListener(new HealthIndexDialogDismissListener(this, dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llBmiInfo:// BMI弹出层
				showBmiDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * Constructed with this fragment as its callback, so broadcasts arrive in onOtherInfo.
	 */
	private final MyUIBroadcastReceiver uiReceiver = new MyUIBroadcastReceiver(this);

	@Override
	public void onOtherInfo(OtherUserInfo info) {
		// Broadcasts that arrive before any rows have been built are dropped.
		if (info == null || otherInfoViews == null || otherInfoViews.size() == 0)
			return;
		// Ids with no matching row are ignored.
		OtherInfoView otherInfoView = otherInfoViews.get(info.getInfoId());
		if (otherInfoView != null) {
			otherInfoView.updateInfo(info);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters against getActivity(), the same context used for registration in initViews.
		ReceiverUtil.unregisterReceiver(getActivity(), uiReceiver);
	}
}
