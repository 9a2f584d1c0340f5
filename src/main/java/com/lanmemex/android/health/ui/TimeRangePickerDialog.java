/*
 * Dialog with two hour/minute picker pairs for a start and an end time. onCreate inflates
 * choose_new_time, binds the four pickers, fills them with zero-padded values and preselects the
 * HH:mm strings passed in; getSelectedTime reads the start pair and getValidatedNewTime reads the
 * end pair after comparing it with the start. Both getters need onCreate to have run, since the
 * pickers are bound there.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class TimeRangePickerDialog extends Dialog {

    private String startTime;
    private String endTime;
    private PickerView hourPicker;
    private PickerView minutePicker;
    private PickerView newHourPicker;
    private PickerView newMinutePicker;


    /**
     * startTime and endTime are expected as HH:mm and are only read when onCreate builds the
     * pickers.
     */
    public TimeRangePickerDialog(Context context, String startTime, String endTime) {
        super(context, R.style.MyDialogStyle);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_new_time);
        bindViews();
        setupPickers();
    }

    private void bindViews() {
        hourPicker = (PickerView) findViewById(R.id.hourPicker);
        minutePicker = (PickerView) findViewById(R.id.minutePicker);
        newHourPicker = (PickerView) findViewById(R.id.newhourPicker);
        newMinutePicker = (PickerView) findViewById(R.id.newminutePicker);

    }

    private void setupPickers() {
        List<String> hourValues = new ArrayList<String>();
        List<String> minuteValues = new ArrayList<String>();
        List<String> newHourValues = new ArrayList<String>();
        List<String> newMinuteValues = new ArrayList<String>();

        // Values are zero-padded to two characters, e.g. 7 becomes 07, so they match the parts of
        // an HH:mm string passed to setSelected.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourValues.add("0" + i);
            } else {
                hourValues.add("" + i);
            }
        }

        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteValues.add("0" + i);
            } else {
                minuteValues.add("" + i);
            }
        }

        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                newHourValues.add("0" + i);
            } else {
                newHourValues.add("" + i);
            }
        }

        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                newMinuteValues.add("0" + i);
            } else {
                newMinuteValues.add("" + i);
            }
        }

        hourPicker.setData(hourValues);
        minutePicker.setData(minuteValues);
        newHourPicker.setData(newHourValues);
        newMinutePicker.setData(newMinuteValues);

        // The end time is only preselected when the start time splits into exactly two parts; with
        // an empty or malformed start, neither pair is preselected here.
        if (!TextUtils.isEmpty(startTime)) {
            String[] array = startTime.split(":");
            if (array.length == 2) {
                hourPicker.setSelected(array[0]);
                minutePicker.setSelected(array[1]);

                if (!TextUtils.isEmpty(endTime)) {
                    String[] newHourArray = endTime.split(":");
                    if (newHourArray.length == 2) {
                        newHourPicker.setSelected(newHourArray[0]);
                        newMinutePicker.setSelected(newHourArray[1]);
                    }
                }
            }
        }
    }

    public String getSelectedTime() {
        String startStr = hourPicker.getSelectedStr() + ":"
                + minutePicker.getSelectedStr();
        return startStr;
    }

    public String getValidatedNewTime() {
        String newTime = null;
        int newHourI = Integer.parseInt(newHourPicker.getSelectedStr());
        int startHourI = Integer.parseInt(hourPicker.getSelectedStr());
        int newMinuteI = Integer.parseInt(newMinutePicker.getSelectedStr());
        int startMinuteI = Integer.parseInt(minutePicker.getSelectedStr());

        // The end counts only when strictly later on the same day: with start 09:30, ends 10:00
        // and 09:45 pass, while 09:30 or 08:59 return small; there is no wrap past midnight.
        if ((newHourI > startHourI)
                | (newHourI == startHourI && newMinuteI > startMinuteI)) {
            newTime = newHourPicker.getSelectedStr() + ":"
                    + newMinutePicker.getSelectedStr();
        } else {
            // Callers must check for the marker string small before using the result as a time.
            newTime = "small";
        }

        return newTime;
    }

}
