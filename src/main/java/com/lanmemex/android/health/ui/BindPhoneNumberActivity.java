/*
 * Runs a two-step phone-binding screen: the user first confirms the login password, which yields a
 * token, then enters a phone number, an image captcha and an SMS code to bind the phone. Each
 * background task is given the shared handler, and handleMessage switches on msg.what to apply the
 * result to views or fields. Three fields carry state between steps: imgYzm holds the latest image
 * captcha and its sid, token comes from the password check, and smsSid from the SMS send. All
 * three go into the bind request. A handler message that reschedules itself drives the resend
 * countdown on the SMS button.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.CheckLoginPwd;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.task.BindPhoneCodeRequest;
import com.lanmemex.android.health.task.BindPhoneTask;
import com.lanmemex.android.health.task.CheckLoginPwdTask;
import com.lanmemex.android.health.task.ImageCodeTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

public class BindPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llFirstStep;

    private EditText etPhone, etImgYzm, etPhoneYzm;
    private ImageView ivYzm;
    private Button btnPhoneYzm;
    /**
     * Latest image captcha. It stays null until a fetch succeeds, and both the SMS request and the
     * bind step check it before reading its sid.
     */
    private ImgYzm imgYzm;

    /**
     * Seconds left before the SMS button is enabled again. It is set back to 60 when the countdown
     * ends.
     */
    private int countdown = 60;

    private LinearLayout llLoginPwd;
    private EditText etLoginPwd;

    private TextView tvOperate;
    /**
     * Set only when the password check succeeds, so it is null before that.
     */
    private String token;
    /**
     * Sid returned when the SMS code is sent. It is passed back unchanged with the bind request.
     */
    private String smsSid;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneNumberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);

        initViews();
        // The first captcha fetch goes through the same click path as a user tap on the image.
        loadImgCode();
    }

    private void initViews(){
        initTitleBar();

        llFirstStep = (LinearLayout) findViewById(R.id.llFirstStep);

        etPhone = (EditText) findViewById(R.id.etPhone);
        etImgYzm = (EditText) findViewById(R.id.etImgYzm);
        etPhoneYzm = (EditText) findViewById(R.id.etPhoneYzm);
        btnPhoneYzm = (Button) findViewById(R.id.btnPhoneYzm);
        btnPhoneYzm.setOnClickListener(this);

        ivYzm = (ImageView) findViewById(R.id.ivYzm);
        ivYzm.setOnClickListener(this);

        llLoginPwd = (LinearLayout) findViewById(R.id.ll_login_pwd);
        etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
    }

    private void loadImgCode()
    {
        // Simulating a tap sends the request through onClick's ivYzm case. The same call is reused
        // as a refresh whenever imgYzm is still null.
        ivYzm.performClick();
    }

    private void initTitleBar(){
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("绑定手机号");
        RelativeLayout rlOperate = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperate.setVisibility(View.VISIBLE);
        rlOperate.setOnClickListener(this);

        tvOperate = (TextView) findViewById(R.id.tvOperate);
        tvOperate.setTextColor(getResources().getColor(R.color.common_main));
        tvOperate.setText("下一步");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivYzm:
                new ImageCodeTask(handler).fetchImageCode();
                break;
            case R.id.btnPhoneYzm:
                requestPhoneCode();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlOperateTxt:
                // The active step is read from the visibility of the two layouts. If neither
                // combination matches, the tap does nothing.
                if(llFirstStep.getVisibility() == View.GONE && llLoginPwd.getVisibility() == View.VISIBLE)
                {
                    if(TextUtils.isEmpty(etLoginPwd.getText().toString()))
                    {
                        ToastUtil.showToast("请输入登录密码");
                        break;
                    }

                    // The outcome comes back as message 10332 with a CheckLoginPwd, or as 10333
                    // with text to show.
                    new CheckLoginPwdTask(handler,etLoginPwd.getText().toString()).send();

                }
                else if(llFirstStep.getVisibility() == View.VISIBLE && llLoginPwd.getVisibility() == View.GONE)
                {
                    if(TextUtils.isEmpty(etPhone.getText().toString())){
                        ToastUtil.showToast("请输入手机号");
                        break;
                    }else if(etPhone.getText().toString().length() != 11){
                        ToastUtil.showToast("请输入合法手机号");
                        break;
                    }else if(TextUtils.isEmpty(etImgYzm.getText().toString())){
                        ToastUtil.showToast("请输入图片验证码");
                        break;
                    }else if(TextUtils.isEmpty(etPhoneYzm.getText().toString())){
                        ToastUtil.showToast("请输入手机验证码");
                        break;
                    }else if(imgYzm == null){
                        ToastUtil.showToast("图片验证码加载失败，请点击图片刷新");
                        loadImgCode();
                        break;
                    }

                    // The outcome comes back as 10334, which closes the screen, or as 10335 with
                    // text to show.
                    new BindPhoneTask(handler,etPhone.getText().toString(),token,etImgYzm.getText().toString(),imgYzm.getSid(),etPhoneYzm.getText().toString(),smsSid).send();

                }

                break;
        }
    }

    private void requestPhoneCode(){
        if(TextUtils.isEmpty(etPhone.getText().toString())){
            ToastUtil.showToast("请输入手机号");
            return;
        }else if(etPhone.getText().toString().length() != 11){
            ToastUtil.showToast("请输入合法手机号");
            return;
        }else if(TextUtils.isEmpty(etImgYzm.getText().toString())){
            ToastUtil.showToast("请输入图片验证码");
            return;
        }else if(imgYzm == null){
            ToastUtil.showToast("图片验证码加载失败，请点击图片刷新");
            loadImgCode();
            return;
        }
        // The result comes back as 10016 carrying the SMS sid, or as 10017 with optional error
        // text.
        new BindPhoneCodeRequest(this, true, handler, etPhone.getText().toString(), etImgYzm.getText().toString(), imgYzm.getSid()).request();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Posted by scheduleTick once a second while the countdown runs.
            case 10050:
                tickCountdown();
                break;
            case 10016:
                onSmsSent((String)msg.obj);
                break;
            case 10017:
                // An empty failure text falls back to a generic toast.
                if(TextUtils.isEmpty((String) msg.obj)){
                    ToastUtil.showToast("验证码发送失败");
                    return;
                }
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10335:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10334:
                if(TextUtils.isEmpty((String) msg.obj)){
                    ToastUtil.showToast("绑定成功");
                }else
                {
                    ToastUtil.showToast((String) msg.obj);
                }
                // The screen closes on 10334 whether or not the server sent its own text.
                finish();
                break;
            case 10014:
                showImgCode((ImgYzm) msg.obj);
                break;


            case 10332: {
                CheckLoginPwd checkLoginPwd = (CheckLoginPwd) msg.obj;
                // A null result is ignored without any feedback to the user.
                if (checkLoginPwd != null) {
                    //检测成功
                    if (checkLoginPwd.isCheckPassWord()) {
                        // Switches to the phone step, so the next tap on the operate button takes
                        // the bind branch instead of the password branch.
                        llFirstStep.setVisibility(View.VISIBLE);
                        llLoginPwd.setVisibility(View.GONE);
                        tvOperate.setText("完成");
                        token = checkLoginPwd.getToken();

                    } else {
                        ToastUtil.showToast("登录密码错误");
                    }

                }

                break;
            }

            case 10333: {
                ToastUtil.showToast((String) msg.obj);
                break;
            }
        }
    }

    private void tickCountdown() {
        // Example: after a send the button shows 60. Each tick lowers the value and shows it
        // again, down to 1. The next tick finds 1 and resets, so the button stays disabled for
        // about 60 seconds.
        if(countdown > 1){
            --countdown;
            startCountdown();
        }else{
            resetCountdown();
        }
    }

    private void resetCountdown() {
        btnPhoneYzm.setEnabled(true);
        btnPhoneYzm.setText("发送验证码");
        btnPhoneYzm.setBackgroundResource(R.drawable.btn_yzm);
        countdown = 60;
    }

    private void onSmsSent(String sid) {
        ToastUtil.showToast("验证码已发送，请查收");
        this.smsSid = sid;
        startCountdown();
    }

    private void startCountdown() {
        btnPhoneYzm.setEnabled(false);
        // The str_cf_tip format string receives the remaining seconds.
        btnPhoneYzm.setText(String.format(getString(R.string.str_cf_tip),countdown));
        btnPhoneYzm.setBackgroundResource(R.drawable.btn_yzm_yes);
        scheduleTick();
    }

    private void scheduleTick() {
        // Handled by the 10050 case in handleMessage, which calls tickCountdown and so continues
        // the loop.
        Message message = new Message();
        message.what = 10050;
        handler.sendMessageDelayed(message, 1000);
    }

    private void showImgCode(ImgYzm yzm) {
        // A bad or empty result returns early and leaves any earlier imgYzm in place. The older
        // captcha and its sid then stay in use.
        if (yzm == null
                || TextUtils.isEmpty(yzm.getValidateImgUrl())
                || RKApplication.app == null) {
            return;
        }
        imgYzm = yzm;
        ImageLoaderUtil.displayImage(yzm.getValidateImgUrl(), ivYzm, RKApplication.app.getImageLoader(), RKApplication.app.getImageOptions());
    }
}
