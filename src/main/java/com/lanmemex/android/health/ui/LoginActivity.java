/*
 * Drives the login screen: account login with password and an optional image code, plus QQ and
 * WeChat sign-in through ShareUtil. Results from CheckYzmTask, ImageCodeTask, LoginTask and the
 * later login steps come back as Message objects to handleMessage, which switches on msg.what. A
 * successful account login stores whether basic info must be completed, then logs in to the chat
 * layer through ImLoginHelper. Final success sends refresh broadcasts and EventBus events, starts
 * a step sync and opens either the info-completion screen or the main screen. A blocking loading
 * dialog is shown from submit until a success or failure message arrives.
 */
package com.lanmemex.android.health.ui;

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
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;
import com.lanmemex.android.health.chat.core.manager.ChatContactManager;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.NewEvent;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.CheckYzmTask;
import com.lanmemex.android.health.task.ImageCodeTask;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.task.TodayStepTask;
import com.lanmemex.android.health.ui.view.LoadingProgressDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ShareUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText userNameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private LinearLayout imgCodeLayout;
    private EditText imgCodeEdit;
    private ImageView imgCodeView;
    /**
     * No shown code reads or writes this flag.
     */
    private boolean submitting;
    /**
     * Filled from the Boolean carried by the message that starts the chat login, and read when the
     * final success message arrives.
     */
    private boolean needCompleteInfo;
    /**
     * Holds the last image code shown; its sid is sent with the login only while the code panel is
     * visible. Hiding the panel does not clear it.
     */
    private ImgYzm imgCodeInfo;
    private String imgCodeInput;
    private LoadingProgressDialog loadingDialog = null;
    /**
     * Set to 1 for QQ and 2 for WeChat just before the matching third-party authorization starts;
     * 0 until then.
     */
    int loginType = 0;
    private UMAuthListener authListener = new ThirdLoginAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.login);
        initViews();
        restoreSavedAccount();
    }

    private void initViews() {
        imgCodeLayout = (LinearLayout) findViewById(R.id.llImgYzm);
        imgCodeEdit = (EditText) findViewById(R.id.etImgYzm);
        imgCodeView = (ImageView) findViewById(R.id.ivYzm);
        imgCodeView.setOnClickListener(this);
        userNameEdit = (EditText) findViewById(R.id.etUserName);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText("登录");
        ((TextView) findViewById(R.id.tvRegister)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvForgetPwd)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        findViewById(R.id.tv_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_weixin_login).setOnClickListener(this);
    }


    private void restoreSavedAccount() {
        // Saved credentials prefill the fields, then the check task is sent, whose reply decides
        // through handleMessage whether the image code panel appears.
        if (!TextUtils.isEmpty(AppPrefs.getUserName())) {
            userNameEdit.setText(AppPrefs.getUserName());
        }
        if (!TextUtils.isEmpty(AppPrefs.getPassword())) {
            passwordEdit.setText(AppPrefs.getPassword());
        }
        requestServerData();
    }

    private void requestServerData() {
        // When offline the check is skipped silently, so the image code panel keeps its layout
        // default until a later request.
        if (SystemUtils.isAppNetworkAvailable()) {
            CheckYzmTask task = new CheckYzmTask(handler);
            task.send();
        }
    }

    private void submitLogin() {
        final String userName = userNameEdit.getText().toString();
        final String pwd = passwordEdit.getText().toString();
        // Checks run in a fixed order and stop at the first failure: empty fields, code panel
        // shown with no code loaded, code panel shown with empty input, password length, then
        // network.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getString(R.string.str_login_tip));
            return;
        }
        if (imgCodeLayout.getVisibility() == View.VISIBLE && imgCodeInfo == null) {
            ToastUtil.showToast(getString(R.string.str_yzm_null));
            return;
        }
        imgCodeInput = imgCodeEdit.getText().toString();
        if (imgCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imgCodeInput)) {
            ToastUtil.showToast(getString(R.string.str_img_yzm_tip));
            return;
        }
        // Length is counted in chars and must be 6 to 20 inclusive; for example "abc12" (5) is
        // rejected and "abc123" (6) passes.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.showToast(getString(R.string.str_pwd_tip));
            return;
        }
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            showLoadingDialog();
            String sid = "";
            // The sid and typed code are only sent when the panel is visible; otherwise the code
            // is reset to an empty string so stale input is not sent.
            if (imgCodeLayout.getVisibility() == View.VISIBLE) {
                sid = imgCodeInfo.getSid();
            } else {
                imgCodeInput = "";
            }
            // The fields are read again here, which gives the same text that was checked above.
            LoginPojo pojo = new LoginPojo(userNameEdit.getText().toString(), passwordEdit.getText().toString(), imgCodeInput, sid);
            new LoginTask(this, handler, pojo).execute();
        }

    }

    private void initImLogin() {
        // Both chat singletons are reset before the new login so state from a previous account is
        // not carried over.
        ChatConnection.getInstance().reset();
        ChatContactManager.getInstance().reset();
        // The numeric user id stored in AppPrefs is turned into the string id for ImLoginHelper,
        // together with the stored user signature.
        String imId = String.valueOf(AppPrefs.getUserId());
        ImLoginHelper.login(imId, AppPrefs.getUserSig(), new LoginTimCallback(this));
    }

    private void showLoginError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        // Any failure clears the stored login info and refreshes the login state, not only shows
        // the message.
        ImageLoaderUtil.clearLoginInfo();
        ImageLoaderUtil.updateLoginState(getApplicationContext());
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused; it cannot be cancelled by the user, so it stays
        // until a handled message dismisses it, and the isShowing check prevents a second show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void requestImgCode() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            ImageCodeTask task = new ImageCodeTask(handler);
            task.fetchImageCode();
        }
    }

    private void showImgCode(ImgYzm imgYzm) {
        // The panel appears only when a code object with a non-empty image URL arrives and the
        // application instance exists to supply image options; any other case hides it.
        if (imgYzm != null && !TextUtils.isEmpty(imgYzm.getValidateImgUrl()) && RKApplication.app != null) {
            imgCodeLayout.setVisibility(View.VISIBLE);
            imgCodeInfo = imgYzm;
            ImageLoaderUtil.displayImage(imgYzm.getValidateImgUrl(), imgCodeView, RKApplication.app.getImageOptions());
        } else {
            imgCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void doFinish() {
        // The exit animation is set before finish(), and the same path serves the back button and
        // the system back key.
        overridePendingTransition(R.anim.no_move, com.lanmemex.android.health.R.anim.push_bottom_out);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.ivYzm:
                requestImgCode();
                break;
            case R.id.btnLogin:
                submitLogin();
                break;
            case R.id.tvRegister:
                toActivity(RegisterActivity.class);
                break;
            case R.id.tvForgetPwd:
                toActivity(FindPwdActivity.class);
                break;
            case R.id.tv_qq_login:
                // The login type is recorded before ShareUtil starts the authorization, whose
                // result is delivered to authListener.
                loginType = 1;
                ShareUtil.loginQq(this, authListener);
                break;
            case R.id.tv_weixin_login:
                loginType = 2;
                ShareUtil.loginWeixin(this, authListener);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to ShareUtil as well, after the default handling.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10014:
                showImgCode((ImgYzm) msg.obj);
                break;
            case 1008:
                dismissLoadingDialog();
                // One Intent is reused: the first broadcast goes out with "action.update_jksj",
                // then its action is changed to "action.login_im_success" for the second send.
                Intent intent = new Intent();
                intent.setAction("action.update_jksj");
                this.sendBroadcast(intent);
                intent.setAction("action.login_im_success");
                this.sendBroadcast(intent);
                EventBus.getDefault()
                        .post(new DataSynEvent("refresh"));
                EventBus.getDefault().post(new NewEvent());

                TodayStepTask mGetTodayStep = new TodayStepTask();
                mGetTodayStep.load();
                // Either branch stores the inverse of needCompleteInfo; when completion is needed
                // this screen stays open under IsCompleteActivity, otherwise it opens MainActivity
                // and closes itself.
                if (needCompleteInfo) {
                    AppPrefs.setCompleteBasicInfo(!needCompleteInfo);
                    toActivity(IsCompleteActivity.class);
                } else {
                    AppPrefs.setCompleteBasicInfo(!needCompleteInfo);
                    toActivity(MainActivity.class);
                    doFinish();
                }
                break;
            case 1009:
                String imMsg = (String) msg.obj;
                dismissLoadingDialog();
                if (TextUtils.isEmpty(imMsg)) {
                    // A missing or empty message falls back to the generic login-failed text, so
                    // showLoginError always has text to show.
                    imMsg = getString(R.string.str_login_failed);
                }
                showLoginError(imMsg);
                break;
            case 10081:
                // Simulates a tap on the code image, which runs requestImgCode through onClick and
                // fetches a new code.
                imgCodeView.performClick();
                break;
            case 10015:
                imgCodeLayout.setVisibility(View.GONE);
                break;
            case 10032:
                // msg.obj must be a non-null Boolean here, or unboxing it throws; the chat login
                // starts right after it is stored.
                needCompleteInfo = (Boolean) msg.obj;
                initImLogin();
                break;
            case 10182:
                toActivity(RegisterActivity.class);
                break;
            case 10010:
                // The image-code check is requested again before the error toast, so the panel can
                // be updated for the next try.
                requestServerData();
                dismissLoadingDialog();
                String back = (String) msg.obj;
                if (TextUtils.isEmpty(back)) {
                    back = getString(R.string.str_login_failed);
                }
                ToastUtil.showToast(back);
                break;
            default:
                break;
        }
    }
}
