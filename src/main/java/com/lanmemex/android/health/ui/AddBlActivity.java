/*
 * Lets the user record one outpatient or inpatient course entry (exam time, hospital, symptom,
 * doctor, an illness, optional treatment details and pictures) and submit it through AddBlTask.
 * The "type" intent extra picks the mode, which sets the time label, the title, whether outLayout
 * shows, and the visitType value that is submitted. A single ExaminationSick instance is the
 * shared state: the illness picker result fills its id, and handler messages 10183 and 10184 fill
 * its treatment fields and cure flag. submit checks the fields in a fixed order before it builds
 * an AddBlPojo. The task reports back through handler messages, and message 1006 refreshes health
 * data and closes the screen.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GridImageAdapter;
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.entity.ExaminationSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.task.AddBlTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.TjBzView;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as both GridImageAdapter callbacks, so taps on the add tile
 * and on picture thumbnails are handled here.
 */
public class AddBlActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {
    /**
     * Request code used when opening DepartmentSickActivity; onActivityResult matches it to read
     * the chosen Sick.
     */
    public static final int REQUEST_SICK = 4;
    private TextView hospitalizeText;
    private EditText examHospitalEdit;
    private EditText examSymptomEdit;
    private EditText examDoctorEdit;
    TextView examTimeText;
    TextView cureTimeText;
    private TextView sickText;
    private RecyclerView picRecycler;
    private GridImageAdapter imageAdapter;
    /**
     * Pictures picked so far; onActivityResult replaces the whole list, and submit passes it into
     * AddBlPojo.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * The only illness entry being built; submit wraps it in a one-element list, so every field
     * set on it before submit is sent.
     */
    private ExaminationSick examinationSick;
    private LinearLayout bzContainer;
    private TextView timeLabel;
    private LinearLayout outLayout;
    /**
     * Set once in initViews from the intent, then reused for the title, hospitalizeText and the
     * submitted pojo.
     */
    private String visitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bl);

        // Order matters: initPicker reads hospitalizeText, visitType and picRecycler, which
        // initViews sets first.
        initViews();
        initPicker();
    }

    private void initViews() {
        outLayout = (LinearLayout) findViewById(R.id.ll_out);
        timeLabel = (TextView) findViewById(R.id.tv_time);
        // Only "0" selects outpatient mode; any other value, including a missing extra (null),
        // selects inpatient mode.
        String type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            visitType = "门诊";
            timeLabel.setText("就医时间");
            outLayout.setVisibility(View.GONE);
        } else {
            visitType = "住院";
            timeLabel.setText("住院时间");
            outLayout.setVisibility(View.VISIBLE);
        }
        // Called after visitType is set because the title is built from it, e.g. type "0" gives
        // "添加门诊病程".
        initTitle();
        hospitalizeText = (TextView) findViewById(R.id.tv_hospitalize);
        examHospitalEdit = (EditText) findViewById(R.id.et_tjyy);
        examSymptomEdit = (EditText) findViewById(R.id.et_tjzz);
        examDoctorEdit = (EditText) findViewById(R.id.et_tjys);
        examTimeText = (TextView) findViewById(R.id.tv_tjsj);
        examTimeText.setOnClickListener(this);
        sickText = (TextView) findViewById(R.id.tv_sick);
        sickText.setOnClickListener(this);
        cureTimeText = (TextView) findViewById(R.id.tv_cysj);
        cureTimeText.setOnClickListener(this);
        picRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        bzContainer = (LinearLayout) findViewById(R.id.llBzContent);
        // Clearing first leaves exactly one TjBzView in the container, even if the layout already
        // held views.
        bzContainer.removeAllViews();
        TextView submitButton = (TextView) findViewById(R.id.tvSave);
        submitButton.setOnClickListener(this);
        // The view gets the activity handler, so anything it posts goes through handleMessage
        // below.
        TjBzView bzView = new TjBzView(this, handler, true);
        bzContainer.addView(bzView);
    }

    private void initTitle() {
        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rlBack);
        btnBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("添加" + visitType + "病程");
    }

    private void initPicker() {
        hospitalizeText.setText(visitType);
        examinationSick = new ExaminationSick();
        selectedMedia = new ArrayList<>();
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setList(selectedMedia);
        // Four columns, laid out vertically.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        picRecycler.setLayoutManager(gridLayoutManager);
        picRecycler.setAdapter(imageAdapter);
    }

    private void showExamTimeDialog() {
        // The picker starts from whatever examTimeText shows now, which may still be the
        // placeholder.
        BirthdayDialog birthdayDialog = new BirthdayDialog(this, examTimeText.getText().toString());
        birthdayDialog.show();
        birthdayDialog.setCancelable(true);
        birthdayDialog.setCanceledOnTouchOutside(true);
        View confirmView = birthdayDialog.findViewById(R.id.btnSure);
        confirmView.setOnClickListener(new AddBlConfirmListener(this, birthdayDialog));
        View cancelView = birthdayDialog.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(new AddBlCancelListener(this, birthdayDialog));
    }

    private void showCureTimeDialog() {
        // Also starts from examTimeText's current text; only the confirm and cancel listener
        // classes differ from the exam-time dialog.
        BirthdayDialog birthdayDialog = new BirthdayDialog(this, examTimeText.getText().toString());
        birthdayDialog.show();
        birthdayDialog.setCancelable(true);
        birthdayDialog.setCanceledOnTouchOutside(true);
        View confirmView = birthdayDialog.findViewById(R.id.btnSure);
        confirmView.setOnClickListener(new AddBlConfirmListener2(this, birthdayDialog));
        View cancelView = birthdayDialog.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(new AddBlDismissListener(this, birthdayDialog));
    }

    /**
     * Checks run in a fixed order: exam time, hospital, symptom, illness, treatment details, then
     * network. The first failure shows a toast and stops. The doctor field and the cure time are
     * optional.
     */
    private void submit() {
        String examTime = examTimeText.getText().toString();
        String examDoctor = examDoctorEdit.getText().toString();
        String examHospital = examHospitalEdit.getText().toString();
        String examSymptom = examSymptomEdit.getText().toString();
        String cureTime = cureTimeText.getText().toString();
        // An unpicked cure time still shows the placeholder "请选择"; it is turned into an empty
        // string so the placeholder is never sent.
        if ("请选择".equals(cureTime)) {
            cureTime = "";
        }
        // The list is built before validation but holds a reference, so the clearing of treatment
        // fields below still shows up in what is sent.
        List<ExaminationSick> examinationSicks = new ArrayList<>();
        examinationSicks.add(examinationSick);
        // The exam time counts as unset when it is empty or equal to the R.string.str_qxz text.
        if (TextUtils.isEmpty(examTime) || examTime.equals(getString(R.string.str_qxz))) {
            ToastUtil.showToast("请选择体检时间");
        } else if (TextUtils.isEmpty(examHospital)) {
            ToastUtil.showToast("请填写体检医院");
        } else if (TextUtils.isEmpty(examSymptom)) {
            ToastUtil.showToast("请填写体检症状");
        } else if (TextUtils.isEmpty(examinationSick.getSickId())) {
            ToastUtil.showToast("请选择疾病");
        } else {
            // With the cure flag on, all four treatment fields are required. With it off, they are
            // blanked so values picked earlier are not sent. Example: the user picks a method,
            // then message 10184 arrives with "0", so isCure() is false and the method becomes "".
            if (examinationSick.isCure()) {
                if (TextUtils.isEmpty(examinationSick.getCureMethod()) || TextUtils.isEmpty(examinationSick.getCureTime()) || TextUtils.isEmpty(examinationSick.getCureType()) || TextUtils.isEmpty(examinationSick.getCured())) {
                    ToastUtil.showToast("请完善治疗方式");
                    return;
                }
            } else {
                examinationSick.setCureMethod("");
                examinationSick.setCureTime("");
                examinationSick.setCureType("");
                examinationSick.setCured("");
            }
            // The network is checked only after every field passes.
            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            } else {
                // The fourth argument is always an empty string. selectedMedia is passed as it is
                // at this moment.
                AddBlPojo pojo = new AddBlPojo(examTime, examDoctor, examHospital, "", selectedMedia, examinationSicks, examSymptom, visitType, cureTime);
                // Uploads the pictures and then the record; the outcome comes back as handler
                // message 1006 or 1007.
                new AddBlTask(this, true, handler, pojo).uploadPicsAndSubmit();
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent so the caller can react, refreshes the shared health
     * data, then clears the picture cache and closes.
     */
    private void onAddSuccess() {
        ToastUtil.showToast(getString(R.string.str_add_success));
        setResult(RESULT_OK, new Intent());
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        clearAndFinish();
    }

    /**
     * The type selects which treatment field the name fills: "0" cure type, "1" cure method, "2"
     * cure time, "3" cured. Any other type changes nothing.
     */
    private void applyCureItem(BlEntity blEntity) {
        if (blEntity.getType().equals("0")) {
            examinationSick.setCureType(blEntity.getName());
        } else if (blEntity.getType().equals("1")) {
            examinationSick.setCureMethod(blEntity.getName());
        } else if (blEntity.getType().equals("2")) {
            examinationSick.setCureTime(blEntity.getName());
        } else if (blEntity.getType().equals("3")) {
            examinationSick.setCured(blEntity.getName());
        }
    }

    /**
     * The result arrives in onActivityResult under REQUEST_SICK.
     */
    private void openSickSelector() {
        Intent intent = new Intent();
        intent.setClass(this, DepartmentSickActivity.class);
        startActivityForResult(intent, REQUEST_SICK);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    /**
     * Confirmation shown before leaving the page. The sure button goes to AddBlCancelListener2 and
     * the cancel button to AddBlDismissListener2.
     */
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.str_sure_edit_out), getString(R.string.str_sure), getString(R.string.str_cancel));
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        View confirmView = confirmDialog.findViewById(R.id.btnSure);
        confirmView.setOnClickListener(new AddBlCancelListener2(this, confirmDialog));
        View cancelView = confirmDialog.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(new AddBlDismissListener2(this, confirmDialog));
    }

    /**
     * Shows the name with the department in brackets, e.g. name "A" and department "B" display as
     * "A(B)". Only the id is stored for submit.
     */
    private void onSickSelected(Sick sick) {
        sickText.setText(sick.getName() + "(" + sick.getDeptName() + ")");
        examinationSick.setSickId(sick.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes the picture selector's cache directory before finishing, then slides the page out to
     * the right.
     */
    final void clearAndFinish() {
        // 清空图片缓存
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void doFinish() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvSave:
                submit();
                break;
            case R.id.tv_tjsj:
                showExamTimeDialog();
                break;
            case R.id.tv_cysj:
                showCureTimeDialog();
                break;
            case R.id.tv_sick:
                openSickSelector();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so an earlier illness or picture choice stays
        // in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SICK:
                    Sick sick = (Sick) data.getSerializableExtra("entity_key");
                    onSickSelected(sick);
                    break;
                // Request code 188 is read as a PictureSelector multi-selection result.
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The adapter is given the new list because the old reference it held has just
                    // been replaced.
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
                String tip = (String) msg.obj;
                ToastUtil.showToast(TextUtils.isEmpty(tip) ? getString(R.string.str_add_failed) : tip);
                break;
            case 10183:
                applyCureItem((BlEntity) msg.obj);
                break;
            case 10184:
                // "0" turns the cure flag off and any other value turns it on; submit uses the
                // flag to require or clear the treatment fields.
                if (msg.obj.equals("0")) {
                    examinationSick.setCure(false);
                } else {
                    examinationSick.setCure(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        // Opens the gallery with the current selection; the new choice returns through
        // onActivityResult with code 188.
        PictureSelectHelper.openGallery2(this, selectedMedia);
    }

    @Override
    public void onItemClick(int position, View v) {
        // Previews the selected pictures starting at the tapped position.
        PictureSelectHelper.previewPicture(this, selectedMedia, position);
    }
}
