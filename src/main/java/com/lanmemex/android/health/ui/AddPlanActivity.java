/*
 * Collects a new plan for the plan type passed in the intent, then sends it with a background
 * task. On create it requests the project names for that type through NameListTask. The handler
 * stores the reply, and the project field opens a drop-down built from that list. The time row
 * opens a range dialog. The title bar's operate button checks the entered fields and starts
 * AddPlanTask. Both tasks report back only through messages to handleMessage, which toasts success
 * and closes, or toasts failure.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.NameAdapter;
import com.lanmemex.android.health.entity.NameEntity;
import com.lanmemex.android.health.task.AddPlanTask;
import com.lanmemex.android.health.task.NameListTask;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

/**
 * 添加计划
 */
public class AddPlanActivity extends BaseActivity implements View.OnClickListener {

    // 项目
    TextView projectView;

    // 开始时间 结束时间
    TextView startTimeView, endTimeView;

    // 方式 提醒 注意事项
    private EditText wayEdit, tipEdit, noticeEdit;

    /**
     * Row that opens the time range dialog when tapped.
     */
    private RelativeLayout timeLayout;
    private String planType;
    private ImageView typeIcon;
    /**
     * Read by submit together with beginTime and endTime; submit refuses to send while any of them
     * is empty.
     */
    String projectName;
    String beginTime, endTime;
    private String tip;
    private String notice;
    private String way;
    /**
     * Never changed here, so every plan is sent with an empty remark.
     */
    private String remark = "";
    private int flag;
    /**
     * Null until the name list message arrives; until then tapping the project field shows
     * nothing.
     */
    List<NameEntity> foodTypes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_play);

        // Views are bound first because initData sets the type icon on typeIcon.
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();

        typeIcon = (ImageView)findViewById(R.id.iv_type);
        projectView = (TextView) findViewById(R.id.et_project);
        startTimeView = (TextView)findViewById(R.id.tv_bgtime);
        endTimeView = (TextView) findViewById(R.id.tv_endtime);

        wayEdit = (EditText)findViewById(R.id.et_way);
        tipEdit = (EditText) findViewById(R.id.et_tip);
        noticeEdit = (EditText) findViewById(R.id.et_notice);

        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        timeLayout.setOnClickListener(this);
        projectView.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_tjjh));

        RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperateTxt.setVisibility(View.VISIBLE);
        rlOperateTxt.setOnClickListener(this);

        ((TextView)findViewById(R.id.tvOperate)).setText(getString(R.string.str_wc));
    }

    private void initData() {
        planType = getIntent().getStringExtra("type");
        // Types "2", "3" and "4" each get their own icon; any other value keeps the icon from the
        // layout.
        if (planType.equals("2")) {
            typeIcon.setImageResource(R.drawable.slyd);
        } else if (planType.equals("3")) {
            typeIcon.setImageResource(R.drawable.gfzx);
        } else if (planType.equals("4")) {
            typeIcon.setImageResource(R.drawable.sxjk);
        }

        // The reply comes back to handleMessage as message 10144, carrying the name list in
        // msg.obj.
        new NameListTask(handler, planType).requestNameList();

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                showTimePicker();
                break;
            case R.id.et_project:
                showFoodTypePopup(foodTypes);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        way = wayEdit.getText().toString();
        notice = noticeEdit.getText().toString();
        tip = tipEdit.getText().toString();
        // Flag is set to 1 on every submit and sent with the plan.
        flag = 1;
        // All six values must be non-empty; a blank notice alone shows the incomplete-form toast
        // and sends nothing.
        if (!TextUtils.isEmpty(projectName) && !TextUtils.isEmpty(way)
                && !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(notice) && !TextUtils.isEmpty(tip)) {

            new AddPlanTask(this, true, handler, projectName, way, beginTime, endTime, remark, notice, tip, flag, planType).submit();
        } else {
            ToastUtil.showToast(getString(R.string.str_not_full));
        }
    }

    private void showTimePicker(){
        // The dialog starts from whatever the two time labels currently show.
        TimeRangePickerDialog dialog = new TimeRangePickerDialog(this, startTimeView.getText().toString(), endTimeView.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Buttons are looked up after show(), once the dialog has built its layout; both listeners
        // are given this activity and the dialog.
        dialog.findViewById(R.id.btnSure).setOnClickListener(new AddPlanTimeConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new AddPlanTimeDismissClickListener(this, dialog));
    }

    private void showFoodTypePopup(List<NameEntity> typeList) {
        // A null list means the names have not arrived yet, so the tap is ignored.
        if (typeList != null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_food_type, null, false);
            ListView popListView = (ListView) contentView.findViewById(R.id.listView);
            final NameAdapter popAdapter = new NameAdapter(this, typeList);
            popListView.setAdapter(popAdapter);
            // Fixed 800 by 500 pixel window; it is focusable, so it takes touches and the back key
            // while open.
            final PopupWindow popupWindow = new PopupWindow(contentView, 800, 500, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new AddPlanTouchListener(this));
            popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            // Shown below the project field, shifted 650 pixels to the right.
            popupWindow.showAsDropDown(projectView, 650, 0);


            popListView.setOnItemClickListener(new AddPlanPopupItemClickListener(this, popAdapter, popupWindow));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 10144:
                @SuppressWarnings("unchecked")
                List<NameEntity> list = (List<NameEntity>) msg.obj;
                // Replaces any earlier list; the project popup reads this field each time it
                // opens.
                foodTypes = list;
                break;
            case 10134:
                ToastUtil.showToast(getString(R.string.str_add_success));
                // Closes the form only after a successful add; on failure (10135) it stays open so
                // the user can retry.
                finish();
                break;
            case 10135:
                ToastUtil.showToast(getString(R.string.str_add_failed));
                break;
            default:
                break;
        }

    }
}
