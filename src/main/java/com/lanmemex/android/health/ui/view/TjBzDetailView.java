/*
 * An editable TjBzView for an existing ExaminationSick. The constructor copies the record's num
 * and id into selection, fills wayList with the methods that match its cure type, and shows the
 * stored values in the four rows. Each show...Dialog override opens the same dialog as the base
 * class. It wires the options to this class's own listener classes instead of the base class's.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.entity.ExaminationSick;

import java.util.Arrays;

/**
 * 病历详情的治疗情况：显示已填的治疗信息，可以修改
 */
public class TjBzDetailView extends TjBzView {

    public TjBzDetailView(Activity activity, Handler handler, ExaminationSick sick) {
        super(activity, handler, true);
        // Only num and id are kept; the other two fields start empty.
        selection = new BlEntity(sick.getNum(), sick.getId(), "", "");
        // An unknown or null cure type leaves wayList empty, so tapping the method row shows the
        // toast instead of the dialog.
        if ("西医".equals(sick.getCureType())) {
            wayList.addAll(Arrays.asList("西药", "手术", "放化疗", "其他"));
        } else if ("中医".equals(sick.getCureType())) {
            wayList.addAll(Arrays.asList("中药", "灌肠", "针灸", "拔罐", "推拿按摩", "其他"));
        } else if ("营养调理".equals(sick.getCureType())) {
            wayList.addAll(Arrays.asList("饮食", "运动", "睡眠", "心态"));
        }
        show(typeText, sick.getCureType());
        show(wayText, sick.getCureMethod());
        show(sickTimeText, sick.getCureTime());
        show(recoveryText, sick.getCured());
    }

    /**
     * An empty or null value keeps the row's placeholder text.
     */
    private static void show(TextView text, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.setText(value);
        }
    }

    @Override
    void showTypeDialog() {
        // Same dialog and option ids as the base class; only the listener classes differ.
        TypeSelectDialog dialog = showDialog(new TypeSelectDialog(activity));
        dialog.findViewById(R.id.tv_one).setOnClickListener(new WesternMedicineSheetClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new ChineseMedicineSheetClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new NutritionSheetClickListener(this, dialog));
    }

    @Override
    void showWayDialog() {
        WaySelectDialog dialog = showDialog(new WaySelectDialog(activity));
        // The list shows the current wayList, which the constructor filled from the stored type.
        wayListView(dialog).setOnItemClickListener(new DetailItemClickListener(this, dialog));
    }

    @Override
    void showTimeDialog() {
        SickTimeDialog dialog = showDialog(new SickTimeDialog(activity));
        // Each of the four ids gets its own listener class, one per time range.
        dialog.findViewById(R.id.tv_one).setOnClickListener(new WithinOneWeekClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new OneToThreeMonthsClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new ThreeToSixMonthsClickListener(this, dialog));
        dialog.findViewById(R.id.tv_four).setOnClickListener(new OverSixMonthsClickListener(this, dialog));
    }

    @Override
    void showRecoveryDialog() {
        VestSelectDialog dialog = showDialog(new VestSelectDialog(activity));
        // Three options, each with its own listener class that receives this view and the dialog.
        dialog.findViewById(R.id.tv_one).setOnClickListener(new FullRecoveryClickListener(this, dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new IncompleteRecoveryClickListener(this, dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new WorseningClickListener(this, dialog));
    }
}
