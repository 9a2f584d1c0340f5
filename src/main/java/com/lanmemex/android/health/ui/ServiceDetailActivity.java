/*
 * Shows a service package fetched with the "entity_key" extra and lets the user join it or, once
 * joined, open its training stage screen. ServiceDetailTask answers with 10174; showDetail stores
 * the package and fills name, price, joined count and the button text from isChecked. The button
 * does nothing until the package has loaded. When the user has not joined yet it sends
 * ServiceJoinTask, and on 1006 a VipEvent with state "in" is posted on EventBus before
 * ServiceStageActivity opens and this screen closes.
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
import com.lanmemex.android.health.entity.ServicePackage;
import com.lanmemex.android.health.entity.VipEvent;
import com.lanmemex.android.health.task.ServiceDetailTask;
import com.lanmemex.android.health.task.ServiceJoinTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务包详情：加入后进入康复训练阶段
 */
public class ServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView image;
    private TextView nameText, priceText, joinedText, joinText;
    /**
     * One key is used for the detail request, the join request and the stage screen.
     */
    private String entityKey;
    /**
     * Null until the detail arrives, or if the response carried none; this keeps the join button
     * inert.
     */
    private ServicePackage servicePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("服务包详情");
        image = (ImageView) findViewById(R.id.iv_img);
        nameText = (TextView) findViewById(R.id.tv_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        joinedText = (TextView) findViewById(R.id.tv_num);
        joinText = (TextView) findViewById(R.id.tv_join);
        joinText.setOnClickListener(this);
    }

    private void loadData() {
        entityKey = getIntent().getStringExtra("entity_key");
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new ServiceDetailTask(handler, entityKey).load();
        }
    }

    private void showDetail(ServicePackage pkg) {
        // Stored before the null check, so a null response leaves the button inert.
        servicePackage = pkg;
        if (pkg == null) {
            return;
        }
        nameText.setText(pkg.getName());
        // The price is shown exactly as returned, after a yuan sign.
        priceText.setText("￥" + pkg.getPrice());
        joinedText.setText(pkg.getJoinedNum() + "人已加入");
        // isChecked marks a package that has already been joined: its button leads to training
        // instead of joining.
        joinText.setText(pkg.isChecked() ? "查看训练" : "加入");
        if (RKApplication.app != null && !TextUtils.isEmpty(pkg.getImg())) {
            ImageLoaderUtil.displayImage(pkg.getImg(), image, RKApplication.app.getImageOptions());
        }
    }

    private void openStage() {
        Intent intent = new Intent(this, ServiceStageActivity.class);
        intent.putExtra("entity_key", entityKey);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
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
            case R.id.tv_join:
                if (servicePackage == null) {
                    return;
                }
                if (servicePackage.isChecked()) {
                    openStage();
                } else {
                    // Nothing changes on screen here; the result comes back as 1006 or 1007.
                    new ServiceJoinTask(this, true, handler, entityKey, 0).request();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10174:
                showDetail((ServicePackage) msg.obj);
                break;
            case 10175:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            // 加入成功
            case 1006:
                // Screens subscribed to VipEvent on the default bus get the new "in" state before
                // this screen opens the stage.
                VipEvent event = new VipEvent();
                event.setState("in");
                EventBus.getDefault().post(event);
                // The stage screen starts before this one finishes, so going back from the stage
                // skips the detail page.
                openStage();
                doFinish();
                break;
            case 1007:
                // Join failures fall back to the operate-failed text rather than load-failed.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
