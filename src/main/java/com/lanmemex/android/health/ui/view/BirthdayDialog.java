/*
 * Bottom-anchored date picker with year, month and day PickerView columns. Years run from 1900 to
 * ten years past the current year, and months from 01 to 12. The day list is rebuilt from the real
 * month length whenever the year or month changes. The initial selection comes from initDate when
 * it parses, otherwise from today, and the result is read back as yyyy-MM-dd through
 * getSelectedDate and its aliases.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择对话框：年、月、日三列，日期格式 yyyy-MM-dd
 */
public class BirthdayDialog extends Dialog implements PickerView.OnSelectListener {

    private String initDate;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private String selectedDay;

    public BirthdayDialog(Context context, String initDate) {
        super(context, R.style.ShopDetailDialogStyle);
        this.initDate = initDate;
        // Runs in the constructor, before onCreate builds the content.
        toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yearPicker = new PickerView(getContext());
        monthPicker = new PickerView(getContext());
        dayPicker = new PickerView(getContext());
        // The pickers are created and laid out before any data is set on them.
        setContentView(pickerPanel(getContext(), yearPicker, monthPicker, dayPicker));

        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        // Years are unpadded, while months are two-digit strings to match the padded month parsed
        // from initDate.
        yearPicker.setData(numbers(1900, thisYear + 10, false));
        monthPicker.setData(numbers(1, 12, true));
        String year = String.valueOf(thisYear);
        String month = twoDigits(today.get(Calendar.MONTH) + 1);
        selectedDay = twoDigits(today.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(initDate)) {
            // Only the year and month parts are checked as digits. The day part is taken as is,
            // and updateDays falls back to 01 when that day is not in the list. With only two
            // parts, today's day is kept.
            String[] parts = initDate.split("-");
            if (parts.length >= 2 && TextUtils.isDigitsOnly(parts[0]) && TextUtils.isDigitsOnly(parts[1])) {
                year = parts[0];
                month = parts[1];
                if (parts.length == 3) {
                    selectedDay = parts[2];
                }
            }
        }
        yearPicker.setSelected(year);
        monthPicker.setSelected(month);
        // The day list depends on the year and month already being selected, so it is built last.
        updateDays();
        // Only the year and month report changes, because only they change the length of the day
        // list.
        yearPicker.setOnSelectListener(this);
        monthPicker.setOnSelectListener(this);
    }

    /**
     * 年或月变了，日的范围跟着变
     */
    @Override
    public void onSelect(String text) {
        // Keeps the current day so it can be reselected in the new month. For example, day 31
        // falls back to 01 after switching to a 30-day month.
        selectedDay = dayPicker.getSelectedStr();
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and date so getActualMaximum depends only on the year and
        // month set here. Calendar months are 0-based, hence the −1. February of a leap year gives
        // 29.
        calendar.clear();
        calendar.set(Integer.parseInt(yearPicker.getSelectedStr()), Integer.parseInt(monthPicker.getSelectedStr()) - 1, 1);
        List<String> days = numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), true);
        dayPicker.setData(days);
        dayPicker.setSelected(days.contains(selectedDay) ? selectedDay : "01");
    }

    public String getSelectedYear() {
        return yearPicker.getSelectedStr();
    }

    public String getSelectedMonth() {
        return monthPicker.getSelectedStr();
    }

    public String getSelectedDate() {
        return getSelectedYear() + "-" + getSelectedMonth() + "-" + dayPicker.getSelectedStr();
    }

    /**
     * getDate, getDateText and getSelectedValue all return the same string as getSelectedDate.
     */
    public String getDate() {
        return getSelectedDate();
    }

    public String getDateText() {
        return getSelectedDate();
    }

    public String getSelectedValue() {
        return getSelectedDate();
    }

    /**
     * 对话框贴底、横向铺满
     */
    static void toBottom(Dialog dialog) {
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen width at the
        // bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 选择器并排一行，下面是取消/确定按钮
     */
    static LinearLayout pickerPanel(Context context, PickerView... pickers) {
        // Each picker gets equal weight across the row and a height of 200dp.
        LinearLayout root = ConfirmDialog.panel(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (PickerView picker : pickers) {
            row.addView(picker, new LinearLayout.LayoutParams(0, ConfirmDialog.dp(context, 200), 1));
        }
        root.addView(row);
        // The button bar receives the confirm label first, then the cancel label.
        root.addView(ConfirmDialog.buttonBar(context, context.getString(R.string.str_sure),
                context.getString(R.string.str_cancel)));
        return root;
    }

    /**
     * @param pad 是否补足两位（01、02…）
     */
    static List<String> numbers(int from, int to, boolean pad) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(pad ? twoDigits(i) : String.valueOf(i));
        }
        return list;
    }

    /**
     * Only values below 10 get a leading zero.
     */
    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
