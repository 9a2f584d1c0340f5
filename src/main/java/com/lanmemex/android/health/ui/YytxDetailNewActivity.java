/*
 * Shows one medication reminder fetched by id, lets the user switch it into edit mode, and then
 * uploads the changes or deletes the reminder. onCreate binds the views and starts YytxDetailTask
 * with the shared handler. handleMessage stores the response in remindDetail, and showDetail then
 * builds the two photo grids and fills the fields. The title-bar label doubles as the edit-mode
 * flag, so the first tap on it enters edit mode and the second calls saveEdit. Dialog listeners
 * and onActivityResult update the held field values, which saveEdit packs into an
 * UpdateYytxDetailBean. timeList, timeDetailViews and the children of timesContainer are kept
 * parallel by index.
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
import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.entity.RemindDetailResponse;
import com.lanmemex.android.health.entity.UpdateYytxDetailBean;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.task.DeleteYytxTask;
import com.lanmemex.android.health.task.UploadYytxTask;
import com.lanmemex.android.health.task.YytxDetailTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.ContactSelectDialog;
import com.lanmemex.android.health.ui.view.ContactSourceDialog;
import com.lanmemex.android.health.ui.view.CountPickerDialog;
import com.lanmemex.android.health.ui.view.CycleDialog;
import com.lanmemex.android.health.ui.view.DoseDialog;
import com.lanmemex.android.health.ui.view.YytxTimeDetailView;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title bar and every tappable field, and as the add-picture
 * and item-click callback for the grid of newly chosen photos.
 */
public class YytxDetailNewActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {

    private TextView operateText;
    private EditText medicineNameEdit;
    TextView takerText;
    TextView remindText;
    TextView cycleText;
    TextView timesCountText;
    TextView amountText;
    TextView startTimeText;
    private LinearLayout timesContainer;
    private LinearLayout photoLayout;
    LinearLayout oldPhotoLayout;
    private LinearLayout newPhotoLayout;
    private TextView oldPhotoText;
    private RecyclerView oldPhotoRecycler;
    private RecyclerView newPhotoRecycler;

    /**
     * Read from the "userRemindId" intent extra; the same id is used to load, update and delete
     * the reminder.
     */
    private String remindId;
    /**
     * Shown joined with medicineUnit in amountText, so a number "2" followed by its unit string
     * displays as "2" plus that unit.
     */
    String medicineNum;
    String medicineUnit;
    String takerName;
    private String takerPhone;
    String remindName;
    private String remindPhone;
    String cycleUnit;
    /**
     * Displayed as cycleNum followed by cycleUnit; for example 3 and a unit string give "3" plus
     * that unit in cycleText.
     */
    int cycleNum;
    /**
     * Stays 0 unless saveEdit finds that takerName is the literal 我, in which case it becomes 1
     * before the bean is built.
     */
    private int takerSelf;
    /**
     * Number of dose times; syncTimeViews grows or shrinks the time rows to match it, and saveEdit
     * rejects a value of 0.
     */
    int timesCount;
    String createTime;

    /**
     * Holds the same entries, by index, as timeDetailViews and the children of timesContainer;
     * every add or remove must touch all three.
     */
    private List<YytxTime> timeList;
    private List<YytxTimeDetailView> timeDetailViews;

    /**
     * Set only when the load result arrives; enterEditMode, saveEdit and onAddPicClick read its
     * picture list, so they require the load to have finished.
     */
    private RemindDetailResponse remindDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yytx_detail_new);
        initViews();
        // Runs after initViews because the result handled in handleMessage fills the views bound
        // there.
        loadRemindDetail();
    }

    private void initViews() {
        initTitleBar();
        medicineNameEdit = (EditText) findViewById(R.id.etYpmc);
        takerText = (TextView) findViewById(R.id.tvFyr);
        takerText.setOnClickListener(this);
        remindText = (TextView) findViewById(R.id.tv_remind_me);
        remindText.setOnClickListener(this);
        cycleText = (TextView) findViewById(R.id.tvFyzq);
        cycleText.setOnClickListener(this);
        timesCountText = (TextView) findViewById(R.id.tvFycs);
        timesCountText.setOnClickListener(this);
        timesContainer = (LinearLayout) findViewById(R.id.llFycsContent);
        amountText = (TextView) findViewById(R.id.tvFyjl);
        startTimeText = (TextView) findViewById(R.id.tvKssj);
        startTimeText.setOnClickListener(this);


        photoLayout = (LinearLayout) findViewById(R.id.photoLayout);
        oldPhotoLayout = (LinearLayout) findViewById(R.id.llOldPhoto);
        newPhotoLayout = (LinearLayout) findViewById(R.id.llNewPhoto);
        oldPhotoText = (TextView)findViewById(R.id.tvOldPhoto);
        oldPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView1);
        newPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView2);
        amountText.setOnClickListener(this);
        TextView delete = (TextView)findViewById(R.id.tvDelete);
        delete.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.rlBack);
        back.setOnClickListener(this);
        RelativeLayout operate = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operate.setVisibility(View.VISIBLE);
        operate.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(getString(R.string.str_yytx_detail));
        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setText(getString(R.string.str_edit));
    }

    private void loadRemindDetail() {
        Intent intent = getIntent();
        remindId = intent.getStringExtra("userRemindId");
        // When offline, only a toast is shown and no request is sent, so the page stays unfilled.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // An empty or missing id sends no request.
            if (!TextUtils.isEmpty(remindId)) {
                new YytxDetailTask(handler, remindId).execute();
            }
        }
    }

    private void showDetail(RemindDetailResponse response) {
        // Grid of photos already stored on the reminder; it starts read-only and is made editable
        // in enterEditMode.
        oldAdapter = new GridImageUrlAdapter(this, new YytxDetailPicsChangedCallback(this, response));
        oldAdapter.setEditable(false);
        oldAdapter.setList(response.getMedicinePics());
        oldAdapter.setOnItemClickListener(new YytxDetailPicItemClickListener(this, response));
        FullyGridLayoutManager oldManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        oldPhotoRecycler.setLayoutManager(oldManager);
        oldPhotoRecycler.setAdapter(oldAdapter);

        // Starts empty; newAdapter shows this list until onActivityResult replaces it with the
        // picker's result.
        selectedMedia = new ArrayList<>();
        newAdapter = new GridImageAdapter(this, this);
        newAdapter.setOnItemClickListener(this);
        // Caps the combined photo count at six; for example 2 stored photos leave room for 4 new
        // ones.
        newAdapter.setSelectMax(6-response.getMedicinePics().size());
        newAdapter.setList(selectedMedia);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        newPhotoRecycler.setLayoutManager(manager);
        newPhotoRecycler.setAdapter(newAdapter);

        // Makes the name field non-focusable so the page opens read-only.
        exitEditMode();
        fillDetail(response);
    }

    private GridImageUrlAdapter oldAdapter;
    GridImageAdapter newAdapter;
    private List<LocalMedia> selectedMedia;

    private void fillDetail(RemindDetailResponse detail) {
        cycleNum = detail.getCycleNum();
        cycleUnit = detail.getCycleUnit();
        medicineNum = detail.getMedicineNum();
        medicineUnit = detail.getMedicineUnit();
        takerName = detail.getUname();
        takerPhone = detail.getUnameTell();
        remindName = detail.getRemindName();
        remindPhone = detail.getRemindTell();
        // timesCount changes only when the response has times; otherwise the previous value is
        // kept.
        if (detail.getMedicineTimes() != null && detail.getMedicineTimes().size() > 0) {
            timesCount = detail.getMedicineTimes().size();
        }
        createTime = detail.getCreateTime();

        medicineNameEdit.setText(detail.getMedicineName());
        takerText.setText(detail.getUname());
        // The literal 我 is shown alone; any other name is shown as "name,phone", and an empty name
        // or the string "null" shows the literal 无.
        if ("我".equals(detail.getRemindName())) {
            remindText.setText(remindName);
        } else {
            if (!TextUtils.isEmpty(remindName) && !remindName.equals("null")) {
                remindText.setText(remindName + "," + remindPhone);
            } else {
                remindText.setText("无");
            }
        }
        cycleText.setText(cycleNum + cycleUnit);
        // Fills the count into the str_fycs_tip format string.
        timesCountText.setText(String.format(getString(R.string.str_fycs_tip), timesCount));
        amountText.setText(medicineNum + medicineUnit);
        startTimeText.setText(createTime);

        // With no stored photos the whole photo section is hidden in view mode; enterEditMode
        // shows it again.
        if (detail.getMedicinePics().size() == 0) {
            photoLayout.setVisibility(View.GONE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
        }

        // Rebuilds the rows from scratch, passing each row its position i so it can later report
        // that index to removeTime.
        timesContainer.removeAllViews();
        timeDetailViews = new ArrayList<YytxTimeDetailView>();
        timeList = new ArrayList<YytxTime>();
        if (detail.getMedicineTimes() != null && detail.getMedicineTimes().size() != 0) {
            for (int i = 0; i < detail.getMedicineTimes().size(); i++) {
                String selected = detail.getMedicineTimes().get(i);
                YytxTime time = new YytxTime(selected, 0);
                if (time != null) {
                    timeList.add(time);
                    YytxTimeDetailView timeDetailView = new YytxTimeDetailView(this, time, i);
                    timeDetailViews.add(timeDetailView);
                    timesContainer.addView(timeDetailView);
                }

            }
        }

    }

    /**
     * Makes the name field editable and switches the photo grids into their editing layout.
     */
    private void enterEditMode() {
        medicineNameEdit.setFocusable(true);
        medicineNameEdit.setFocusableInTouchMode(true);
        medicineNameEdit.requestFocus();


        // notifyDataSetChanged makes the already bound grid redraw in its editable state.
        oldAdapter.setEditable(true);
        oldAdapter.notifyDataSetChanged();
        // With no stored photos only the old-photo block is hidden, while the new-photo block and
        // the outer section are shown so photos can be added.
        if (remindDetail.getMedicinePics().size()==0) {
            oldPhotoLayout.setVisibility(View.GONE);
        }
        oldPhotoText.setVisibility(View.VISIBLE);
        newPhotoLayout.setVisibility(View.VISIBLE);

        photoLayout.setVisibility(View.VISIBLE);

    }

    private void exitEditMode() {
        SystemUtils.hideKeyboard(this, medicineNameEdit);
        medicineNameEdit.setFocusable(false);
        medicineNameEdit.setFocusableInTouchMode(false);
        medicineNameEdit.clearFocus();
    }

    /**
     * No separate flag is kept: the mode is read from the title-bar label, so any other label than
     * str_edit counts as edit mode.
     */
    public boolean isEditMode() {
        return !operateText.getText().toString().equals(getString(R.string.str_edit));
    }

    /**
     * Returns true regardless of mode.
     */
    public boolean canEditPhotos() {
        return true;
    }


    /**
     * Removes the row at index from all three parallel structures and renumbers the rest through
     * updateIndex, so later removals use current positions. For example, removing index 1 from
     * rows 0, 1, 2 turns the old row 2 into row 1. An index past the end is ignored, and reaching
     * zero rows shows the str_qxz text.
     */
    public void removeTime(int index) {
        if (timeDetailViews != null && timeDetailViews.size() > index) {
            timeDetailViews.remove(index);
            timeList.remove(index);
            timesContainer.removeViewAt(index);
            timesCount--;
            if (timesCount == 0) {
                timesCountText.setText(getString(R.string.str_qxz));
            } else {
                timesCountText.setText(String.format(getString(R.string.str_fycs_tip), timesCount));
                for (int i = 0; i < timeDetailViews.size(); i++) {
                    YytxTimeDetailView view = timeDetailViews.get(i);
                    view.updateIndex(i);
                }
            }
        }
    }

    /**
     * Validates and uploads the edits. Name, start time, cycle unit, dose unit and a nonzero count
     * are required, plus at least one photo, either already stored or newly chosen.
     */
    private void saveEdit() {

        String medicineName = medicineNameEdit.getText().toString();
        if (TextUtils.isEmpty(medicineName) || TextUtils.isEmpty(createTime) || TextUtils.isEmpty(cycleUnit) || TextUtils.isEmpty(medicineUnit) || timesCount == 0 || (remindDetail.getMedicinePics().size() == 0 && (selectedMedia == null || selectedMedia.size() == 0))) {
            ToastUtil.showToast(getString(R.string.str_not_full));
        } else {
            if ("我".equals(takerName)) {
                takerSelf = 1;
            }
            // Collects the time strings in row order for the bean.
            List<String> medicineTimes = new ArrayList<String>();
            for (YytxTime time : timeList) {
                medicineTimes.add(time.getMedicineTime());
            }
            // The stored picture list goes into the bean while newly chosen media are passed
            // separately to UploadYytxTask; the result comes back through handler.
            UpdateYytxDetailBean bean = new UpdateYytxDetailBean(remindId, medicineName, remindName, remindPhone, takerName, takerPhone, takerSelf, createTime, cycleNum, cycleUnit, medicineNum, medicineUnit, 1, medicineTimes, remindDetail.getMedicinePics());
            new UploadYytxTask(this, true, handler, bean, selectedMedia).execute();
        }
    }

    public List<YytxTime> getTimeList() {
        return timeList;
    }

    @Override
    public void onClick(View view) {
        // Back and delete work in both modes; the field dialogs open only in edit mode.
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                // Changing the label first is what makes isEditMode return true; the next tap on
                // the same button saves instead.
                if (!isEditMode()) {
                    operateText.setText(getString(R.string.str_wc));
                    enterEditMode();
                } else {
                    saveEdit();
                }
                break;
            case R.id.tvFyr:
                if (isEditMode()) {
                    showTakerDialog();
                }
                break;
            case R.id.tv_remind_me:
                if (isEditMode()) {
                    showRemindDialog();
                }
                break;
            case R.id.tvFyzq:
                if (isEditMode()) {
                    showCycleDialog();
                }
                break;
            case R.id.tvFycs:
                if (isEditMode()) {
                    showCountDialog();
                }
                break;
            case R.id.tvFyjl:
                if (isEditMode()) {
                    showAmountDialog();
                }
                break;
            case R.id.tvKssj:
                if (isEditMode()) {
                    showStartTimeDialog();
                }
                break;
            case R.id.tvDelete:
                confirmDelete();
                break;
            default:
                break;
        }
    }



    /**
     * Offers picking a contact or choosing the literal self option; each choice is handled by its
     * own listener class holding this activity and the dialog.
     */
    public void showTakerDialog() {
        ContactSourceDialog dialog = new ContactSourceDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_select).setOnClickListener(new YytxDetailContactsSelectClickListener(this, dialog));
        dialog.findViewById(R.id.tv_wo).setOnClickListener(new YytxDetailSelfChoiceClickListener(this, dialog));
    }

    /**
     * Same two-choice dialog as the taker dialog, but with listener classes that target the
     * reminder person.
     */
    private void showRemindDialog() {
        ContactSelectDialog dialog = new ContactSelectDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_select).setOnClickListener(new YytxDetailContactsClickListener(this, dialog));
        dialog.findViewById(R.id.tv_wo).setOnClickListener(new YytxDetailSelfClickListener(this, dialog));
    }

    /**
     * Refreshes reminders through ImageLoaderUtil with the application context, then leaves
     * through closePage.
     */
    private void onSaveSuccess() {
        ToastUtil.showToast(getString(R.string.str_save_success));
        ImageLoaderUtil.updateReminders(getApplicationContext());
        closePage();
    }

    private void showAmountDialog() {
        // Seeds the dialog with the current dose and unit; the confirm listener receives this
        // activity and the dialog.
        DoseDialog dialog = new DoseDialog(this, String.valueOf(medicineNum), medicineUnit);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDetailRepeatConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailRepeatDismissClickListener(this, dialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1: {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                remindName = name;
                remindPhone = phone;
                remindText.setText(name + "," + phone);
                break;
            }
            case 2: {
                final String name = data.getStringExtra("name");
                final String phone = data.getStringExtra("phone");
                takerName = name;
                takerPhone = phone;
                takerText.setText(name + "," + phone);
                break;
            }
            // Replaces selectedMedia with the picker's full result rather than appending, then
            // redraws the new-photo grid.
            case PictureConfig.CHOOSE_REQUEST: {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                newAdapter.setList(selectedMedia);
                newAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10152:
                remindDetail = (RemindDetailResponse) msg.obj;
                if (remindDetail != null) {
                    showDetail(remindDetail);
                }
                break;
            case 1006:
                onSaveSuccess();
                break;
            case 1007:
                ToastUtil.showToast(getString(R.string.str_save_failed));
                break;
            case 10033:
                onDeleteSuccess();
                break;
            case 10034:
                ToastUtil.showToast(getString(R.string.str_delete_failed));
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        // Passes the current selection and the same six-minus-stored limit used for the adapter.
        PictureSelectHelper.openGalleryWithMax(this, selectedMedia, 6-remindDetail.getMedicinePics().size());
    }

    @Override
    public void onItemClick(int position, View v) {
        // Previews within selectedMedia at the tapped position.
        PictureSelectHelper.previewPicture(this, selectedMedia, position);
    }

    /**
     * Clears the picture selector's cache directory before finishing, then plays the slide-out
     * animation. Save success, delete success and a back press in view mode all end here.
     */
    final void closePage() {
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void doFinish() {
        if (isEditMode()) {
            showExitConfirm();
        } else {
            closePage();
        }
    }

    private void onDeleteSuccess() {
        ToastUtil.showToast("删除成功");
        ImageLoaderUtil.updateReminders(getApplicationContext());
        closePage();
    }

    //弹出确定框
    private void confirmDelete() {
        // Built with the delete prompt and the confirm and cancel labels; the confirm button sends
        // the request and closes the dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.str_sure_delete), getString(R.string.str_sure), getString(R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除提醒
                new DeleteYytxTask(YytxDetailNewActivity.this, true, handler, new YytxEntity(remindId, null, null, null, null, null, null, 0, null, null, 0, null, null, null, 0, null, null)).request();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailDismissClickListener(this, dialog));
    }

    /**
     * Asks before leaving edit mode; the confirm and cancel buttons are handled by separate
     * listener classes given this activity and the dialog.
     */
    private void showExitConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.str_sure_edit_out), getString(R.string.str_sure), getString(R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDetailDismissRefreshClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailDismissClickListener(this, dialog));
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showStartTimeDialog() {
        // Seeds the picker with the start time currently displayed.
        BirthdayDialog dialog = new BirthdayDialog(this, startTimeText.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDetailPickerConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailPickerDismissClickListener(this, dialog));
    }


    private void showCycleDialog() {
        // Seeds the dialog with the current cycle number and unit.
        CycleDialog dialog = new CycleDialog(this, String.valueOf(cycleNum), cycleUnit);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDetailTimePickerConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailTimePickerDismissClickListener(this, dialog));
    }

    private void showCountDialog() {
        // Seeds the picker with the current count; syncTimeViews can then bring the row count in
        // line with it.
        CountPickerDialog dialog = new CountPickerDialog(this, String.valueOf(timesCount));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDetailCountConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDetailCountDismissClickListener(this, dialog));
    }

    // Adds or removes time rows until their number matches timesCount
    final void syncTimeViews() {
        // Does nothing when the count is 0. It creates the lists if fillDetail never ran, then
        // trims or pads at the end; for example 2 rows with a count of 4 gets two blank rows, at
        // indexes 2 and 3.
        if (timesCount != 0) {
            if (timeDetailViews == null) {
                timeDetailViews = new ArrayList<YytxTimeDetailView>();
            }
            if (timeList == null) {
                timeList = new ArrayList<YytxTime>();
            }
            if (timeDetailViews.size() != timesCount) {
                if (timeDetailViews.size() > timesCount) {
                    do {
                        removeLastTimeView();
                    } while (timeDetailViews.size() > timesCount);
                } else if (timeDetailViews.size() < timesCount) {
                    do {
                        addTimeView();
                    } while (timeDetailViews.size() < timesCount);
                }
            }
        }
    }

    private void addTimeView() {
        // The new row gets a blank time and an index equal to its position, the size before it is
        // added.
        timeList.add(new YytxTime("", 0));
        YytxTimeDetailView timeDetailView = new YytxTimeDetailView(this, null, timeDetailViews.size());
        timeDetailViews.add(timeDetailView);
        timesContainer.addView(timeDetailView);
    }

    private void removeLastTimeView() {
        // Always drops the last row from all three parallel structures at the same index.
        int index = timeDetailViews.size() - 1;
        timeDetailViews.remove(index);
        timeList.remove(index);
        timesContainer.removeViewAt(index);
    }




}
