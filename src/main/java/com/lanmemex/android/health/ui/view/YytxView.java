/*
 * Renders one reminder card on the medicine reminder home list: name, dosage summary, an on/off
 * switch and a row of dose-time views. Binding builds one YytxTimeView per non-null time and marks
 * the first as first. Toggling the switch calls onCheckedChanged, which calls setUseState only
 * when the new position differs from the entity's isUse. handleMessage answers 1006 by saving the
 * switch state to the database and starting an alarm sync, and answers 1007 with a toast and by
 * flipping the switch back.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.task.AlarmSyncTask;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 用药提醒首页列表各项布局
 *
 */
public class YytxView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, MessageCallback {
    /**
     * activity
     */
    Activity activity;

    /**
     * entity
     */
    YytxEntity entity;

    /**
     * 药品名称
     */
    private TextView nameText;

    /**
     * 描述
     */
    private TextView descText;

    /**
     * 开关
     */
    private SwitchButton switchButton;

    /**
     * 时间列表
     */
    private LinearLayout timeContainer;

    public YytxView(Context context) {
        super(context);
    }

    public YytxView(Activity activity, YytxEntity entity) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.entity = entity;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View root = LayoutInflater.from(activity).inflate(R.layout.yytx_view,
                this, true);

        nameText = (TextView) root.findViewById(R.id.tvYpmc);
        descText = (TextView) root.findViewById(R.id.tvYytxDes);
        switchButton = (SwitchButton) root.findViewById(R.id.sbTxkg);
        timeContainer = (LinearLayout) root.findViewById(R.id.llTime);

        // 打开详情
        root.setOnClickListener(new YytxViewOpenDetailListener(this));

        // The listener is attached before bindData calls setChecked; if setChecked notifies it,
        // the guards in onCheckedChanged find the entity already matching and do nothing.
        switchButton.setOnCheckedChangeListener(this);
    }

    private final MessageHandler handler = new MessageHandler(this, this);

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1006) {
            saveUseState();
        } else if (message.what == 1007) {
            ToastUtil.showToast(activity.getString(R.string.str_operate_failed));

            // Flipping the switch undoes the user's change; the entity's isUse was never changed,
            // so the resulting callback finds a match and does not call setUseState again.
            switchButton.toggle();
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (entity == null) {
            return;
        }

        nameText.setText(entity.getMedicineName());
        descText.setText(String.format(activity
                        .getString(R.string.str_yytx_des), entity.getFycs(),
                entity.getMedicineNum() + entity.getMedicineUnit(),
                entity.getCycleNum() + entity.getCycleUnit()));
        switchButton.setChecked(entity.getIsUse() == 1);

        // The container is cleared before rebuilding so repeated binding does not duplicate time
        // rows.
        timeContainer.removeAllViews();
        if (entity.getMedicineTimes() != null
                && entity.getMedicineTimes().size() != 0) {
            for (int index = 0; index < entity.getMedicineTimes().size(); index++) {
                YytxTime medicineTime = entity.getMedicineTimes().get(index);
                if (medicineTime != null) {
                    // Only index 0 is passed as first; if that time is null, no row is marked
                    // first.
                    if (index == 0) {
                        timeContainer.addView(new YytxTimeView(activity, entity, medicineTime, true));
                    } else {
                        timeContainer.addView(new YytxTimeView(activity, entity, medicineTime, false));
                    }
                }
            }
        }
    }

    /**
     * 设置是否使用
     */
    private void setUseState(int isUse) {
        // 网络不可用
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));

            // Example: isUse is 0 and the user turns the switch on, so setUseState(1) runs; with
            // no network the toggle turns it off again, isChecked is false and isUse is 0, so
            // nothing more happens.
            switchButton.toggle();
        }
    }

    /**
     * 保存提醒开关状态到数据库
     */
    private void saveUseState() {
        // isUse is taken from the switch's current position, not from the value passed to
        // setUseState.
        entity.setIsUse(switchButton.isChecked() ? 1 : 0);

        YytxDBUtil yytxDBUtil = new YytxDBUtil(activity.getContentResolver());
        yytxDBUtil.updateToDB(entity);

        // 同步闹铃
        new AlarmSyncTask(activity.getApplicationContext()).executeOnExecutor(
                RKApplication.executor, new Void[0]);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 打开
        if (isChecked) {
            // Switching on calls setUseState only if the entity is not already 1, and switching
            // off only if it is not already 0.
            if (entity.getIsUse() != 1) {
                setUseState(1);
            }
        } else { // 关闭
            if (entity.getIsUse() != 0) {
                setUseState(0);
            }
        }
    }
}
