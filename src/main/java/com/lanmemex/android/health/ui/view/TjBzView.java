/*
 * A vertical form of four label–value rows for a record's treatment: type, method, illness
 * duration and recovery. Tapping an editable row finds which value view it holds and opens the
 * matching dialog through showDialog. The listener classes attached to each dialog's options
 * receive this view and the dialog. wayList holds the methods for the chosen type and must be
 * non-empty before the method dialog opens. Changes go to the handler through
 * HandlerUtil.sendMessage with code 10183 and a BlEntity built from selection's num and id.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.StringListAdapter;
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历的治疗情况：治疗类型、治疗方式、患病时间、治愈情况，点击各行在对话框里选择。
 * 每选一项，把 BlEntity（type 0 类型、1 方式、2 时间、3 治愈情况）以 10183 发给 handler
 */
public class TjBzView extends LinearLayout implements View.OnClickListener {

    Activity activity;
    Handler handler;
    /**
     * A placeholder until a subclass replaces it; resetSelections reads its num and id.
     */
    BlEntity selection = new BlEntity(0, "", "", "");
    /**
     * 当前治疗类型下可选的治疗方式
     */
    List<String> wayList = new ArrayList<String>();
    TextView typeText;
    TextView wayText;
    TextView sickTimeText;
    TextView recoveryText;

    /**
     * @param editable 是否可以点击修改
     */
    public TjBzView(Activity activity, Handler handler, boolean editable) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        setOrientation(VERTICAL);
        // Order matters: onClick treats any row whose value view is none of the first three as the
        // recovery row.
        typeText = row("治疗类型", editable);
        wayText = row("治疗方式", editable);
        sickTimeText = row("患病时间", editable);
        recoveryText = row("治愈情况", editable);
    }

    private TextView row(String label, boolean editable) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height is the value ConfirmDialog.dp returns for 48.
        row.setMinimumHeight(ConfirmDialog.dp(activity, 48));
        row.addView(ConfirmDialog.text(activity, label, 15));
        TextView value = ConfirmDialog.text(activity, "请选择", 15);
        value.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the value fill the space after the label, aligned right.
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // A non-editable row gets no click listener and so opens no dialog.
        if (editable) {
            row.setOnClickListener(this);
        }
        addView(row);
        return value;
    }

    @Override
    public void onClick(View v) {
        // Child 1 is the value view that row added, so comparing it with the stored fields
        // identifies which row was tapped.
        View value = ((LinearLayout) v).getChildAt(1);
        if (value == typeText) {
            showTypeDialog();
        } else if (value == wayText) {
            // The method list depends on the type, so with no type chosen the user gets a toast
            // instead of the dialog.
            if (wayList.isEmpty()) {
                ToastUtil.showToast("请选择治疗类型");
            } else {
                showWayDialog();
            }
        } else if (value == sickTimeText) {
            showTimeDialog();
        } else {
            showRecoveryDialog();
        }
    }

    /**
     * 换了治疗类型，已选的治疗方式作废
     */
    void resetSelections() {
        wayText.setText("请选择");
        // Clears the method on screen and reports an empty method for selection's num and id;
        // wayList itself is left as it is.
        HandlerUtil.sendMessage(handler, 10183, new BlEntity(selection.getNum(), selection.getId(), "1", ""));
    }

    void showTypeDialog() {
        TypeSelectDialog dialog = showDialog(new TypeSelectDialog(activity));
        dialog.findViewById(R.id.tv_one).setOnClickListener(new ViewWesternMedicineClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new ViewChineseMedicineClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new ViewNutritionClickListener(this, dialog));
    }

    void showWayDialog() {
        WaySelectDialog dialog = showDialog(new WaySelectDialog(activity));
        ListView listView = wayListView(dialog);
        // The listener receives this view and the dialog.
        listView.setOnItemClickListener(new ViewItemClickListener(this, dialog));
    }

    void showTimeDialog() {
        SickTimeDialog dialog = showDialog(new SickTimeDialog(activity));
        dialog.findViewById(R.id.tv_one).setOnClickListener(new ViewWithinOneWeekClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new ViewOneToThreeMonthsClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new ViewThreeToSixMonthsClickListener(this, dialog));
        dialog.findViewById(R.id.tv_four).setOnClickListener(new ViewOverSixMonthsClickListener(this, dialog));
    }

    void showRecoveryDialog() {
        VestSelectDialog dialog = showDialog(new VestSelectDialog(activity));
        dialog.findViewById(R.id.tv_one).setOnClickListener(new ViewFullRecoveryClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new ViewIncompleteRecoveryClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new ViewWorseningClickListener(this, dialog));
    }

    /**
     * Returns its argument so that callers can look up the dialog's views after show has created
     * its content.
     */
    static <T extends Dialog> T showDialog(T dialog) {
        // Every dialog opened this way closes on back or on a tap outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 治疗方式列表
     */
    ListView wayListView(WaySelectDialog dialog) {
        // A new adapter over the current wayList is set each time the dialog opens.
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new StringListAdapter(activity, wayList));
        return listView;
    }
}
