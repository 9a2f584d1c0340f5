/*
 * Collects a birth date with year, month and day pickers and submits it through AddBirthdayTask.
 * initPickers fills the years from 1900 to the current year and the months from 01 to 12, and
 * picks a starting year and month. updateDays then builds the day list for that month and chooses
 * a valid day, after which the listeners are attached. The value submitted and saved to AppPrefs
 * is the selectedDate field, which starts as today's date from DateUtil. On result code 1006 it is
 * stored and CompleteThreeActivity opens; on 1007 a toast appears.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AddBirthdayTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.librarycalendar.date.CalendarUtils;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompleteTwoActivity extends BaseActivity implements View.OnClickListener {
    private PickerView yearPick;
    private PickerView monthPick;
    private PickerView dayPick;
    /**
     * Optional preset date in the form year-month-day; when it is empty or does not split into
     * three parts, the pickers start at the current year and month.
     */
    private String initialDate;
    /**
     * Sent by submit and stored as the birthday, starting as today's date; submit uses this field,
     * not getSelectedDate.
     */
    String selectedDate;
    TextView dateText;
    /**
     * Day to reselect after the day list is rebuilt; null means use today's day.
     */
    String selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_two);

        initViews();
        initPickers();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        yearPick = (PickerView) findViewById(R.id.yearPicker);
        monthPick = (PickerView) findViewById(R.id.monthPicker);
        dayPick = (PickerView) findViewById(R.id.dayPicker);
        dateText = (TextView) findViewById(R.id.tv_date);
        selectedDate = DateUtil.getTodayDate();
        dateText.setText(DateUtil.getTodayDate());
        initTitleBar();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("\u51fa\u751f\u65e5\u671f");
        ((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
        TextView tvBBQ = (TextView) findViewById(R.id.tvOperate);
        tvBBQ.setText("\u4e0b\u4e00\u6b65");
        tvBBQ.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initPickers() {

        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();

        // The upper bound calls currentYear again each time the loop condition is checked.
        for (int i = 1900 ; i <= Integer.parseInt(currentYear()) ; i++){
            years.add(String.valueOf(i));
        }

        for (int i = 1; i <= 12; i++) {
            // Zero-padded two-digit strings, matching the "MM" format of currentMonth so that
            // setSelected can find the entry.
            months.add(i < 10 ? "0" + i : "" + i);
        }

        yearPick.setData(years);
        monthPick.setData(months);

        if (TextUtils.isEmpty(initialDate)) {
            yearPick.setSelected(currentYear());
            monthPick.setSelected(currentMonth());
            selectedDay = null;
        } else {
            String[] birthday = initialDate.split("-");
            // A preset without exactly three parts falls back to the current year and month.
            if (birthday.length != 3) {
                yearPick.setSelected(currentYear());
                monthPick.setSelected(currentMonth());
                selectedDay = null;
            } else {
                yearPick.setSelected(birthday[0]);
                monthPick.setSelected(birthday[1]);
                selectedDay = birthday[2];
            }
        }

        // The day list depends on the selected year and month, so it is built only after both are
        // set.
        updateDays();
        setListeners();
    }

    final void updateDays() {

        List<String> days = new ArrayList<>();
        // The count comes from CalendarUtils.getDaysInMonth for the parsed year and month; a
        // string such as "08" parses as 8.
        for (int i = 1; i <= CalendarUtils.getDaysInMonth(Integer.parseInt(yearPick.getSelectedStr()), Integer.parseInt(monthPick.getSelectedStr())); i++) {

            days.add(i < 10 ? "0" + i : "" + i);
        }

        dayPick.setData(days);
        // A previously chosen day is kept if the new month has it. Otherwise today's day is used,
        // and if that lies past the month's end, "01" is used. For example, with today's day "31"
        // and a 30-day month, the list lacks "31", so "01" is selected.
        if (TextUtils.isEmpty(selectedDay))
            selectedDay = currentDay();
        if (!days.contains(selectedDay))
            selectedDay = "01";
        dayPick.setSelected(selectedDay);
    }

    private void setListeners() {
        // The listeners are attached last, after the initial data and selections are in place.
        yearPick.setOnSelectListener(new CompleteTwoHourListener(this));
        monthPick.setOnSelectListener(new CompleteTwoMinuteListener(this));
        dayPick.setOnSelectListener(new CompleteTwoEndTimeListener(this));
    }

    public String getSelectedDate() {
        // Joins the three picker strings; for example "1990", "05" and "07" give "1990-05-07".
        return yearPick.getSelectedStr() + "-" + monthPick.getSelectedStr() + "-" + dayPick.getSelectedStr();
    }

    private String currentYear() {
        // Each of these helpers formats the current time with the default locale and time zone;
        // the nested Date wrapping yields the same instant.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date(new Date(System.currentTimeMillis()).getTime()));
    }

    private String currentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(new Date(System.currentTimeMillis()).getTime()));
    }

    private String currentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(new Date(System.currentTimeMillis()).getTime()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提交出生年月数据
     */
    public void submit() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // With no network a toast is shown and the request is skipped.
            new AddBirthdayTask(this,true,handler,selectedDate).execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                // Stored only after code 1006, so a failed save leaves AppPrefs untouched.
                AppPrefs.setBirthday(selectedDate);
                toActivity(CompleteThreeActivity.class);
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }

    }

    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvOperate:
                submit();
                break;
        }
    }
}
