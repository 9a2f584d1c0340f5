/*
 * Records one of two gender values and saves it through UpdateSexTask before moving on to
 * CompleteTwoActivity. onClick swaps the selected state of the image and label pairs and keeps the
 * gender field equal to the chosen value. The value reaches AppPrefs only after handleMessage
 * receives result code 1006; code 1007 shows the returned message or a save-failed string. With no
 * network the user gets a toast and no request is sent.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.UpdateSexTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 完善信息页面
 */
public class CompleteOneActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout maleButton, femaleButton;
    private ImageView maleImage, femaleImage;
    private TextView maleText, femaleText;
    /**
     * Starts at the value that maleButton sets, matching the male image and text selected in
     * initView.
     */
    private String gender = "男";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_one);
        initView();
    }

    private void initView() {
        maleButton = (LinearLayout) findViewById(R.id.ll_nan);
        maleButton.setOnClickListener(this);
        femaleButton = (LinearLayout) findViewById(R.id.ll_nv);
        femaleButton.setOnClickListener(this);
        maleImage = (ImageView) findViewById(R.id.iv_nan);
        femaleImage = (ImageView) findViewById(R.id.iv_nv);
        maleText = (TextView) findViewById(R.id.tv_nan);
        femaleText = (TextView) findViewById(R.id.tv_nv);
        // Only the male pair is set here; the female pair keeps whatever selected state the layout
        // gives it.
        maleImage.setSelected(true);
        maleText.setSelected(true);
        initTitleBar();
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("\u6027\u522b");
        ((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
        // The submit listener sits on the text view, not on its container.
        TextView tvBBQ = (TextView) findViewById(R.id.tvOperate);
        tvBBQ.setText("\u4e0b\u4e00\u6b65");
        tvBBQ.setOnClickListener(this);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    public void submit() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // The task receives the gender string as it stands at the moment of the tap.
            new UpdateSexTask(this,true,handler,gender).submit();
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                // Saved locally only after code 1006, so a failed save leaves the stored value
                // unchanged.
                AppPrefs.setSex(gender);
                toActivity(CompleteTwoActivity.class);
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each gender case selects both the image and the text of one side and clears the other
        // side, so the two pairs stay opposite.
        switch (v.getId()) {
            case R.id.ll_nan:
                gender = "男";
                maleImage.setSelected(true);
                maleText.setSelected(true);
                femaleImage.setSelected(false);
                femaleText.setSelected(false);
                break;
            case R.id.ll_nv:
                gender = "女";
                maleImage.setSelected(false);
                maleText.setSelected(false);
                femaleImage.setSelected(true);
                femaleText.setSelected(true);
                break;
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvOperate:
                submit();
                break;
        }
    }
}
