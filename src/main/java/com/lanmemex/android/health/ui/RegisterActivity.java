/*
 * Runs the sign-up screen. The user enters a phone number, the image-code text, a phone code, a
 * password twice and an optional yqm, then submits. Every network step is a task object that
 * reports back through the shared handler, and handleMessage dispatches on msg.what to update
 * views or start the next step. Steps must happen in order: showImgYzm must store imgYzm before a
 * phone code or a registration can be requested, and onPhoneYzmSent must set sentPhone before
 * submitRegister can pass checkInput(true). While the first step is visible, typing an
 * 11-character phone number starts a PhoneExistTask, whose result sets phoneTip, which checkInput
 * reads.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.core.login.ChatLoginHelper;
import com.lanmemex.android.health.chat.core.manager.ChatDataManager;
import com.lanmemex.android.health.chat.core.manager.ChatInfoManager;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.PhoneResult;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.entity.pojo.RegisterPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.ImageCodeTask;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.task.PhoneExistTask;
import com.lanmemex.android.health.task.RegisterTask;
import com.lanmemex.android.health.task.PhoneCodeRequest;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.zxing.CaptureActivity;

public class RegisterActivity extends BaseActivity implements TextWatcher,View.OnClickListener{
	
	private TextView titleText,operateText;

	private EditText phoneEdit;
	private Button phoneYzmButton;
	private TextView phoneTip;

	private EditText yqmEdit;
	TextView yqmTip;
	private ImageView yqmImageView;
	private LinearLayout yqmContentLayout;

	private LinearLayout firstStepLayout;

	private EditText imgYzmEdit,phoneYzmEdit,againPasswordEdit,passwordEdit;
	private ImageView imgYzmView;
	private TextView jumpText;
	
	/**
	 * Seconds left on the phone-code button. 60 is both the start value and the value
	 * resetCountdown restores; tickCountdown lowers it once per 10050 message.
	 */
	private int countdown = 60; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		// initViews must run first, because initState uses yqmImageView, imgYzmView and phoneEdit,
		// which are found there.
		initViews();
		initState();
	}

	private void initViews() {
		initTitleBar();
		
		phoneTip = (TextView) findViewById(R.id.tvPhoneYz);
		
		imgYzmEdit = (EditText) findViewById(R.id.etImgYzm);
		phoneYzmEdit = (EditText) findViewById(R.id.etPhoneYzm);
		
		yqmEdit = (EditText) findViewById(R.id.etYqm);
		yqmTip = (TextView) findViewById(R.id.tvYqmYz);
		
		againPasswordEdit = (EditText) findViewById(R.id.et_again_password);//再次输入密码
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		
		yqmImageView = (ImageView) findViewById(R.id.ivYqm);
		yqmContentLayout = (LinearLayout) findViewById(R.id.llYqmContent);
		
		firstStepLayout = (LinearLayout) findViewById(R.id.llFirstStep);
		
		jumpText=(TextView)findViewById(R.id.tv_jump);
		jumpText.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		// The activity itself is the watcher, so afterTextChanged runs on every edit of the phone
		// field. No other field uses this watcher.
		phoneEdit.addTextChangedListener(this);
		
		imgYzmView = (ImageView) findViewById(R.id.ivYzm);
		imgYzmView.setOnClickListener(this);
		
		phoneYzmButton = (Button) findViewById(R.id.btnPhoneYzm);
		phoneYzmButton.setOnClickListener(this);
		
		((LinearLayout) findViewById(R.id.llYqm)).setOnClickListener(this);
		
		((RelativeLayout) findViewById(R.id.rlScan)).setOnClickListener(this);
	}
	
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.tvTitle);
		operateText = (TextView) findViewById(R.id.tvOperate);
		
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlOperate)).setOnClickListener(this);
	}
	
	/**初始化界面状态*/
	private void initState() {
		setTitleTexts();
		yqmImageView.setSelected(false);
		
		// Runs the same onClick branch as a tap on the image, so an image code is requested at
		// start. Without it, imgYzm stays null and checkInput stops at that check until the user
		// taps the image.
		imgYzmView.performClick();
		
		// The yqm field gets its own watcher object, separate from the activity's watcher on the
		// phone field.
		yqmEdit.addTextChangedListener(new RegisterYqmWatcher(this));
		
		SystemUtils.showKeyboardDelayed(this, phoneEdit);
	}
	
	private void setTitleTexts() {
		titleText.setText(getString(R.string.str_register_title));
		operateText.setText(getString(R.string.str_wc));
	}
	
	/**请求手机验证码*/
	private void requestPhoneYzm() {
		
		// Passing false skips the sentPhone and phone-code checks, since no code has been sent yet
		// at this stage.
		if (!checkInput(false)) {
			return;
		}
		
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			// Sends the typed phone, the typed image-code text and the sid of the stored imgYzm.
			// imgYzm is not null here, because checkInput rejected a null one.
			new PhoneCodeRequest(this, true, handler, 
					phoneEdit.getText().toString(), 
					imgYzmEdit.getText().toString(),
					imgYzm.getSid()).request();
		}
	}
	
	/** 请求图片验证码 */
	private void requestImgYzm() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			new ImageCodeTask(handler).fetchImageCode();
		}
	}
	
	/**显示图片验证码*/
	private void showImgYzm(ImgYzm imgYzm) {
		// A missing result, an empty image URL or a missing application object returns early,
		// leaving any earlier imgYzm in place.
		if (imgYzm == null || TextUtils.isEmpty(imgYzm.getValidateImgUrl())||RKApplication.app==null) {
			return;
		}
		
		// Stored before display so that later requests send the sid of the image now shown.
		this.imgYzm = imgYzm;
		ImageLoaderUtil.displayImage(imgYzm.getValidateImgUrl(), imgYzmView, 
				RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
	}

	
	/**
	 * Phone number carried by the 10016 message. It stays null until then, and checkInput(true)
	 * refuses to submit while it is empty.
	 */
	private String sentPhone;
	/** 短信验证码已成功发送 */
	private void onPhoneYzmSent(String phone) {
		ToastUtil.showToast(getString(R.string.str_phone_send_success));
		sentPhone = phone;
		
		startCountdown();
	}

	/** 计数减1 */
	private void tickCountdown() {
		// Example: after a send, the button shows 60, then 59 a second later, and so on. The tick
		// that finds 1 resets to 60 and re-enables the button instead of showing 0, so the label
		// runs from 60 down to 1.
		if (countdown > 1) {
			countdown--;
			startCountdown();
		} else {
			resetCountdown();
		}
	}
	
	/** 重置倒计时 */
	private void resetCountdown() {
		phoneYzmButton.setEnabled(true);
		phoneYzmButton.setText(getString(R.string.str_fs_yzm));
		phoneYzmButton.setBackgroundResource(R.drawable.btn_yzm);
		
		countdown = 60;
	}

	/** 开始倒计时 */
	private void startCountdown() {
		// The button is disabled while counting, so requestPhoneYzm cannot be clicked again. Each
		// call schedules exactly one next tick, so the chain ends only through resetCountdown.
		phoneYzmButton.setEnabled(false);
		phoneYzmButton.setText(String.format(getString(R.string.str_cf_tip), countdown));
		phoneYzmButton.setBackgroundResource(R.drawable.btn_yzm_yes);
		
		scheduleTick();
	}
	
	/**等待倒计数减1*/
	private void scheduleTick() {
		// A 10050 message returns to handleMessage about 1000 ms later and calls tickCountdown, so
		// the handler drives the count.
		Message msg = new Message();
		msg.what = 10050;
		
		handler.sendMessageDelayed(msg, 1000);
	}
	
	
	
	/**
	 * Last result accepted by showImgYzm. Its sid goes with both the phone-code request and the
	 * registration.
	 */
	private ImgYzm imgYzm;
	/**提交注册*/
	private void submitRegister() {
		// Passing true adds two checks: a code must have been sent (sentPhone set), and the
		// phone-code field must be filled.
		if (!checkInput(true)) {
			return;
		}
		
		String pwd = passwordEdit.getText().toString();
		String yqm = yqmEdit.getText().toString();
		
		// Checks run in order and stop at the first failure: empty password, length outside 6 to
		// 20 (5 or 21 characters are rejected), confirmation empty or shorter than 6, mismatch,
		// then no network.
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToast(getString(R.string.str_mm_hint));
		} else if (pwd.length() < 6 || pwd.length() > 20) {
			ToastUtil.showToast(getString(R.string.str_pwd_tip));
		} else if(againPasswordEdit.getText().toString().isEmpty()||againPasswordEdit.getText().toString().length()<6){
			ToastUtil.showToast("请输入至少6位的确认密码！");
		}else if(!pwd.equals(againPasswordEdit.getText().toString())){
			ToastUtil.showToast("两次输入的密码不一致,请重新输入！");
		}else if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			// RegisterPojo positions this screen does not collect are filled with empty strings.
			// Both the current phoneEdit text and sentPhone are passed.
			RegisterPojo register = new RegisterPojo("", pwd, 
					"",phoneEdit.getText().toString(),
					"", "", 
					TextUtils.isEmpty(yqm)?"":yqm,
				    imgYzmEdit.getText().toString(), imgYzm.getSid(),
					phoneYzmEdit.getText().toString(), sentPhone);
			new RegisterTask(this, true, handler, register).requestRegister();
		}
	}

	
	//手机号码是否被注册
	private void showPhoneExist(PhoneResult result) {
		// A null result hides the tip, so checkInput will not treat the phone as already taken.
		if (result == null) {
			phoneTip.setVisibility(View.GONE);
		} else {
			if (result.isExist()) {
				// checkInput compares this exact text with str_ysy to block the phone, so the tip
				// text also serves as state.
				phoneTip.setText(getString(R.string.str_ysy));
				phoneTip.setTextColor(getResources().getColor(R.color.red));
			} else {
				phoneTip.setText(getString(R.string.str_wsy));
				phoneTip.setTextColor(getResources().getColor(R.color.green));
			}
			
			phoneTip.setVisibility(View.VISIBLE);
		}
	}

	/**关闭Activity*/
	private void closeActivity() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	/**输入框验证*/
	private boolean checkInput(boolean hasSmsCode) {
		String phone = phoneEdit.getText().toString();	
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(getString(R.string.str_phone_tip));
			return false;
		}
		// Requires exactly 11 characters and a pass from ImageLoaderUtil.isPhoneNumber. For
		// example, a 10-digit entry fails here.
		if ((phone.length()!=11)||!ImageLoaderUtil.isPhoneNumber(phone)) {
			ToastUtil.showToast(getString(R.string.str_phone_error));
			return false;
		}
		
		// Reads the tip set by showPhoneExist: a visible tip with the str_ysy text blocks both
		// requests.
		if (phoneTip.getVisibility() == View.VISIBLE && 
				phoneTip.getText().toString().equals(getString(R.string.str_ysy))) {
			ToastUtil.showToast(getString(R.string.str_phone_ysy));
			return false;
		}
		
		if (imgYzm == null) {
			ToastUtil.showToast(getString(R.string.str_yzm_null));
			return false;
		}
		if (TextUtils.isEmpty(imgYzmEdit.getText().toString())) {
			ToastUtil.showToast(getString(R.string.str_img_yzm_tip));
			return false;
		}
		
		//若填写了邀请码
		if (yqmContentLayout.getVisibility() == View.VISIBLE 
				&& yqmTip.getVisibility() == View.VISIBLE) {
			ToastUtil.showToast(getString(R.string.str_yqm_tip));
			return false;
		}
		
		if (hasSmsCode) {
			if (TextUtils.isEmpty(sentPhone)) {
				ToastUtil.showToast(getString(R.string.str_phone_yzm_null));
				return false;
			} else if (TextUtils.isEmpty(phoneYzmEdit.getText().toString())) {
				ToastUtil.showToast(getString(R.string.str_phone_yzm_tip));
				return false;
			}
		}
		
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperate:
			submitRegister();
			break;
		case R.id.ivYzm:
			requestImgYzm();
			break;
		case R.id.btnPhoneYzm:
			requestPhoneYzm();
			break;
		case R.id.llYqm:
			// Tapping the row flips the image's selected state and shows or hides the yqm input
			// block to match.
			if (yqmImageView.isSelected()) {
				yqmImageView.setSelected(false);
				yqmContentLayout.setVisibility(View.GONE);
			} else{
				yqmImageView.setSelected(true);
				yqmContentLayout.setVisibility(View.VISIBLE);
			}
			
			break;
		//跳转到绑定界面
		case R.id.tv_jump:
			toActivity(BindingActivity.class);
			break;
		case R.id.rlScan:
			openScanner();
			break;
		}
	}
	
	//扫二维码
	private void openScanner() {
		Intent intent = new Intent(this, CaptureActivity.class);
		// The same key is used to read the scanned text in onActivityResult, and request code 101
		// is matched there.
		intent.putExtra("entity_key", true);
		
		startActivityForResult(intent, 101);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				String ret = null;
				if (data != null) {
					ret = data.getStringExtra("entity_key");
				}
				
				if (!TextUtils.isEmpty(ret)) {
					// A scanned value of at least 6 digits hides yqmTip and anything else shows
					// it: "123456" hides it, while "12345" or "12a456" shows it.
					if (ret.length() >= 6 
							&& TextUtils.isDigitsOnly(ret)) {
						yqmTip.setVisibility(View.GONE);
					} else {
						yqmTip.setVisibility(View.VISIBLE);
					}
					
					// setText also fires the watcher added in initState, after the tip has already
					// been set above.
					yqmEdit.setText(ret);
				}
				break;
			}
		}
	}

	@Override
	public void doFinish() {
		closeActivity();
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Refreshes the login state, opens the success screen, then closes this one.
		case 1008:
			ImageLoaderUtil.updateLoginState(getApplicationContext());
			toActivity(RegisterSuccessActivity.class);
			doFinish();
			break;
			
		case 1009:
			String errMsg = (String) msg.obj;
			// An empty or missing message falls back to the default login-failed text.
			errMsg = TextUtils.isEmpty(errMsg)?getString(R.string.str_login_failed):errMsg;
			
			onLoginFailed(errMsg);
			break;
			
		case 10032:
			connectChat();
			break;
			
		case 10010:
			doFinish();
			break;
			
		case 10014:
			showImgYzm((ImgYzm) msg.obj);
			break;
			
		case 10082:
			
			String str = (String) msg.obj;
			ToastUtil.showToast(TextUtils.isEmpty(str) ? getString(R.string.str_yzm_error_tip) :  str);
			break;
			
		case 10016:
			onPhoneYzmSent((String) msg.obj);
			break;
			
		case 10017:
			
			String string = (String) msg.obj;
			string = TextUtils.isEmpty(string)?getString(R.string.str_phone_send_failed):string;
			ToastUtil.showToast(string);
			
			break;
			
		case 10050:
			tickCountdown();
			break;
			
		case 10011:
			// Login reads phone and password straight from the fields, so they still hold the
			// registered values here.
			loginAfterRegister();
			break;
		case 10012:
			 String str2 = (String) msg.obj;
			//注册失败就Toast提示了。
			 ToastUtil.showToast(TextUtils.isEmpty(str2) ? 
					 getString(R.string.str_register_failed) : str2);
			break;
			
		case 10083:
			PhoneResult result = (PhoneResult) msg.obj;
			showPhoneExist(result);
			break;
		case 10084:
			phoneTip.setVisibility(View.GONE);
			break;
		case 10100:
			yqmTip.setVisibility(View.VISIBLE);
			break;
		case 10099:
			yqmTip.setVisibility(View.GONE);
			break;
		}
	}
	

	
	//注册成功，请求服务器登录接口。
	private void loginAfterRegister() {
		// Uses the phone and password still in the fields, plus open-id values stored in AppPrefs.
		LoginPojo pojo = new LoginPojo(phoneEdit.getText().toString(),passwordEdit.getText().toString(), "","");
		pojo.setOpenId(AppPrefs.getOpenid());
		pojo.setOpenIdType(AppPrefs.getOpenidType());
		pojo.setUnionId(AppPrefs.getUnionId());
		new LoginTask(this, handler, pojo).execute();
	}
	//登录失败
	private void onLoginFailed(String errMsg) {
		if (!TextUtils.isEmpty(errMsg)) {
			ToastUtil.showToast(errMsg);
		}	
		// Clears the stored login info and refreshes the login state even when errMsg is empty and
		// no toast is shown.
		ImageLoaderUtil.clearLoginInfo();
		ImageLoaderUtil.updateLoginState(getApplicationContext());
	}
	
	
	//连接即时通讯并登录
	private void connectChat() {
		// Both chat managers are reset before logging in, so data from an earlier session does not
		// carry into this login.
		ChatDataManager.getInstance().reset();
		ChatInfoManager.getInstance().reset();
		ChatLoginHelper.login(String.valueOf(AppPrefs.getUserId()), AppPrefs.getUserSig(),
				new RegisterTimCallback(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs only while the first-step layout is visible. Any length other than 11 hides the
		// tip, so an earlier result does not stay on screen during editing.
		if (firstStepLayout.getVisibility() == View.VISIBLE) {
			if (s.toString().length() != 11) {
				phoneTip.setVisibility(View.GONE);
				return;
			}
			
			if (!SystemUtils.isAppNetworkAvailable()) {
				phoneTip.setVisibility(View.GONE);
			} else {
				new PhoneExistTask(handler, s.toString()).send(); //结果在10083中处理
			}
		}
	}
}
