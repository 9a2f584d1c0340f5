/*
 * Builds a form for a medication reminder. The user enters a medicine name, picks a patient, a
 * contact to remind, a cycle, a dose, a start time and a number of daily times, and can attach
 * pictures. Each picker dialog gets a same-package listener built with this activity and the
 * dialog, and the chosen values sit in package-private fields those listener classes can reach.
 * The chosen count drives updateTimeViews, which keeps timeViews, timeList and the children of
 * timeContainer as parallel lists of equal length. submit validates everything and hands a
 * YytxEntity plus the pictures to MedicineReminderTask2, and handleMessage reacts to codes 1006
 * and 1007.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GridImageAdapter;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.task.MedicineReminderTask2;
import com.lanmemex.android.health.ui.view.AddYytxTimeView;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.ContactSelectDialog;
import com.lanmemex.android.health.ui.view.ContactSourceDialog;
import com.lanmemex.android.health.ui.view.CountPickerDialog;
import com.lanmemex.android.health.ui.view.CycleDialog;
import com.lanmemex.android.health.ui.view.DoseDialog;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the picture grid's callbacks: tapping the add cell opens the gallery, and tapping
 * a picture previews it.
 */
public class AddYytxActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {

    private RecyclerView recyclerView;
    private GridImageAdapter imageAdapter;
    /**
     * Pictures picked for the reminder. The whole list is replaced when a picker result arrives,
     * and it goes both to the grid adapter and to the submit task.
     */
    private List<LocalMedia> selectedMedia;
    private EditText medicineNameEdit;
    TextView remindMeView;
    TextView patientView;
    private SwitchButton remindSwitch;
    private LinearLayout timeContainer;
    TextView cycleView;
    TextView timesView;
    TextView usageView;
    TextView startTimeView;

    /**
     * Cycle choice sent to the task as an int. initPictureList seeds it with 1, and the cycle
     * dialog receives it as a string.
     */
    int cycleType;
    /**
     * Null until the cycle dialog sets it. submit refuses to continue while it is empty.
     */
    String cycleUnit;
    /**
     * Seeded with "1" in initPictureList and passed to the dose dialog as its current type.
     */
    String doseType;
    /**
     * Null until the dose dialog sets it. An empty value blocks submit.
     */
    String doseAmount;

    /**
     * Number of daily dose times chosen. Zero means nothing is chosen yet: submit rejects it and
     * updateTimeViews ignores it.
     */
    int timesCount;

    /**
     * Required by submit. It is set outside the shown methods, while the dialog is prefilled from
     * startTimeView's text instead.
     */
    String startTime;

    //add dynamically
    private List<AddYytxTimeView> timeViews;
    /**
     * Parallel to timeViews: entry i holds the time for row i. Each entry starts with an empty
     * time, which submit rejects.
     */
    private List<YytxTime> timeList;

    /**
     * The literal "我" marks the user as the patient; submit checks for it to set patientType.
     */
    String patientName;
    private String patientPhone;
    /**
     * Stays 0 unless submit sees the patient name "我", which sets it to 1.
     */
    private int patientType;
    String contactName;
    private String contactPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yytx);
        // initViews must run first, because initPictureList attaches the adapter to the
        // recyclerView found there.
        initViews();
        initPictureList();
    }

    private void initViews() {
        initTitleBar();
        recyclerView = findViewById(R.id.recyclerView);
        medicineNameEdit = findViewById(R.id.etYpmc);
        remindMeView = findViewById(R.id.tv_remind_me);
        remindMeView.setOnClickListener(this);
        patientView = findViewById(R.id.tv_patient);
        patientView.setOnClickListener(this);

        remindSwitch = findViewById(R.id.sbTxkg);
        // Reminders start enabled. submit sends 1 when the switch is checked and 0 otherwise.
        remindSwitch.setChecked(true);


        timeContainer = findViewById(R.id.llFycs);
        // Emptying the container makes its child indexes line up with timeViews positions.
        // removeLastTimeView and removeTimeView rely on that when they call removeViewAt.
        timeContainer.removeAllViews();

        cycleView = findViewById(R.id.tvFyzq);
        cycleView.setOnClickListener(this);

        timesView = findViewById(R.id.tvFycs);
        timesView.setOnClickListener(this);

        usageView = findViewById(R.id.tvFyjl);
        usageView.setOnClickListener(this);

        startTimeView = findViewById(R.id.tvKssj);
        startTimeView.setOnClickListener(this);

        findViewById(R.id.tvFinish).setOnClickListener(this);


        medicineNameEdit.requestFocus();
    }

    private void initTitleBar() {
        RelativeLayout backLayout = findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView titleText = findViewById(R.id.tvTitle);
        titleText.setText(getString(R.string.str_add_yytx));
    }

    /**
     * Besides the picture grid, seeds the default cycleType and doseType before any dialog can
     * read them.
     */
    private void initPictureList() {
        cycleType = 1;
        doseType = "1";

        selectedMedia = new ArrayList<>();

        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setList(selectedMedia);
        // Four-column vertical grid for the selected pictures.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Grows or shrinks the rows to match timesCount, working only at the end so existing rows keep
     * their times. For example, going from 1 row to a count of 3 adds rows 1 and 2, and going from
     * 3 rows to a count of 1 removes rows 2 and 1. A count of zero returns early and leaves any
     * rows in place. The lists are created here on first use.
     */
    final void updateTimeViews() {
        if (timesCount == 0) {
            return;
        }
        if (timeViews == null) {
            timeViews = new ArrayList<>();
        }
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        // Already matching, so no row is touched.
        if (timeViews.size() == timesCount) {
            return;
        }
        if (timeViews.size() > timesCount) {
            do {
                removeLastTimeView();
            } while (timeViews.size() > timesCount);
        } else if (timeViews.size() < timesCount) {
            do {
                addTimeView();
            } while (timeViews.size() < timesCount);
        }
    }

    /**
     * The time entry is added before the view. The view's index is the list size before adding, so
     * it equals its own position: with two rows, the new one gets index 2.
     */
    private void addTimeView() {
        timeList.add(new YytxTime("", 0));
        AddYytxTimeView view = new AddYytxTimeView(this, timeViews.size());
        timeViews.add(view);
        timeContainer.addView(view);
    }

    /**
     * Drops the last entry from all three parallel lists so they stay the same length.
     */
    private void removeLastTimeView() {
        int lastIndex = timeViews.size() - 1;
        timeViews.remove(lastIndex);
        timeList.remove(lastIndex);
        timeContainer.removeViewAt(lastIndex);
    }

    /**
     * Removes row index from all three lists and lowers timesCount by one. An index at or past the
     * end, or a null list, changes nothing. When rows remain, each view is renumbered to its new
     * position; removing row 0 of three turns rows 1 and 2 into 0 and 1. The label falls back to
     * the str_qxz text when the count reaches zero.
     */
    public void removeTimeView(int index) {
        if (timeViews == null || timeViews.size() <= index) {
            return;
        }
        timeViews.remove(index);
        timeList.remove(index);
        timeContainer.removeViewAt(index);
        timesCount--;

        if (timesCount == 0) {
            timesView.setText(getString(R.string.str_qxz));
        } else {
            timesView.setText(String.format(getString(R.string.str_fycs_tip), timesCount));
            for (int i = 0; i < timeViews.size(); i++) {
                timeViews.get(i).setIndex(i);
            }
        }

    }

    /**
     * Prefills the picker with the label's current text. As in every dialog helper here, the
     * buttons are looked up on the dialog after show().
     */
    private void showStartTimeDialog() {
        BirthdayDialog startTimePickerDialog = new BirthdayDialog(this, startTimeView.getText().toString());
        startTimePickerDialog.show();
        startTimePickerDialog.setCancelable(true);
        startTimePickerDialog.setCanceledOnTouchOutside(true);
        startTimePickerDialog.findViewById(R.id.btnSure).setOnClickListener(new AddYytxPickerDoneListener(this, startTimePickerDialog));
        startTimePickerDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddYytxCancelClickListener(this, startTimePickerDialog));

    }

    /**
     * Offers two choices: tv_select and tv_wo, each wired to its own listener built with this
     * activity and the dialog.
     */
    public void showPatientDialog() {
        ContactSourceDialog dialog = new ContactSourceDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_select).setOnClickListener(new AddYytxContactsListener(this, dialog));
        dialog.findViewById(R.id.tv_wo).setOnClickListener(new AddYytxSelfNameListener(this, dialog));
    }

    /**
     * Uses the same tv_select and tv_wo ids as showPatientDialog but wires them to different
     * listener classes.
     */
    private void showContactDialog() {
        ContactSelectDialog dialog = new ContactSelectDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_select).setOnClickListener(new AddYytxContactsPickListener(this, dialog));
        dialog.findViewById(R.id.tv_wo).setOnClickListener(new AddYytxSelfSelectListener(this, dialog));
    }

    private void showCycleDialog() {
        // Prefilled with the current cycle type and unit. The unit may still be null here.
        CycleDialog cycleDialog = new CycleDialog(this, String.valueOf(cycleType), cycleUnit);
        cycleDialog.show();
        cycleDialog.setCancelable(true);
        cycleDialog.setCanceledOnTouchOutside(true);
        cycleDialog.findViewById(R.id.btnSure).setOnClickListener(new AddYytxDoneListener(this, cycleDialog));
        cycleDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddYytxDismissOnlyListener(this, cycleDialog));
    }

    private void showTimesDialog() {
        // Prefilled with the current count, which is "0" before any choice.
        CountPickerDialog countPickerDialog = new CountPickerDialog(this, String.valueOf(timesCount));
        countPickerDialog.show();
        countPickerDialog.setCancelable(true);
        countPickerDialog.setCanceledOnTouchOutside(true);
        countPickerDialog.findViewById(R.id.btnSure).setOnClickListener(new AddYytxCountListener(this, countPickerDialog));
        countPickerDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddYytxCancelListener(this, countPickerDialog));
    }

    private void showDoseDialog() {
        // Prefilled with the current dose type and amount. The amount may still be null.
        DoseDialog doseDialog = new DoseDialog(this, String.valueOf(doseType), doseAmount);
        doseDialog.show();
        doseDialog.setCancelable(true);
        doseDialog.setCanceledOnTouchOutside(true);
        doseDialog.findViewById(R.id.btnSure).setOnClickListener(new AddYytxRangeDoneListener(this, doseDialog));
        doseDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddYytxRangeCancelListener(this, doseDialog));
    }

    /**
     * Checks fields in a fixed order: name, patient, start time, cycle, dose, count. The first
     * failure shows its toast and returns, so one tap reports only one problem.
     */
    private void submit() {
        String medicineName = medicineNameEdit.getText().toString();
        if (TextUtils.isEmpty(medicineName)) {
            ToastUtil.showToast("请填写药品名称");
            return;
        }
        if (TextUtils.isEmpty(patientName)) {
            ToastUtil.showToast("请选择服药人");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(cycleUnit)) {
            ToastUtil.showToast("请选择服药周期");
            return;
        }
        if (TextUtils.isEmpty(doseAmount)) {
            ToastUtil.showToast("请选择服药剂量");
            return;
        }
        if (timesCount == 0) {
            ToastUtil.showToast("请选择服药次数");
            return;
        }

        boolean hasException = false;
        // Any row whose time is null or empty blocks the submit. A freshly added row always has an
        // empty time.
        for (YytxTime yytxTime : timeList) {
            if (yytxTime == null || TextUtils.isEmpty(yytxTime.getMedicineTime())) {
                hasException = true;
                break;
            }
        }
        if (hasException) {
            ToastUtil.showToast(getString(R.string.str_wrong_time));
            return;
        }
        // the user is the patient
        if ("我".equals(patientName)) {
            // Otherwise patientType keeps whatever value it already holds.
            patientType = 1;
        }
        // Passes the live timeList and selectedMedia along with the current handler. handleMessage
        // treats a reply of 1006 as success and 1007 as failure. The remind flag is encoded as 1
        // or 0.
        new MedicineReminderTask2(this, true, handler, new YytxEntity(null, null, medicineName, contactName, contactPhone, patientName, patientPhone, patientType, startTime, null, cycleType, cycleUnit, doseType, doseAmount, remindSwitch.isChecked() ? 1 : 0, timeList, null), selectedMedia).submit();
    }

    private void onAddSuccess() {
        ToastUtil.showToast(getString(R.string.str_add_success));
        // Passes the application context, since this activity finishes right after.
        ImageLoaderUtil.updateReminders(getApplicationContext());
        finishWithCleanup();
    }

    /**
     * Returns the live list, not a copy. It is null until updateTimeViews first runs with a
     * nonzero count.
     */
    public List<YytxTime> getTimeList() {
        return timeList;
    }

    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.str_sure_edit_out), getString(R.string.str_sure), getString(R.string.str_cancel));
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.findViewById(R.id.btnSure).setOnClickListener(new AddYytxSelectCancelListener(this, confirmDialog));
        confirmDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddYytxSelectDismissListener(this, confirmDialog));
    }

    /**
     * Deletes the picture selector's cache files before leaving. The transition override comes
     * right after finish() so it applies to this exit.
     */
    final void finishWithCleanup() {
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void doFinish() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tv_patient:
                showPatientDialog();
                break;
            case R.id.tv_remind_me:
                // Request code 1 is handled in onActivityResult as the contact to remind.
                startActivityForResult(new Intent(this, ContactsActivity.class), 1);
                break;
            case R.id.tvFyzq:
                showCycleDialog();
                break;
            case R.id.tvFycs:
                showTimesDialog();
                break;
            case R.id.tvFyjl:
                showDoseDialog();
                break;
            case R.id.tvKssj:
                showStartTimeDialog();
                break;
            case R.id.tvFinish:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    contactName = name;
                    contactPhone = phone;
                    remindMeView.setText(name + "," + phone);
                    break;
                case 2:
                    String patientName = data.getStringExtra("name");
                    String patientPhone = data.getStringExtra("phone");
                    // The locals shadow the fields of the same names, so the fields are reached
                    // through the qualified this.
                    AddYytxActivity.this.patientName = patientName;
                    AddYytxActivity.this.patientPhone = patientPhone;
                    patientView.setText(patientName + "," + patientPhone);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The new list replaces the old one both here and in the adapter, so submit
                    // and preview see the same pictures.
                    selectedMedia = images;
                    imageAdapter.setList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                onAddSuccess();
                break;
            case 1007:
                String info = (String) msg.obj;
                if (TextUtils.isEmpty(info)) {
                    info = getString(R.string.str_add_failed);
                }
                ToastUtil.showToast(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        PictureSelectHelper.openGallery2(this, selectedMedia);
    }

    @Override
    public void onItemClick(int position, View v) {
        PictureSelectHelper.previewPicture(this, selectedMedia, position);
    }

}
