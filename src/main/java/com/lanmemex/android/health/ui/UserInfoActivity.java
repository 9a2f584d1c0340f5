/*
 * Shows the signed-in user's profile and lets them edit it. Each field opens a dialog or another
 * screen. Loading runs through UserInfoTask, and saves run through tasks that reply to the shared
 * handler, so handleMessage is where every result lands. A successful save (1006) applies
 * whichever value pendingAction names to its view and to AppPrefs. The pull-to-refresh view, the
 * onResume bind check and the result of returning screens all feed into that same message switch.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.FriendBindState;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AddPhysicalTask;
import com.lanmemex.android.health.task.CheckBindUserTask;
import com.lanmemex.android.health.task.UserInfoTask;
import com.lanmemex.android.health.ui.swipeback.SwipeBackActivity;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.ui.view.SexSelectDialog;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.QrCodeUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.Map;

/**
 * Acts as its own click listener for every row, its own refresh callback for the pull view and its
 * own callback for the broadcast receiver, so all of these events come back to methods of this
 * class.
 */
public class UserInfoActivity extends SwipeBackActivity implements View.OnClickListener, MyUIBroadcastReceiver.BroadcastCallback {

	private PullToRefreshScrollView pullRefreshView;

	private CircleImageView avatarView;
	private TextView nickNameView;
	private TextView phoneView;

	private TextView sexView;
	private TextView heightView;
	private TextView weightView;
	private TextView levelView; // 强度
	private TextView healthTipView;
	private TextView messageView;
	private TextView bindStateView;

	/**
	 * Stays null until a 10326 message arrives; while it is null, tapping the bind row does
	 * nothing.
	 */
	private FriendBindState bindState;

	private Map<String, OtherInfoView> infoViewMap;

	/**
	 * Set only by load results: true after a non-null response, false after a null response or a
	 * 1003 error. startEditActivity refuses to open the avatar or nickname editors while it is
	 * false.
	 */
	private boolean userInfoLoaded = false;

	/**
	 * These hold the values currently shown. When a 1006 message arrives, they are written to the
	 * views and AppPrefs, so they must hold the new value before that save reply comes back.
	 */
	String birthday, sex;
	int height;
	float weight;
	private TextView birthdayView;
	private String physicalStrength;
	// which field the next save result applies to (1 sex, 2 birthday, 3 height, 4 weight, 5 level)
	private int pendingAction = 0;

	/**
	 * Created with this activity as its callback. It is registered in initData and unregistered in
	 * onDestroy, so it only delivers while the activity exists.
	 */
	private final MyUIBroadcastReceiver broadcastReceiver = new MyUIBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_info);

		initViews();
		initData();
	}

	private void initViews() {
		initTitleBar();

		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.scrollView);

		avatarView = (CircleImageView) findViewById(R.id.ivAvatar);
		nickNameView = (TextView) findViewById(R.id.tvNickName);
		phoneView = (TextView) findViewById(R.id.tvPhone);
		nickNameView.setOnClickListener(this);

		sexView = (TextView) findViewById(R.id.tvSex);
		sexView.setOnClickListener(this);
		birthdayView = (TextView) findViewById(R.id.tvBirthday);
		birthdayView.setOnClickListener(this);
		heightView = (TextView) findViewById(R.id.tvHeight);
		heightView.setOnClickListener(this);
		weightView = (TextView) findViewById(R.id.tvWeight);
		weightView.setOnClickListener(this);
		levelView = (TextView) findViewById(R.id.tvLevel);
		levelView.setOnClickListener(this);

		healthTipView = (TextView) findViewById(R.id.tv_index);
		healthTipView.setOnClickListener(this);
		messageView = (TextView) findViewById(R.id.tv_message);
		messageView.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_address)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlAvatar)).setOnClickListener(this);
		findViewById(R.id.rl_erweima).setOnClickListener(this);
		findViewById(R.id.ll_bind).setOnClickListener(this);
		bindStateView = (TextView)findViewById(R.id.tv_bind);
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("个人设置");
	}

	/**
	 * Listens for "action.other_info" broadcasts, which reach onOtherInfo. Then it sets up the
	 * pull-to-refresh view with this activity as the refresh target and starts the first load at
	 * once.
	 */
	private void initData() {
		ReceiverUtil.registerReceiver(getApplicationContext(), broadcastReceiver, new String[]{"action.other_info"});

		PullRefreshUtil.setupScrollRefresh(this, pullRefreshView, this);
		refresh();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the bind label stays current after returning from the bind
		// screen; the result arrives as message 10326.
		new CheckBindUserTask(handler).execute();
	}

	private void showQrCode(String content) {
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(getString(R.string.str_get_ewm_failed));
		} else {
			QrCodeUtil.show(this, content);
		}
	}

	/**
	 * Takes the avatar and nickname from AppPrefs, not from the response. A height or weight of 0
	 * shows as an empty field, for example 0 gives "" while 62.5f gives "62.5". A strength code
	 * outside "0" to "3" leaves the level label unchanged.
	 */
	private void fillUserInfo(BaseUserResponse response) {
		if (RKApplication.app != null && !TextUtils.isEmpty(AppPrefs.getAvatarUrl())) {
			ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), avatarView, RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}

		nickNameView.setText(TextUtils.isEmpty(AppPrefs.getNickName()) ? "" : AppPrefs.getNickName());
		sex = response.getSex();
		sexView.setText(sex);
		birthday = response.getBirthDate();
		birthdayView.setText(birthday);
		height = response.getUserInfo().getHeight();
		heightView.setText(height == 0 ? "" : height + "");
		weight = response.getUserInfo().getWeight();
		weightView.setText(weight == 0 ? "" : weight + "");
		physicalStrength = response.getUserInfo().getPhysicalStrength();
		if ("0".equals(physicalStrength)) {
			levelView.setText("极轻");
		} else if ("1".equals(physicalStrength)) {
			levelView.setText("轻");
		} else if ("2".equals(physicalStrength)) {
			levelView.setText("中度");
		} else if ("3".equals(physicalStrength)) {
			levelView.setText("重度");
		}
		if (response.isCompleteBasicInfo()) {
			healthTipView.setText("修改后同步健康建议");
		} else {
			healthTipView.setText("完善后为您推荐健康建议");
		}

	}

	/**
	 * Scrolls to the top before checking the result, so a failed load also leaves the view at the
	 * top.
	 */
	private void onUserInfoLoaded(BaseUserResponse response) {
		((ScrollView) (pullRefreshView.getRefreshableView())).smoothScrollTo(0, 0);
		if (response == null) {
			ToastUtil.showToast(getString(R.string.str_load_failed));
			userInfoLoaded = false;
			return;
		}
		userInfoLoaded = true;

		fillUserInfo(response);
		updateMessageStatus(response);

	}

	/**
	 * Uses "wu" and "have" as local markers. If any entry has a non-empty valueIds, the row reads
	 * "去修改"; otherwise it reads "未填写". When the list is null or empty, the label is not touched at
	 * all.
	 */
	private void updateMessageStatus(BaseUserResponse response) {
		String mInfoValues = "wu";
		if (response.getUserInfo() != null
				&& (response.getUserInfo().getStaticUserInfo() != null && response.getUserInfo()
						.getStaticUserInfo().size() != 0)) {
			for (int i = 0; i < response.getUserInfo().getStaticUserInfo().size(); i++) {
				OtherUserInfo info = response.getUserInfo().getStaticUserInfo().get(i);
				if (info != null) {
					if (info.getValueIds() != null && !TextUtils.isEmpty(info.getValueIds())) {
						mInfoValues = "have";
					}
				}
			}
			if ("have".equals(mInfoValues)) {
				messageView.setText("去修改");
			} else {
				messageView.setText("未填写");
			}
		}
	}

	/**
	 * Before the profile has loaded, it scrolls to the top instead of opening the editor, which
	 * points the user at the pull-to-refresh. Request code 101 does not matter on return, because
	 * onActivityResult switches only on resultCode.
	 */
	@SuppressWarnings("rawtypes")
	private void startEditActivity(Class clazz) {
		if (clazz == null) {
			return;
		}

		if (!userInfoLoaded) {
			PullRefreshUtil.scrollViewToTop(pullRefreshView);
			return;
		}

		Intent intent = new Intent(this, clazz);
		startActivityForResult(intent, 101);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	@Override
	public void onOtherInfo(OtherUserInfo info) {
		if (info == null || infoViewMap == null || infoViewMap.size() == 0) {
			return;
		}

		OtherInfoView infoView = infoViewMap.get(info.getInfoId());
		if (infoView != null) {
			infoView.updateInfo(info);
		}
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ll_address:
			AddressListActivity.startWithRightShow(this, true);
			break;
			case R.id.rlBack:
				doFinish();
				break;
			case R.id.rlAvatar:
				startEditActivity(ChangeAvatarActivity.class);
				break;
			case R.id.tvLevel:
				// Sets pendingAction before launching, so the save reply after resultCode 6
				// updates the level label.
				pendingAction = 5;
				Intent intent1 = new Intent(this, LevelActivity.class);
				startActivityForResult(intent1, 2);
				break;
			case R.id.tv_index:
				toActivity(UpdateBodyActivity.class);
				break;
			case R.id.tvHeight:
				showHeightDialog();
				break;
			case R.id.tvWeight:
				showWeightDialog();
				break;
			case R.id.tvNickName:
				startEditActivity(ChangeNickNameActivity.class);
				break;
			case R.id.rl_erweima:
				// The QR content is the prefix joined to the stored user id.
				showQrCode("JHYLQR:" + AppPrefs.getUserId());
				break;
			case R.id.tv_message:
				toActivity(ShowBlActivity.class);
				break;
		case R.id.ll_bind:
			// Opens the bind screen only once the check has finished and the user is not bound
			// yet; an already bound user gets no action.
			if(bindState != null && !bindState.isBindUser()) {
				FriendBindActivity.start(this);
			}
			break;

			case R.id.tvSex:
				showSexDialog();
				break;
			case R.id.tvBirthday:
				showBirthdayDialog();
				break;
			default:
				break;

		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiverUtil.unregisterReceiver(getApplicationContext(), broadcastReceiver);
	}

	/**
	 * Branches on resultCode only. RESULT_OK from any child reloads the whole profile. Result 6
	 * reads the "physicalStrength" extra, keeps it for the 1006 handler and saves it through
	 * AddPhysicalTask.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			new UserInfoTask(this, handler).execute();
			break;
		case 6:
			physicalStrength = data.getStringExtra("physicalStrength");
			new AddPhysicalTask(UserInfoActivity.this, true, handler, physicalStrength).execute();
			break;
		}
	}

	private void showSexDialog() {
		// Marks sex as the field to update. If the dialog is cancelled, the mark stays until
		// another field sets its own.
		pendingAction = 1;

		final SexSelectDialog dialog = new SexSelectDialog(this);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.btnMale).setOnClickListener(new UserInfoMaleSelectClick(this, dialog));

		dialog.findViewById(R.id.btnFemale).setOnClickListener(new UserInfoFemaleSelectClick(this, dialog));

	}

	private void showBirthdayDialog() {
		pendingAction = 2;

		// Gets the current birthday, so the picker can start from the shown value.
		final BirthdayDialog dialog = new BirthdayDialog(this, birthday);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.btnSure).setOnClickListener(new UserInfoNicknameConfirmClick(this, dialog));

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new UserInfoNicknameCancelClick(this, dialog));
	}

	private void showHeightDialog() {
		pendingAction = 3;

		final HeightPickerDialog dialog = new HeightPickerDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The confirm and cancel handlers receive this activity together with the dialog.
		dialog.findViewById(R.id.btnSure).setOnClickListener(new UserInfoIntConfirmClick(this, dialog));

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new UserInfoIntCancelClick(this, dialog));

	}

	private void showWeightDialog() {
		pendingAction = 4;

		final WeightPickerDialog dialog = new WeightPickerDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.findViewById(R.id.btnSure).setOnClickListener(new UserInfoFloatConfirmClick(this, dialog));

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new UserInfoFloatCancelClick(this, dialog));
	}

	@Override
	public void refresh() {
		// When offline, it sends itself a 1003 with the connectivity text instead of starting the
		// task. That shows the toast, stops the spinner and clears userInfoLoaded, just as a
		// failed load does.
		if (SystemUtils.isAppNetworkAvailable() == false) {
			HandlerUtil.sendMessage(handler, 1003,
					getString(R.string.str_connectivity_failed));
			return;
		}
		new UserInfoTask(this, handler).execute();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs for every message, including the bind check and save replies, so any reply ends a
		// running pull-to-refresh.
		PullRefreshUtil.stopScrollRefreshing(pullRefreshView);
		switch (msg.what) {
		case 1002:
			BaseUserResponse response = (BaseUserResponse) msg.obj;
			onUserInfoLoaded(response);
			break;
		case 1003:
			// An empty error text falls back to the generic load-failed string.
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed)
					: (String) msg.obj);
			userInfoLoaded = false;
			break;
			case 1006:
				// Only the field named by pendingAction is applied; with 0 nothing changes. Height
				// and weight are shown as raw numbers here, so a saved 0 appears as "0", unlike
				// the empty text used while filling the form.
				if (pendingAction == 1) {
					sexView.setText(sex);
					AppPrefs.setSex(sex);
				} else if (pendingAction == 2) {
					birthdayView.setText(birthday);
					AppPrefs.setBirthday(birthday);
				} else if (pendingAction == 3) {
					heightView.setText(height + "");
					AppPrefs.setHeight(height);
				} else if (pendingAction == 4) {
					weightView.setText(weight + "");
					AppPrefs.setWeight(weight);
				} else if (pendingAction == 5) {
					// Uses the same code-to-label mapping as fillUserInfo; the value is the one
					// stored from the level screen's result.
					if (physicalStrength.equals("0")) {
						levelView.setText("极轻");
					}else if (physicalStrength.equals("1")) {
						levelView.setText("轻");
					}else if (physicalStrength.equals("2")) {
						levelView.setText("中度");
					}else if (physicalStrength.equals("3")) {
						levelView.setText("重度");
					}
				}

				break;
			case 1007:
				// An empty message falls back to the save-failed string; the shown values are not
				// reverted.
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_save_failed)
						: (String) msg.obj);
				break;
		case 10326:
			// Stores the bind state for the onClick check and sets the label. A null state leaves
			// both the label and the check unchanged.
			this.bindState = (FriendBindState)msg.obj;
			if(bindState != null) {
				if(bindState.isBindUser()) {
					bindStateView.setText("已绑定");
				} else {
					bindStateView.setText("未绑定");
				}

			}
			break;
			case 10327:
				// With no message text, a fixed "操作失败" toast is shown.
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? "操作失败"
						: (String) msg.obj);
				break;
			default:
				break;
		}
	}
}
