/*
 * Runs the "me" tab: shows nickname, avatar and health status from AppPrefs and sends each menu
 * row to its screen. showUserInfo runs on every onResume and after a successful status change, and
 * switches between the logged-in and logged-out layouts. The health status changes through a
 * dialog whose two option listeners call setModeAndRefresh; SetWeatherStatusTask answers with 1006
 * or 1007. The message-center entry reads unread counts from the parent MainActivity and is
 * launched from that parent.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.MessageCountBean;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.SetWeatherStatusTask;
import com.lanmemex.android.health.ui.view.HealthStatusDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 我的
 */
public class WoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarImage;
    private TextView nickNameText;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo);
        initStatusBarView();
        initViews();
    }

    private void initViews() {
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        nickNameText = (TextView) findViewById(R.id.tv_nickname);
        statusText = (TextView) findViewById(R.id.tv_status);

        // Every menu row shares this activity's onClick, which switches on the view id.
        findViewById(R.id.ll_user).setOnClickListener(this);
        statusText.setOnClickListener(this);
        findViewById(R.id.tv_wdzt).setOnClickListener(this);
        findViewById(R.id.tv_wdzx).setOnClickListener(this);
        findViewById(R.id.tv_account).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.tv_wdxzs).setOnClickListener(this);
        findViewById(R.id.tv_safe).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or profile screens shows current data.
        showUserInfo();
    }

    private void showUserInfo() {
        // Login state is read through ImageLoaderUtil; the logged-out branch resets every field it
        // touches.
        if (ImageLoaderUtil.isLoggedIn()) {
            nickNameText.setText(AppPrefs.getNickName());
            if (RKApplication.app != null && !TextUtils.isEmpty(AppPrefs.getAvatarUrl())) {
                ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), avatarImage, RKApplication.app.getAvatarOptions());
            } else {
                avatarImage.setImageResource(R.drawable.default_avatar);
            }
            statusText.setVisibility(View.VISIBLE);
            // Example: a stored "0" shows 患病; any other value, including "1" or none, shows 健康.
            statusText.setText("0".equals(AppPrefs.getHealthStatus()) ? "患病" : "健康");
        } else {
            nickNameText.setText("登录/注册");
            avatarImage.setImageResource(R.drawable.default_avatar);
            // The status is hidden when logged out, so the status dialog cannot be opened then.
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * 选择健康状态
     */
    private void showHealthStatusDialog() {
        HealthStatusDialog dialog = new HealthStatusDialog(this);
        dialog.show();
        // Cancel options and listeners are set after show(), by which point the dialog's content
        // view exists for findViewById.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_health).setOnClickListener(new WoOptionOneListener(this, dialog));
        dialog.findViewById(R.id.tv_ill).setOnClickListener(new WoOptionZeroListener(this, dialog));
    }

    /**
     * 提交健康状态：0 患病，1 健康
     */
    void setModeAndRefresh(int mode) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // The mode is passed through unchecked; the stored status changes only when 1006
            // arrives.
            new SetWeatherStatusTask(this, true, handler, mode).request();
        }
    }

    /**
     * 消息中心：带上主页面取得的动态、药不落未读数
     */
    private void toMessageCenter() {
        if (!ImageLoaderUtil.isLoggedIn()) {
            toLogin();
            return;
        }
        // Needs MainActivity as the hosting parent, since the unread counts are read from its
        // messageCount field.
        MessageCountBean count = ((MainActivity) getParent()).messageCount;
        Intent intent = new Intent(this, MessageCenterActivity.class);
        intent.putExtra("dtcount", count.getDynamicCount());
        // The "yblcount" extra carries getTopicCount, not a separate count.
        intent.putExtra("yblcount", count.getTopicCount());
        // Started from the parent, so the slide-in animation applies to the hosting window.
        getParent().startActivity(intent);
        getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void share() {
        // Only the app name is filled in; the other three arguments are empty strings.
        ShareDialog2 dialog = new ShareDialog2(this, getString(R.string.app_name), "", "", "");
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                // msg.obj is stored as its string form, then both refresh helpers run before the
                // header is redrawn.
                AppPrefs.setHealthStatus(String.valueOf(msg.obj));
                ImageLoaderUtil.refreshHealthData(getApplicationContext());
                ImageLoaderUtil.refresh(getApplicationContext());
                showUserInfo();
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
                // Every row except settings calls toActivity with true as the second argument.
                toActivity(UserInfoActivity.class, true);
                break;
            case R.id.tv_status:
                showHealthStatusDialog();
                break;
            case R.id.tv_wdzt:
                toActivity(WdztActivity.class, true);
                break;
            case R.id.tv_wdzx:
                toActivity(MyTopicActivity.class, true);
                break;
            case R.id.tv_account:
                toActivity(MyAccountActivity.class, true);
                break;
            case R.id.tv_message:
                toMessageCenter();
                break;
            case R.id.tv_wdxzs:
                toActivity(WdxzsActivity.class, true);
                break;
            case R.id.tv_safe:
                toActivity(SafeActivity.class, true);
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_setting:
                toActivity(SystemSettingActivity.class);
                break;
            default:
                break;
        }
    }
}
