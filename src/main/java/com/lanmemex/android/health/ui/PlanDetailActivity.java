/*
 * Edits one health-plan entry (item, time range, way, reminder and notes) and submits it for
 * today's date. initData reads the plan type and an optional existing DetailBean from the intent,
 * prefills fields from them and requests item names for that type. The names arrive as 10144 and
 * feed the item popup. The time dialog and the popup report through listener objects that receive
 * this activity. submit requires selectedId, selectedTime, validatedTime and way, works out the
 * duration in minutes, and AddPlanTask replies with 10134 for success or 10135 for failure.
 */
package com.lanmemex.android.health.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.NameAdapter;
import com.lanmemex.android.health.entity.JkjhCurrent;
import com.lanmemex.android.health.entity.NameEntity;
import com.lanmemex.android.health.task.AddPlanTask;
import com.lanmemex.android.health.task.NameListTask;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

/**
 * 计划详情：运动、休息、心理计划打卡（项目、时间段、方式、提醒、注意事项）
 */
public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {

    // 项目
    TextView nameView;
    /**
     * Id of the chosen item, whose name nameView shows. Empty means no item is chosen.
     */
    String selectedId;

    // 开始时间 结束时间
    TextView selectedTimeView, validatedTimeView;
    /**
     * Start and end of the time range as strings. submit passes them to DateUtil.minutesBetween.
     */
    String selectedTime, validatedTime;

    // 方式 提醒 注意事项
    private EditText wayEdit, tipEdit, noticeEdit;

    /**
     * Plan type from the intent. It picks the icon and is passed to both tasks.
     */
    private String planType;
    private List<NameEntity> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_play);

        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("计划详情");
        View operateLayout = findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvOperate)).setText(getString(R.string.str_wc));

        nameView = (TextView) findViewById(R.id.et_project);
        selectedTimeView = (TextView) findViewById(R.id.tv_bgtime);
        validatedTimeView = (TextView) findViewById(R.id.tv_endtime);
        wayEdit = (EditText) findViewById(R.id.et_way);
        tipEdit = (EditText) findViewById(R.id.et_tip);
        noticeEdit = (EditText) findViewById(R.id.et_notice);

        findViewById(R.id.rl_time).setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    private void initData() {
        planType = getIntent().getStringExtra("type");

        ImageView typeIcon = (ImageView) findViewById(R.id.iv_type);
        // Only types "2", "3" and "4" change the icon. Any other value keeps the layout's image.
        if ("2".equals(planType)) {
            typeIcon.setImageResource(R.drawable.slyd);
        } else if ("3".equals(planType)) {
            typeIcon.setImageResource(R.drawable.gfzx);
        } else if ("4".equals(planType)) {
            typeIcon.setImageResource(R.drawable.sxjk);
        }

        JkjhCurrent.DetailBean detail = (JkjhCurrent.DetailBean) getIntent().getSerializableExtra("entity");
        if (detail != null) {
            // A detail without a name leaves the item unset, so submit will ask for it.
            if (detail.getName() != null) {
                selectedId = detail.getName().getId();
                nameView.setText(detail.getName().getName());
            }
            // Times are prefilled only as a pair. One without the other is ignored.
            if (!TextUtils.isEmpty(detail.getOpBeginTime()) && !TextUtils.isEmpty(detail.getOpEndTime())) {
                selectedTime = detail.getOpBeginTime();
                validatedTime = detail.getOpEndTime();
                selectedTimeView.setText(selectedTime);
                validatedTimeView.setText(validatedTime);
            }
            if (!TextUtils.isEmpty(detail.getRemark())) {
                noticeEdit.setText(detail.getRemark());
            }
        }

        // Names are requested even when an item is already prefilled. Until they arrive the item
        // popup does nothing.
        new NameListTask(handler, planType).requestNameList();
    }

    private void submit() {
        String way = wayEdit.getText().toString();
        String tip = tipEdit.getText().toString();
        String notice = noticeEdit.getText().toString();
        // Reminder and notes are optional. Item, both times and way are required.
        if (TextUtils.isEmpty(selectedId) || TextUtils.isEmpty(selectedTime) || TextUtils.isEmpty(validatedTime)
                || TextUtils.isEmpty(way)) {
            ToastUtil.showToast(getString(R.string.str_not_full));
            return;
        }
        // minutesBetween returns the gap in minutes as a string, which is parsed to an int. A
        // start and end 45 minutes apart give 45.
        int duration = Integer.parseInt(DateUtil.minutesBetween(selectedTime, validatedTime));
        // Always submits with today's date, not a date taken from the detail.
        new AddPlanTask(this, true, handler, selectedId, DateUtil.getTodayDate(), selectedTime, validatedTime,
                way, notice, tip, duration, planType).submit();
    }

    private void showTimePicker() {
        // The dialog opens on the times currently shown as its starting range.
        TimeRangePickerDialog dialog = new TimeRangePickerDialog(this, selectedTimeView.getText().toString(),
                validatedTimeView.getText().toString());
        dialog.show();
        // The dialog can be dismissed by back or an outside tap. Its buttons are looked up after
        // show(), once its views exist.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new PlanDetailConfirmListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new PlanDetailDismissListener(this, dialog));
    }

    private void showNamePopup() {
        // Tapping the item before 10144 arrives does nothing.
        if (names == null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_food_type, null, false);
        ListView popListView = (ListView) contentView.findViewById(R.id.listView);
        NameAdapter popAdapter = new NameAdapter(this, names);
        popListView.setAdapter(popAdapter);
        // A fixed 800×500 pixel popup. Focusable true lets it take key and touch input.
        PopupWindow popupWindow = new PopupWindow(contentView, 800, 500, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PlanDetailTouchListener(this));
        // A background drawable is set so outside taps can dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Anchored below nameView, shifted 650 pixels to the right.
        popupWindow.showAsDropDown(nameView, 650, 0);
        popListView.setOnItemClickListener(new PlanDetailPopupItemListener(this, popAdapter, popupWindow));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Plain finish() here, so no slide-out transition is applied.
                finish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            case R.id.rl_time:
                showTimePicker();
                break;
            case R.id.et_project:
                showNamePopup();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10144:
                // Stored only. The list is shown the next time the item field is tapped.
                names = (List<NameEntity>) msg.obj;
                break;
            case 10134:
                ToastUtil.showToast(getString(R.string.str_submit_success));
                finish();
                break;
            case 10135:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_submit_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
