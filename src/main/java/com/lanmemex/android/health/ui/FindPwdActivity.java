/*
 * Runs a two-step password reset. Step one checks a phone number against an image code and a phone
 * verification code. Step two sets the new password. The visibility of firstStepLayout and
 * secondStepLayout is the only record of the current step, and submitNext and doFinish both branch
 * on it. Every network result comes back as a Message to handleMessage: the image code sets
 * imgYzm, the sent phone code sets phoneCodeToken, and the validation reply sets resetToken and
 * uid. Each of these values must be present before the next request can be built. The send-code
 * countdown reuses the same handler, posting delayed messages to itself.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.PhoneResult;
import com.lanmemex.android.health.entity.Token;
import com.lanmemex.android.health.entity.pojo.ResetPwdPojo;
import com.lanmemex.android.health.entity.pojo.YzmPojo;
import com.lanmemex.android.health.task.ImageCodeTask;
import com.lanmemex.android.health.task.PhoneExistTask;
import com.lanmemex.android.health.task.PwdMobileValidateTask;
import com.lanmemex.android.health.task.PwdPhoneCodeRequest;
import com.lanmemex.android.health.task.ResetPwdTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class FindPwdActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	// 共用组件
	private TextView titleView;
	private TextView operateView;
	private EditText phoneEdit;
	private ImageView imgCodeView;
	private EditText imgCodeEdit;
	private LinearLayout firstStepLayout, secondStepLayout;
	// 第一步
	private TextView phoneRegisteredView;
	private Button sendCodeButton;
	/**
	 * Holds the seconds shown on the send-code button while it is disabled. It is set back to 60
	 * only by resetCountdown.
	 */
	private int countdown = 60;
	private EditText phoneCodeEdit;
	/**
	 * Set only when a phone code has been sent. validateInput(true) refuses to continue while it
	 * is empty.
	 */
	private String phoneCodeToken;
	/**
	 * Replaced only when a response carries a non-empty image URL. Its sid is sent with both the
	 * phone-code request and the step-one validation.
	 */
	private ImgYzm imgYzm;
	// 第二步
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	/**
	 * resetToken and uid are both copied from the Token in the validation reply, then sent with
	 * ResetPwdTask. uid stays null until that reply arrives.
	 */
	private String resetToken;
	private Integer uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd);
		initViews();
		setupSteps();
	}

	private void initViews() {
		initTitleBar();
		phoneRegisteredView = (TextView) findViewById(R.id.tvPhoneYz);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		imgCodeEdit = (EditText) findViewById(R.id.etImgYzm);
		phoneCodeEdit = (EditText) findViewById(R.id.etPhoneYzm);
		firstStepLayout = (LinearLayout) findViewById(R.id.llFirstStep);
		secondStepLayout = (LinearLayout) findViewById(R.id.llSecondStep);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_again_password);

		phoneEdit = (EditText) findViewById(R.id.etPhone);
		phoneEdit.addTextChangedListener(this);
		imgCodeView = (ImageView) findViewById(R.id.ivYzm);
		imgCodeView.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.btnPhoneYzm);
		sendCodeButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		operateView = (TextView) findViewById(R.id.tvOperate);

		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		RelativeLayout operateLayout = (RelativeLayout) findViewById(R.id.rlOperate);
		operateLayout.setOnClickListener(this);
	}

	private void setupSteps() {
		showStepOne();
		// performClick goes through onClick to requestImgCode, so the first image code loads the
		// same way as when the user taps the image.
		imgCodeView.performClick();
		SystemUtils.showKeyboardDelayed(this, phoneEdit);
	}

	private void requestPhoneCode() {
		// Uses validateInput(false): the phone and image-code checks must pass, but no phone code
		// or token is needed yet.
		if (!validateInput(false))
			return;
		if (SystemUtils.isAppNetworkAvailable()) {
			new PwdPhoneCodeRequest(this, true, handler, phoneEdit.getText()
					.toString(), imgCodeEdit.getText().toString(), imgYzm
					.getSid()).request();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
	}

	private void requestImgCode() {
		if (SystemUtils.isAppNetworkAvailable()) {
			new ImageCodeTask(handler).fetchImageCode();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
	}

	/**
	 * A null response or an empty URL leaves the previous imgYzm in place, so the old sid stays
	 * paired with the picture still on screen.
	 */
	private void showImgCode(ImgYzm data) {
		if (data != null && !TextUtils.isEmpty(data.getValidateImgUrl())
				&& RKApplication.app != null) {
			imgYzm = data;
			ImageLoaderUtil.displayImage(data.getValidateImgUrl(), imgCodeView,
					RKApplication.app.getImageLoader(), RKApplication.app.getImageOptions());
		}
	}

	private void onPhoneCodeSent(String token) {
		ToastUtil.showToast(getString(R.string.str_phone_send_success));
		phoneCodeToken = token;
		startCountdown();
	}

	/**
	 * Worked example: onPhoneCodeSent shows 60. Each tick decrements and redraws (60→59, and so
	 * on), down to the tick that turns 2 into 1. The next tick sees 1, so it re-enables the button
	 * instead. The labels 60 through 1 therefore each show for about one second.
	 */
	private void tickCountdown() {
		if (countdown > 1) {
			countdown--;
			startCountdown();
		} else {
			resetCountdown();
		}
	}

	private void resetCountdown() {
		sendCodeButton.setEnabled(true);
		sendCodeButton.setText(getString(R.string.str_fs_yzm));
		sendCodeButton.setBackgroundResource(R.drawable.btn_yzm);
		countdown = 60;
	}

	/**
	 * The button is disabled while counting, so no second phone-code request can start until
	 * resetCountdown runs.
	 */
	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText(String.format(
				getString(R.string.str_cf_tip), countdown));
		sendCodeButton.setBackgroundResource(R.drawable.btn_yzm_yes);
		scheduleTick();
	}

	/**
	 * Posts a fresh 10050 message one second later. handleMessage sends it to tickCountdown, which
	 * schedules the next one or stops.
	 */
	private void scheduleTick() {
		Message msg = new Message();
		msg.what = 10050;
		handler.sendMessageDelayed(msg, 1000);
	}

	private void submitNext() {
		if (firstStepLayout.getVisibility() == View.VISIBLE) {
			if (!validateInput(true))
				return;
			if (SystemUtils.isAppNetworkAvailable()) {
				// The validation request bundles the image answer and sid, the phone number, the
				// typed phone code and the token from the send step.
				new PwdMobileValidateTask(this, true, handler, new YzmPojo(imgCodeEdit
						.getText().toString(), imgYzm.getSid(), 
						phoneEdit.getText().toString(), phoneCodeEdit.getText().toString(),
						phoneCodeToken)).execute();
			} else {
				ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			}
		} else {
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				ToastUtil.showToast(getString(R.string.str_new_pwd_hint));
				return;
			}
			// The length bound is inclusive, so 6 to 20 characters are accepted.
			if (password.length() < 6 || password.length() > 20) {
				ToastUtil.showToast(getString(R.string.str_pwd_tip));
				return;
			}
			//确保输入两次密码一致
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// The confirmation must be non-empty and at least 6 characters before it is compared.
			// A shorter confirmation shows the length prompt rather than the mismatch message.
			if (!TextUtils.isEmpty(confirmPassword) && confirmPassword.length() >= 6) {
				if (!password.equals(confirmPassword)) {
					ToastUtil.showToast("两次输入的密码不一致,请重新输入！");
					return;
				}
			} else {
				ToastUtil.showToast("请输入至少6位的确认密码！");
				return;
			}
			if (!SystemUtils.isAppNetworkAvailable()) {
				ToastUtil.showToast(getString(R.string.str_connectivity_failed));
				return;
			}
			new ResetPwdTask(this, true, handler, new ResetPwdPojo(
					password, resetToken, uid)).requestResetPwd();
		}
	}

	/**
	 * A null result hides the hint, the same as a number that exists. Only a result reporting a
	 * missing number shows it, and a visible hint then blocks validateInput.
	 */
	private void updatePhoneRegistered(PhoneResult result) {
		if (result == null) {
			phoneRegisteredView.setVisibility(View.GONE);
		} else if (result.isExist()) {
			phoneRegisteredView.setVisibility(View.GONE);
		} else {
			phoneRegisteredView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The checks run in a fixed order, so only the first failure is toasted. With checkPhone
	 * false, the phone token and phone code are skipped.
	 */
	private boolean validateInput(boolean checkPhone) {
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(getString(R.string.str_phone_tip));
			return false;
		}
		// The length must be exactly 11 before ImageLoaderUtil.isPhoneNumber is asked to judge the
		// format.
		if (phone.length() != 11 || ImageLoaderUtil.isPhoneNumber(phone) == false) {
			ToastUtil.showToast(getString(R.string.str_phone_error));
			return false;
		}
		if (phoneRegisteredView.getVisibility() == View.VISIBLE) {
			ToastUtil.showToast(getString(R.string.str_phone_wzc));
			return false;
		}
		if (imgYzm == null) {
			ToastUtil.showToast(getString(R.string.str_yzm_null));
			return false;
		}
		if (TextUtils.isEmpty(imgCodeEdit.getText().toString())) {
			ToastUtil.showToast(getString(R.string.str_img_yzm_tip));
			return false;
		}
		if (checkPhone) {
			if (TextUtils.isEmpty(phoneCodeToken)) {
				ToastUtil.showToast(getString(R.string.str_phone_yzm_null));
				return false;
			}
			if (TextUtils.isEmpty(phoneCodeEdit.getText().toString())) {
				ToastUtil.showToast(getString(R.string.str_phone_yzm_tip));
				return false;
			}
		}
		return true;
	}

	private void showStepOne() {
		titleView.setText(getString(R.string.str_zhmm));
		operateView.setText(getString(R.string.str_next));
		secondStepLayout.setVisibility(View.GONE);
		firstStepLayout.setVisibility(View.VISIBLE);
		firstStepLayout.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.fade_in));
	}

	private void showStepTwo() {
		titleView.setText(getString(R.string.str_czmm));
		operateView.setText(getString(R.string.str_finish));
		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.VISIBLE);
		secondStepLayout.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.fade_in));
	}

	private void onResetSuccess() {
		ToastUtil.showToast(getString(R.string.str_reset_success));
		closeActivity();
	}

	private void closeActivity() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void doFinish() {
		// On step two, back returns to step one and keeps the typed values and tokens. Only on
		// step one does back close the screen.
		if (secondStepLayout.getVisibility() == View.VISIBLE) {
			showStepOne();
		} else {
			closeActivity();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperate:
			submitNext();
			break;
		case R.id.btnPhoneYzm:
			requestPhoneCode();
			break;
		case R.id.ivYzm:
			requestImgCode();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through doFinish, so it follows the same step-aware behavior
		// as the title-bar back control.
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each code maps to one step's result. Message codes not listed here are ignored after the
		// superclass call.
		switch (msg.what) {
		case 10050:
			tickCountdown();
			break;
		case 10014:
			showImgCode((ImgYzm) msg.obj);
			break;
		case 10016:
			onPhoneCodeSent((String)msg.obj);
			break;
		case 10017:
			String message = (String) msg.obj;
			// As with the other failure codes, a null or empty obj falls back to the matching
			// localized failure string.
			ToastUtil.showToast(TextUtils.isEmpty(message) ? getString(R.string.str_phone_send_failed) : message);
			break;
		case 10081:
			// The obj is cast and read without a null check. Its token and uid must both be stored
			// before step two, because the reset request depends on them.
			Token token = (Token)msg.obj;
			this.resetToken = token.getToken();
			this.uid = token.getUid();
			showStepTwo();
			break;
		case 10082:
			String message2 = (String) msg.obj;
			ToastUtil.showToast(TextUtils.isEmpty(message2) ? getString(R.string.str_yzm_error_tip) : message2);
			break;
		case 10083:
			PhoneResult result = (PhoneResult) msg.obj;
			updatePhoneRegistered(result);
			break;
		case 10084:
			// Hides the not-registered hint, which leaves the phone number unblocked for
			// validateInput.
			phoneRegisteredView.setVisibility(View.GONE);
			break;
		case 10087:
			onResetSuccess();
			break;
		case 10088:
			String message7 = (String) msg.obj;
			ToastUtil.showToast(TextUtils.isEmpty(message7) ? 
					getString(R.string.str_reset_failed) : message7);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only an entry of exactly 11 characters starts a lookup. Any other length, or no network,
		// hides the hint. Each edit that yields 11 characters sends a new PhoneExistTask.
		if (s.toString().length() != 11) {
			phoneRegisteredView.setVisibility(View.GONE);
			return;
		}
		if (SystemUtils.isAppNetworkAvailable()) {
			new PhoneExistTask(handler, s.toString()).send();
		} else {
			phoneRegisteredView.setVisibility(View.GONE);
		}
	}
}
