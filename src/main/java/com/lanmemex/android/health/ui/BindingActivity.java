/*
 * Runs the login screen: it collects a username, a password and, when the server asks for one, an
 * image captcha, checks them locally and sends a login request through `handler`. On start,
 * `checkNetworkAndLoad` asks whether a captcha is needed, and replies 10014/10015 show or hide the
 * captcha row. Tapping the confirm button builds a `LoginPojo` with the stored open-id values and
 * runs `LoginTask`. Message 10032 stores `pendingComplete` and starts the chat login. Message 1008
 * then routes to `IsCompleteActivity` or `MainActivity` by that flag, so 10032 has to arrive
 * before 1008 for the flag to take effect.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.NewEvent;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.task.CheckYzmTask;
import com.lanmemex.android.health.task.ImageCodeTask;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.task.TodayStepTask;
import com.lanmemex.android.health.ui.view.LoadingProgressDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录绑定
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener {

    private TextView forgetPwdTv;
    private TextView sureTv;
    private EditText usernameEt;
    private EditText passwordEt;

    private EditText imgYzmEt;
    private ImageView imgYzmIv;
    private LinearLayout imgYzmLayout;

    /**
     * Last captcha shown; its sid goes into the login request. It is set only when a captcha with
     * an image URL is displayed, and hiding the row does not clear it, so it is read only while
     * the row is visible.
     */
    private ImgYzm imgYzm;
    /**
     * Code typed by the user; reset to "" when the captcha row is hidden so a stale entry is never
     * sent.
     */
    private String imgYzmCode;
    /**
     * Starts false; set only by message 10032 and read by message 1008 to pick the next screen.
     */
    private boolean pendingComplete; //是否完善资料

    /**
     * Created lazily by showLoading and reused for later requests.
     */
    private LoadingProgressDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        initViews();
    }

    private void initViews() {
        // Besides the title bar, initTitle starts the captcha check, whose reply comes back
        // through handler.
        initTitle();

        imgYzmLayout = (LinearLayout) findViewById(R.id.llImgYzm);
        imgYzmEt = (EditText) findViewById(R.id.etImgYzm);
        imgYzmIv = (ImageView) findViewById(R.id.ivYzm);
        imgYzmIv.setOnClickListener(this);

        usernameEt = (EditText) findViewById(R.id.etUserName);
        passwordEt = (EditText) findViewById(R.id.etPassword);
        forgetPwdTv = (TextView) findViewById(R.id.tvForgetPwd);

        sureTv = (TextView) findViewById(R.id.tvSure);

        forgetPwdTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    private void initTitle() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("登录绑定");

        checkNetworkAndLoad();
    }

    private void checkNetworkAndLoad() {
        // Without a network nothing is sent, and the captcha row keeps the visibility its layout
        // gives it.
        if (SystemUtils.isAppNetworkAvailable()) {
            new CheckYzmTask(handler).send();
        }
    }

    private void showImgYzm(ImgYzm imgYzm) {
        // The row is shown only for a non-null captcha with a non-empty image URL while the
        // application instance exists, because its image options are needed. Otherwise the row is
        // hidden, and submit then skips every captcha check.
        if (imgYzm != null && !TextUtils.isEmpty(imgYzm.getValidateImgUrl()) && RKApplication.app !=
                null) {
            imgYzmLayout.setVisibility(View.VISIBLE);
            this.imgYzm = imgYzm;
            ImageLoaderUtil.displayImage(imgYzm.getValidateImgUrl(), imgYzmIv, RKApplication.app
                    .getImageOptions());
        } else {
            imgYzmLayout.setVisibility(View.GONE);
        }
    }

    private void refreshImgYzm() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // The new captcha comes back as a message to handler, not as a return value.
            final ImageCodeTask task = new ImageCodeTask(handler);
            task.fetchImageCode();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivYzm:
                refreshImgYzm();
                break;
            case R.id.tvForgetPwd:
                toActivity(FindPwdActivity.class);
                break;
            // Checks run in this order, and each failure shows a toast and stops: empty username
            // or password; captcha row visible but no captcha loaded; row visible but no code
            // typed; password length outside 6..20 (5 characters is rejected, 6 and 20 pass); no
            // network.
            case R.id.tvSure:
                final String username = usernameEt.getText().toString();
                final String pwd = passwordEt.getText().toString();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getString(R.string.str_login_tip));
                } else if (imgYzmLayout.getVisibility() == View.VISIBLE && imgYzm == null) {
                    ToastUtil.showToast(getString(R.string.str_yzm_null));
                } else {
                    imgYzmCode = imgYzmEt.getText().toString();
                    if (imgYzmLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty
                            (imgYzmCode)) {
                        ToastUtil.showToast(getString(R.string.str_img_yzm_tip));
                    } else {
                        if (pwd.length() < 6 || pwd.length() > 20) {
                            ToastUtil.showToast(getString(R.string.str_pwd_tip));
                        } else {
                            if (!SystemUtils.isAppNetworkAvailable()) {
                                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                            } else {
                                String sid = "";
                                // With the row hidden, the request carries an empty sid and an
                                // empty code.
                                if (imgYzmLayout.getVisibility() == View.VISIBLE) {
                                    sid = imgYzm.getSid();
                                } else {
                                    imgYzmCode = "";
                                }

                                final String finalSid = sid;
                                final String finalImgYzmCode = imgYzmCode;

                                // Shown before the request and dismissed only by messages 1008,
                                // 1009 or 10010.
                                showLoading();

                                LoginPojo pojo = new LoginPojo(username, pwd, finalImgYzmCode,
                                        finalSid);
                                // Adds the open id, its type and the union id read from AppPrefs
                                // to the credentials.
                                pojo.setOpenId(AppPrefs.getOpenid());
                                pojo.setOpenIdType(AppPrefs.getOpenidType());
                                pojo.setUnionId(AppPrefs.getUnionId());
                                new LoginTask(this, handler, pojo).execute();
                            }
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    private void showLoading() {
        // Not cancelable, so the user cannot dismiss it while a request is running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(this);
            loadingDialog.setCancelable(false);
        }

        // Guard so repeated taps do not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void connectIm() {
        // 初始化
        com.lanmemex.android.health.chat.core.manager.ChatConnection.getInstance().init();
        com.lanmemex.android.health.chat.core.manager.ChatContactManager.getInstance().init();

        // 登录
        String userId = String.valueOf(AppPrefs.getUserId());
        String userSig = AppPrefs.getUserSig();
        ImLoginHelper.login(userId, userSig, new BindingTimListener(this));
    }

    private void onLoginError(String msg) {
        // An empty message skips the toast, but the stored login info is still cleared and the
        // login state refreshed.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }

        ImageLoaderUtil.clearLoginInfo();
        ImageLoaderUtil.updateLoginState(getApplicationContext());
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.push_bottom_out);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 检查验证码
            case 10014:
                final ImgYzm imgYzm = (ImgYzm) msg.obj;
                showImgYzm(imgYzm);
                break;

            // 不需要获取验证码
            case 10015:
                imgYzmLayout.setVisibility(View.GONE);
                break;

            // msg.obj is unboxed to a Boolean, so it must be a non-null Boolean.
            case 10032:
                pendingComplete = (Boolean) msg.obj;
                connectIm();
                break;

            // The same Intent sends two broadcasts by changing its action between the sends. A
            // NewEvent is then posted and today's steps are loaded before navigating.
            case 1008:
                dismissLoading();

                // 通知其他页面登录
                Intent loginBroadcast = new Intent();
                loginBroadcast.setAction("action.update_jksj");
                sendBroadcast(loginBroadcast);
                loginBroadcast.setAction("action.login_im_success");
                sendBroadcast(loginBroadcast);
                EventBus.getDefault().post(new NewEvent());
                new TodayStepTask().load();
                if (pendingComplete) {
                    toActivity(IsCompleteActivity.class);
                } else {
                    toActivity(MainActivity.class);
                }
                break;

            // Falls back to a generic failure text, then clears the stored login info through
            // onLoginError.
            case 1009:
                dismissLoading();
                String text = (String) msg.obj;
                if (TextUtils.isEmpty(text)) {
                    text = getString(R.string.str_login_failed);
                }
                onLoginError(text);
                break;

            case 10182:
                toActivity(RegisterActivity.class);
                break;

            // Acts as a tap on the captcha image, which onClick turns into refreshImgYzm.
            case 10081:
                imgYzmIv.performClick();
                break;

            // Re-runs the captcha check and shows the error, but unlike 1009 it leaves the stored
            // login info alone.
            case 10010:
                checkNetworkAndLoad();
                dismissLoading();
                String text2 = (String) msg.obj;
                if (TextUtils.isEmpty(text2)) {
                    text2 = getString(R.string.str_login_failed);
                }
                ToastUtil.showToast(text2);
                break;

            default:
                break;
        }
    }
}
