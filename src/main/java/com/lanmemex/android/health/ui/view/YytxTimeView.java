/*
 * Renders one dose-time entry in a reminder list and lets the user mark that dose as taken. The
 * first entry uses a separate layout, and its divider is never recoloured. Untaken entries get a
 * click listener that leads to showConfirmDialog, whose confirm listener can call syncState.
 * syncState starts a DoseStateTask with this view's handler, and the result arrives in
 * handleMessage: 1006 marks the time as taken and rebinds the icons to green, 1007 shows a failure
 * toast.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.task.DoseStateTask;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 用药提醒 时间行
 *
 */
public class YytxTimeView extends LinearLayout implements MessageCallback {
    /**
     * activity
     */
    private Activity activity;

    /**
     * entity
     */
    private YytxEntity entity;

    /**
     * medicineTime
     */
    YytxTime medicineTime;

    /**
     * 是否第一条
     */
    private boolean isFirst;

    /**
     * 分割线
     */
    private View leftDivider;

    /**
     * 时钟图标
     */
    private ImageView clockImage;

    /**
     * Yes图标
     */
    private ImageView yesImage;

    /**
     * 显示时间
     */
    private TextView timeText;

    public YytxTimeView(Context context) {
        super(context);
    }

    /**
     * The activity, entity, time and isFirst flag must all be set before initViews, which chooses
     * the layout from isFirst and reads the time's state.
     */
    public YytxTimeView(Activity activity, YytxEntity entity, YytxTime medicineTime, boolean isFirst) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.entity = entity;
        this.medicineTime = medicineTime;
        this.isFirst = isFirst;

        initViews();
        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View root;
        // 第一条
        if (isFirst) {
            // The first entry has its own layout; bindData changes the divider colour only for
            // entries that are not first.
            root = LayoutInflater.from(activity).inflate(R.layout.yytx_time_first_view, this, true);
        } else {
            root = LayoutInflater.from(activity).inflate(R.layout.yytx_time_view, this, true);
        }

        leftDivider = root.findViewById(R.id.leftDivider);

        clockImage = (ImageView) root.findViewById(R.id.ivClock);

        yesImage = (ImageView) root.findViewById(R.id.ivYes);

        timeText = (TextView) root.findViewById(R.id.tvTime);

        // 未吃药状态
        if (medicineTime.getMedicineState() != 1) {
            LinearLayout stateLayout = (LinearLayout) root.findViewById(R.id.llState);
            stateLayout.setOnClickListener(new YytxTimeViewClickListener(this));
        }
    }

    /**
     * Created as part of construction, before the constructor body runs initViews, and handed to
     * DoseStateTask so task results come back to handleMessage.
     */
    private final MessageHandler handler = new MessageHandler(this, this);

    @Override
    public void handleMessage(Message message) {
        // On 1006 the row is updated locally; no other code path sets the state to taken.
        if (message.what == 1006) {
            markTaken();
        } else if (message.what == 1007) {
            ToastUtil.showToast(activity.getString(R.string.str_operate_failed));
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // State 1 shows green clock, tick and divider; any other value shows the gray set with a
        // lighter divider.
        if (medicineTime != null) {
            timeText.setText(medicineTime.getMedicineTime());

            // 已经吃药
            if (medicineTime.getMedicineState() == 1) {
                clockImage.setImageResource(R.drawable.green_clock);
                yesImage.setImageResource(R.drawable.green_yes);

                if (!isFirst) {
                    leftDivider.setBackgroundResource(R.color.yytx_green_color);
                }
            } else {
                clockImage.setImageResource(R.drawable.gray_clock);
                yesImage.setImageResource(R.drawable.gray_yes);

                if (!isFirst) {
                    leftDivider.setBackgroundResource(R.color.yytx_light_color);
                }
            }
        }
    }

    /**
     * 确认用药对话框
     */
    final void showConfirmDialog() {
        // 确认对话框
        ConfirmDialog dialog = new ConfirmDialog(activity,
                activity.getString(R.string.str_yytx_has_eat_tip),
                activity.getString(R.string.str_sure),
                activity.getString(R.string.str_cancel));
        // The dialog is shown before its buttons are looked up, and the sure and cancel listeners
        // both receive this view and the dialog.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // 确定监听
        dialog.findViewById(R.id.btnSure).setOnClickListener(
                new YytxTimeViewConfirmListener(this, dialog));
        // 取消监听
        dialog.findViewById(R.id.btnCancel).setOnClickListener(
                new YytxTimeViewCancelListener(this, dialog));
    }

    /**
     * 用药状态同步
     */
    final void syncState() {
        // 网络不可用
        if (!SystemUtils.isAppNetworkAvailable()) {
            // Without network only a toast appears, and the dose state stays unchanged.
            ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));
        } else {
            new DoseStateTask(activity, true, handler, entity, medicineTime).request();
        }
    }

    /**
     * 服药打卡完成设置
     */
    private void markTaken() {
        // The state is changed in memory on this YytxTime, and bindData then repaints the icons
        // from it.
        medicineTime.setMedicineState(1);

        bindData();
    }
}
