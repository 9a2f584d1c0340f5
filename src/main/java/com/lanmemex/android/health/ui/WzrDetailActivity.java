/*
 * Shows one member record passed in the launching Intent, lets the user edit it, then saves or
 * deletes it on the server and finishes with RESULT_OK. loadData fills the form from the Wzr and
 * starts a UserDictionaryTask. The reply reaches handleMessage, where showOtherInfo builds two
 * things: the otherEntities list sent on save, and the otherInfoViews map keyed by info id. Later
 * edits to one item arrive as a WzrEvent on the main thread and patch both through
 * updateOtherInfo, so EventBus registration spans onCreate to onDestroy. When getIsSelf() is "1",
 * the sex and birthday rows only show a hint instead of a dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.entity.WzrEvent;
import com.lanmemex.android.health.entity.WzrOtherEntity;
import com.lanmemex.android.health.task.DeleteWzrTask;
import com.lanmemex.android.health.task.UpdateWzrTask;
import com.lanmemex.android.health.task.UserDictionaryTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.ui.view.SexSelectDialog;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.OtherInfoFormatter;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情编辑页（本人或其他成员）
 */
public class WzrDetailActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleView;
	private EditText nameEdit;
	TextView sexView;
	TextView birthdayView;
	private SwitchButton mrSwitch;
	private TextView deleteView;
	private LinearLayout sexLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout showLayout;
	private LinearLayout otherInfoLayout;
	//需要进行编辑的用户
	private Wzr wzr;
	//其他信息控件集合
	Map<String, OtherInfoView> otherInfoViews;
	//其他信息
	private List<WzrOtherEntity> otherEntities;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered before loadData starts any request, and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		setContentView(R.layout.wzr_detail);
		initViews();
		loadData();
	}


	private void initViews()
	{
		initTitleBar();
		sexView = (TextView) findViewById(R.id.tvSex);
		birthdayView = (TextView) findViewById(R.id.tvBirthday);
		mrSwitch = (SwitchButton) findViewById(R.id.sbMr);
		showLayout = (LinearLayout) findViewById(R.id.ll_show);
		showLayout.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.etName);
		otherInfoLayout = (LinearLayout) findViewById(R.id.llOtherInfo);
		sexLayout = (LinearLayout) findViewById(R.id.llSex);
		sexLayout.setOnClickListener(this);
		birthdayLayout = (LinearLayout) findViewById(R.id.llBirthday);
		birthdayLayout.setOnClickListener(this);

		deleteView = (TextView) findViewById(R.id.tvDelete);
		deleteView.setOnClickListener(this);
	}

	private void initTitleBar()
	{
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		RelativeLayout operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		operateLayout.setVisibility(View.VISIBLE);
		operateLayout.setOnClickListener(this);
		TextView operateView = (TextView) findViewById(R.id.tvOperate);
		operateView.setText(getString(R.string.str_save));
	}

	private void loadData()
	{
		wzr = (Wzr) getIntent().getSerializableExtra("entity_key");
		if (null == wzr) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
		}
		else {
			//如果是默认
			if (wzr.isDefault()) {
				titleView.setText(getString(R.string.str_mrwzr));
			}
			else {
				titleView.setText(getString(R.string.str_wzr));
			}

			// The delete button is made visible only for records whose isSelf flag is not "1";
			// otherwise it keeps the state it has in the layout.
			if (!wzr.getIsSelf().equals("1")) {
				deleteView.setVisibility(View.VISIBLE);
			}

			//如果是自己  则设置为不可编辑
			if (wzr.getIsSelf().equals("1")) {
				nameEdit.setFocusable(false); // 不可编辑
				nameEdit.setFocusableInTouchMode(false);
				nameEdit.clearFocus();      // 不可编辑
			}
			nameEdit.setFocusable(true); // 可编辑
			sexLayout.setClickable(true);
			nameEdit.setOnClickListener(this);
			nameEdit.setText(wzr.getName());
			sexView.setText(wzr.getSexStr());
			birthdayView.setText(wzr.getAgeName());
			mrSwitch.setChecked(wzr.isDefault());

			//查询健康信息
			UserDictionaryTask dictionaryTask = new UserDictionaryTask(handler, wzr.getId());
			// The reply is handled in handleMessage, after which showOtherInfo fills the
			// extra-info section.
			dictionaryTask.load();
		}
	}

	/**
	 * 显示其他信息
	 *
	 * @param otherUserInfoList
	 */
	private void showOtherInfo(List<OtherUserInfo> otherUserInfoList)
	{
		// The section is emptied first so a repeated reply does not stack a second set of views.
		otherInfoLayout.removeAllViews();
		if (otherUserInfoList != null && otherUserInfoList.size() != 0) {
			// The entity list is rebuilt from every item, including ones with an empty id or name
			// that get no view below. It is filled before any view enters the map, so a non-empty
			// map implies this list is set.
			if (otherEntities == null) {
				otherEntities = new ArrayList<WzrOtherEntity>();
			}
			otherEntities.clear();
			for (OtherUserInfo info : otherUserInfoList) {
				WzrOtherEntity entity = new WzrOtherEntity();
				entity.setExtTypeId(info.getInfoId());
				entity.setExtTypeValue(info.getValueIds());
				entity.setOtherContent(OtherInfoFormatter.joinItemNames(info));
				otherEntities.add(entity);
			}

			for (OtherUserInfo info : otherUserInfoList) {
				if (null != info && !TextUtils.isEmpty(info.getInfoId()) && !TextUtils.isEmpty(info.getInfoName())) {
					OtherInfoView infoView = new OtherInfoView(this, info, "1");
					otherInfoLayout.addView(infoView);
					// For a member whose sex label is "男", the "syqk" item is still added and
					// mapped but hidden, so its value is still sent on save.
					if (wzr.getSexStr().equals("男")) {
						if (info.getInfoId().equals("syqk")) {
							infoView.setVisibility(View.GONE);
						}
					}
					if (otherInfoViews == null) {
						otherInfoViews = new HashMap<String, OtherInfoView>();
					}
					// A repeated info id leaves both views in the layout, but the map points only
					// at the last one.
					otherInfoViews.put(info.getInfoId(), infoView);
				}
			}
		}


	}

	/**
	 * 接收其他信息修改事件
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWzrEvent(WzrEvent event)
	{
		if (event.getOtherUserInfo() != null) {
			//更新其他信息
			updateOtherInfo(event.getOtherUserInfo());
		}
	}

	/**
	 * 更新个别信息
	 *
	 * @param otherUserInfo
	 */
	public void updateOtherInfo(OtherUserInfo otherUserInfo)
	{
		//找出这个类型对应的View
		if (otherUserInfo != null && otherInfoViews != null && otherInfoViews.size() != 0) {
			// Safe to index otherEntities here because the map check above only passes after
			// showOtherInfo has filled that list.
			for (int i = 0; i < otherEntities.size(); i++) {
				if (otherEntities.get(i).getExtTypeId().equals(otherUserInfo.getInfoId())) {
					otherEntities.get(i).setExtTypeValue(otherUserInfo.getValueIds());
					// Value ids are always copied to the matching entity. The display text is
					// replaced only when the ids contain "188"; otherwise the entity keeps the
					// text joined when the list was loaded.
					if (otherUserInfo.getValueIds() != null) {
						if (otherUserInfo.getValueIds().contains("188")) {
							otherEntities.get(i).setOtherContent(otherUserInfo.getOtherContent());
						}
					}
				}
			}
			OtherInfoView otherInfoView = this.otherInfoViews.get(otherUserInfo.getInfoId());
			if (otherInfoView != null) {
				otherInfoView.updateInfo(otherUserInfo);
			}
		}
	}

	private void save()
	{
		String nameStr = nameEdit.getText().toString();

		// Only the name is required; sex and birthday are sent as they stand.
		if (TextUtils.isEmpty(nameStr)) {
			ToastUtil.showToast(getString(R.string.str_not_full));
		}
		else {
			if (!SystemUtils.isAppNetworkAvailable()) {
				ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			}
			else {
				String birthday;
				// If the birthday label still shows the stored age text, the stored date is sent.
				// Any other label text is sent unchanged as the date.
				if (birthdayView.getText().toString().equals(wzr.getAgeName())) {
					birthday = wzr.getAgeDate();
				}
				else {
					birthday = birthdayView.getText().toString();
				}
				// Sex is coded "1" when the label equals the male string and "2" for anything
				// else, including an empty label. The default switch becomes 1 or 0, and the id
				// and isSelf flag are copied from the loaded record.
				UpdateWzrTask task = new UpdateWzrTask(this, true, handler,
						new Wzr(wzr.getId(), nameStr,
								sexView.getText().toString()
										.equals(getString(R.string.str_male)) ? "1" : "2",
								birthday, mrSwitch.isChecked() ? 1 : 0,
								wzr.getIsSelf()), otherEntities);
				task.request();
			}
		}
	}

	private void onSaveSuccess()
	{
		ToastUtil.showToast(getString(R.string.str_change_success));
		finishWithResult();
	}

	final void deleteWzr()
	{
		// The whole loaded Wzr goes to DeleteWzrTask; success is handled in handleMessage under
		// 10033.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
		else {
			DeleteWzrTask task = new DeleteWzrTask(this, true, handler, wzr);
			task.request();
		}
	}

	private void onDeleteSuccess()
	{
		ToastUtil.showToast(getString(R.string.str_delete_success));
		finishWithResult();
	}

	/**
	 * Both save and delete end here, returning RESULT_OK with an empty Intent, so the caller
	 * receives only the result code.
	 */
	private void finishWithResult()
	{
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		doFinish();
	}

	private void showDeleteDialog()
	{
		final ConfirmDialog dialog = new ConfirmDialog(this,
				getString(R.string.str_sure_delete), getString(R.string.str_sure),
				getString(R.string.str_cancel));
		dialog.show();
		// Back or a tap outside dismisses the dialog without deleting; each button listener is
		// given both this activity and the dialog.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.btnSure).setOnClickListener(new WzrDetailListener(this, dialog));
		dialog.findViewById(R.id.btnCancel).setOnClickListener(new WzrDetailDismissClickListener(this, dialog));
	}

	private void showSexDialog()
	{
		final SexSelectDialog dialog = new SexSelectDialog(this);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.btnMale).setOnClickListener(new WzrGenderMaleClickListener(this, dialog));
		dialog.findViewById(R.id.btnFemale).setOnClickListener(new WzrGenderFemaleClickListener(this, dialog));
	}

	private void showBirthdayDialog()
	{
		final BirthdayDialog dialog;
		String initDate;
		// Same rule as save: an unchanged label opens the picker on the stored date, and an edited
		// label opens it on the label text.
		if (birthdayView.getText().toString().equals(wzr.getAgeName())) {
			initDate = wzr.getAgeDate();
		}
		else {
			initDate = birthdayView.getText().toString();
		}
		dialog = new BirthdayDialog(this, initDate);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.btnSure).setOnClickListener(new WzrPickerConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.btnCancel).setOnClickListener(new WzrPickerDismissClickListener(this, dialog));
	}

	/**
	 * The back arrow, system back, a successful save or delete, and a missing extra all finish
	 * through here, so each plays the same slide-out animation.
	 */
	@Override
	public void doFinish()
	{
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.rlBack:
				doFinish();
				break;
			case R.id.rlOperateTxt:
				save();
				break;
			case R.id.tvDelete:
				showDeleteDialog();
				break;
			case R.id.etName:
				// For a self record the name tap only explains where to rename it; for other
				// members nothing happens beyond normal editing.
				if (wzr.getIsSelf().equals("1")) {
					ToastUtil.showToast("前往[个人设置]可修改");
				}
				break;
			case R.id.llSex:
				if (!wzr.getIsSelf().equals("1")) {
					showSexDialog();
				}
				else {
					ToastUtil.showToast("前往[健康][修改指标]可修改");
				}
				break;
			case R.id.llBirthday:
				if (!wzr.getIsSelf().equals("1")) {
					showBirthdayDialog();
				}
				else {
					ToastUtil.showToast("前往[健康][修改指标]可修改");
				}
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		doFinish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// 1003 and 1007 show the text carried in msg.obj, falling back to a fixed failure string
		// when it is null or empty. 10034 always uses its fixed string.
		switch (msg.what) {
			//查询个人健康信息
			case 1002:
				showOtherInfo((List<OtherUserInfo>) msg.obj);
				break;
			case 1003:
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
						getString(R.string.str_add_failed) : (String) msg.obj);
				break;
			//更新信息
			case 1006:
				onSaveSuccess();
				break;
			case 1007:
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
						getString(R.string.str_change_failed) : (String) msg.obj);
				break;
			case 10033:
				onDeleteSuccess();
				break;
			case 10034:
				ToastUtil.showToast(getString(R.string.str_delete_failed));
				break;
		}
	}
}
