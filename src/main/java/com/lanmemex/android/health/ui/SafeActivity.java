/*
 * Account-and-security screen that shows phone binding, real-name verification and QQ/WeChat
 * binding status, and sends taps to the matching screens or to third-party authorization.
 * Background tasks post their results to the inherited handler. handleMessage dispatches them by
 * msg.what, updating the views and storing bindState and authResponse, which onClick later checks
 * before allowing navigation. Third-party binding is fetched at creation and again after a
 * binding-success message, while verification and phone state are re-queried on every resume.
 * Authorization results come back through onActivityResult, which hands them to ShareUtil.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.MobileBindState;
import com.lanmemex.android.health.entity.ThirdEntity;
import com.lanmemex.android.health.entity.UserNameAuthResponse;
import com.lanmemex.android.health.task.BindedTask;
import com.lanmemex.android.health.task.MobileBindStateTask;
import com.lanmemex.android.health.task.NameAuthValidTask;
import com.lanmemex.android.health.util.ShareUtil;
import com.lanmemex.android.health.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;

public class SafeActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneView;
    private TextView authView;
    private TextView qqView;
    private TextView wxView;
    private RelativeLayout payPwLayout;
    private RelativeLayout wxLayout;
    private RelativeLayout qqLayout;

    /**
     * Stays null until the first phone-state message arrives; until then tapping the phone row
     * does nothing.
     */
    private MobileBindState bindState;
    /**
     * Stays null until the verification message arrives; onClick reads it to decide whether the
     * verification screen may open.
     */
    UserNameAuthResponse authResponse;
    /**
     * Set to 1 for QQ and 2 for WeChat in onClick, just before authorization starts.
     */
    int loginPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        initView();
    }

    private void initView() {
        initTitleBar();

        RelativeLayout rlChangePwd = (RelativeLayout) findViewById(R.id.rlChangePwd);
        rlChangePwd.setOnClickListener(this);

        findViewById(R.id.rlPayPw).setOnClickListener(this);

        phoneView = (TextView) findViewById(R.id.tv_phone);
        authView = (TextView) findViewById(R.id.tv_authentication);
        qqView = (TextView) findViewById(R.id.tv_qq);
        wxView = (TextView) findViewById(R.id.tv_wx);

        qqLayout = (RelativeLayout) findViewById(R.id.rl_qq);
        wxLayout = (RelativeLayout) findViewById(R.id.rl_wx);
        qqLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);

        findViewById(R.id.rl_authentication).setOnClickListener(this);

        findViewById(R.id.rl_bind_phonenumber).setOnClickListener(this);

        // Third-party binding is queried only here and after a binding-success message, not on
        // resume.
        new BindedTask(handler).fetchBinded();
    }

    @Override
    protected void onResume() {
        // Re-querying on every resume lets changes made in the verification or phone-binding
        // screens show up when the user returns.
        super.onResume();
        // 查询实名认证的状态
        new NameAuthValidTask(this, handler).requestNameAuth();
        // 查询手机绑定和验证的状态
        new MobileBindStateTask(handler).execute();
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("账户与安全");
    }

    /**
     * Any status value outside 0–3 leaves the current text unchanged; for example, a status of 2
     * replaces the label with the verified real name.
     */
    private void showRealNameStatus(UserNameAuthResponse authResponse) {
        // 是否认证 0未认证1待认证2已认证3已拒绝
        if (authResponse.getRealCheck() == 0) {
            authView.setText("未认证");
        }
        else if (authResponse.getRealCheck() == 1) {
            authView.setText("提交认证资料");
        }
        else if (authResponse.getRealCheck() == 2) {
            authView.setText(authResponse.getRealName());
        }
        else if (authResponse.getRealCheck() == 3) {
            authView.setText("认证不通过");
        }
    }

    // 显示第三方账号绑定状态
    private void showThirdBindState(ThirdEntity thirdEntity) {
        // A null entity leaves both rows as they were. A bound row is disabled so it cannot start
        // another authorization.
        if (thirdEntity != null) {
            if (thirdEntity.isQq()) {
                qqView.setText("已绑定");
                qqLayout.setEnabled(false);
            }
            else {
                qqView.setText("未绑定");
                qqLayout.setEnabled(true);
            }

            // 微信界面
            if (thirdEntity.isWx()) {
                wxView.setText("已绑定");
                wxLayout.setEnabled(false);
            }
            else {
                wxView.setText("未绑定");
                wxLayout.setEnabled(true);
            }
        }
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rl_bind_phonenumber:
                // Only an unbound phone opens the binding screen, and only once the state has
                // loaded.
                if (bindState != null && !bindState.isCheckBindMobile()) {
                    BindPhoneNumberActivity.start(this);
                }
                break;
            case R.id.rl_authentication:
                // Only statuses other than pending (1) and verified (2) get through; for example,
                // a rejected status of 3 passes both tests and reopens verification.
                if (authResponse != null && authResponse.getRealCheck() != 1) { // 1待审核
                    if (authResponse.getRealCheck() != 2) { // 2已认证
                        NameAuthorizeActivity.start(SafeActivity.this);
                    }
                }
                break;
            case R.id.rl_wx:
                // The platform is recorded before authorization starts, so the value is already
                // set when the listener is called.
                loginPlatform = 2;
                ShareUtil.getWeixinUserInfo(this, authListener);
                break;
            case R.id.rl_qq:
                loginPlatform = 1;
                ShareUtil.getQqUserInfo(this, authListener);
                break;
            case R.id.rlChangePwd:
                toActivity(ChangePwdActivity.class, true);
                break;
            case R.id.rlPayPw:
                toActivity(SetPayPwdActivity.class);
                break;
            case R.id.rlFeedBack:
                toActivity(FeedBackActivity.class);
                break;
        }
    }

    /**
     * A field initializer runs before onCreate, so the listener exists before any click can reach
     * onClick.
     */
    private UMAuthListener authListener = new SafeActivityAuthListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets ShareUtil finish the QQ or WeChat authorization that onClick
        // started.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same slide-out exit as the title-bar back button.
        doFinish();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                // A null object is accepted here, because showThirdBindState ignores it.
                ThirdEntity thirdEntity = (ThirdEntity) msg.obj;
                showThirdBindState(thirdEntity);
                break;
            case 10194: // 绑定成功
                // After a successful binding, the binding state is fetched again so the QQ and
                // WeChat rows update.
                new BindedTask(handler).fetchBinded();
                break;
            case 10195:
                ToastUtil.showToast(msg.obj.toString());
                break;
            case 10318: // 实名认证
                // Stored for later checks in onClick as well as being shown.
                authResponse = (UserNameAuthResponse) msg.obj;
                showRealNameStatus(authResponse);
                break;
            case 10319:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10330: // 查询手机是否绑定的状态
                // A null result clears the stored state, which blocks the phone row, but leaves
                // the phone text as it was.
                bindState = (MobileBindState) msg.obj;
                if (bindState != null) {
                    if (bindState.isCheckBindMobile()) {
                        phoneView.setText(bindState.getMobile());
                    }
                    else {
                        phoneView.setText("未绑定");
                    }
                }
                break;
            case 10331:
                ToastUtil.showToast((String) msg.obj);
                // On failure the phone shows as unbound, but bindState keeps whatever value it
                // already held.
                phoneView.setText("未绑定");
                break;
            default:
                break;
        }

    }
}
