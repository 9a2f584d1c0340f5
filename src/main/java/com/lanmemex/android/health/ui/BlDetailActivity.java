/*
 * Shows and edits one medical record held in `blPojo`. When the intent has an "id", the record is
 * fetched with `GetBlDetailTask` and arrives as message 10045. Otherwise a serialized `AddBlPojo`
 * is read from the intent, and both paths then fill the form through `fillData`. The form has text
 * fields, a detail view for the first sick entry, a grid of existing photo URLs and a grid of
 * newly picked local photos. The two grids together are capped at 6 pictures. Picker results, sick
 * selection and handler messages 10183/10184 change `blPojo` in place before `submit` sends it
 * with `AddBlTask`. Deletion goes through a confirm dialog and `DeleteHistoryTask`, and results
 * return as handler messages.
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
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.entity.ExaminationSick;
import com.lanmemex.android.health.entity.GetBlDetailTask;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.task.AddBlTask;
import com.lanmemex.android.health.task.DeleteHistoryTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.TjBzDetailView;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BlDetailActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {

    /**
     * Request code for DepartmentSickActivity; its OK result carries a Sick under "entity_key".
     */
    public static final int REQUEST_SICK = 4;

    private TextView placeholderTv;

    TextView examDateTv;
    private TextView hospitalizeTv;
    private TextView sickTv;
    private TextView operateTv;
    private TextView oldPhotoTv;
    TextView outDateTv;

    private EditText symptomEt;
    private EditText hospitalEt;
    private EditText doctorEt;

    private LinearLayout sickContainer;
    LinearLayout oldPhotoLayout;
    private LinearLayout photoLayout;
    private LinearLayout newPhotoLayout;

    private RecyclerView oldPhotoRecycler;
    private RecyclerView newPhotoRecycler;

    /**
     * Created in fillData only when the first sick entry has a sick, and handed the activity's
     * handler.
     */
    TjBzDetailView sickDetailView;
    //已有的网络图片
    private GridImageUrlAdapter oldPhotoAdapter;
    //新选择的图片
    GridImageAdapter newPhotoAdapter;
    /**
     * Each picker result replaces the list rather than appending to it, and the list is attached
     * to blPojo on save.
     */
    private List<LocalMedia> selectedMedia;//选中图片记录

    /**
     * Stays null until the detail arrives when the screen is opened by id. submit, getOldPicCount
     * and requestDelete read it without a null check, so they expect fillData to have run with a
     * record.
     */
    AddBlPojo blPojo;
    /**
     * A non-null id means the record is fetched from the server instead of read from the intent.
     */
    private String blId;

    private LinearLayout outLayout;
    private TextView outDateLabelTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_detail);
        initViews();
    }

    private void initViews() {
        hospitalizeTv = (TextView) findViewById(R.id.tv_hospitalize);
        hospitalEt = (EditText) findViewById(R.id.et_tjyy);
        symptomEt = (EditText) findViewById(R.id.et_tjzz);
        doctorEt = (EditText) findViewById(R.id.et_tjys);
        examDateTv = (TextView) findViewById(R.id.tv_tjsj);
        examDateTv.setOnClickListener(this);
        sickTv = (TextView) findViewById(R.id.tv_sick);
        sickTv.setOnClickListener(this);
        sickContainer = (LinearLayout) findViewById(R.id.llBzContent);
        // Cleared so that the only child is the detail view that fillData adds.
        sickContainer.removeAllViews();

        TextView tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);

        outDateTv = (TextView) findViewById(R.id.tv_cysj);
        outDateTv.setOnClickListener(this);
        photoLayout = (LinearLayout) findViewById(R.id.photoLayout);
        oldPhotoLayout = (LinearLayout) findViewById(R.id.llOldPhoto);
        newPhotoLayout = (LinearLayout) findViewById(R.id.llNewPhoto);
        oldPhotoTv = (TextView) findViewById(R.id.tvOldPhoto);
        oldPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView1);
        newPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView2);

        initTitleAndLoad();
    }

    private void initTitleAndLoad() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);//返回

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("详情");

        RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperateTxt.setVisibility(View.VISIBLE);//保存
        rlOperateTxt.setOnClickListener(this);
        operateTv = (TextView) findViewById(R.id.tvOperate);
        operateTv.setText("保存");

        blId = getIntent().getStringExtra("id");
        // Only one of the two paths runs: a network fetch whose reply reaches fillData via message
        // 10045, or an immediate fill from the intent extra.
        if (blId != null) {

            GetBlDetailTask bt = new GetBlDetailTask(handler, blId);
            bt.sendRequest();
        } else {
            blPojo = (AddBlPojo) getIntent().getSerializableExtra("entity_key");
            fillData();
        }

    }

    private void fillData() {
        // With no record, the form stays empty and neither photo adapter is created.
        if (blPojo == null) {
            ToastUtil.showToast("数据有误");
            return;
        }
        outLayout = (LinearLayout) findViewById(R.id.ll_out);
        outDateLabelTv = (TextView) findViewById(R.id.tv_cysj);

        hospitalizeTv.setText(TextUtils.isEmpty(blPojo.getType()) ? "" : blPojo.getType());
        // Outpatient records hide the block in outLayout; every other type shows it.
        if ("门诊".equals(blPojo.getType())){
            outDateLabelTv.setText("就医时间");
            outLayout.setVisibility(View.GONE);
        }else{
            outDateLabelTv.setText("住院时间");
            outLayout.setVisibility(View.VISIBLE);
        }
        outDateLabelTv.setText(TextUtils.isEmpty(blPojo.getOutDate()) ? "" : blPojo.getOutDate());
        examDateTv.setText(TextUtils.isEmpty(blPojo.getDate()) ? "" : blPojo.getDate());
        hospitalEt.setText(TextUtils.isEmpty(blPojo.getHospital()) ? "" : blPojo.getHospital());
        symptomEt.setText(TextUtils.isEmpty(blPojo.getSymptom()) ? "" : blPojo.getSymptom());
        doctorEt.setText(TextUtils.isEmpty(blPojo.getDoctor()) ? "" : blPojo.getDoctor());
        //附加详情信息只用第一条
        if (blPojo.getSicks() != null && blPojo.getSicks().size() > 0
                && blPojo.getSicks().get(0).getSick() != null) {
            sickTv.setText((TextUtils.isEmpty(blPojo.getSicks().get(0).getSick().getName()) ? "" : blPojo.getSicks().get(0).getSick().getName())
                    + "(" + (blPojo.getSicks().get(0).getSick().getDepartment() == null ? "" : (TextUtils.isEmpty(blPojo.getSicks().get(0).getSick().getDepartment().getName()) ? "" : blPojo.getSicks().get(0).getSick().getDepartment().getName())) +
                    ")");
            sickDetailView = new TjBzDetailView(this, handler, blPojo.getSicks().get(0));
            sickContainer.addView(sickDetailView);
        }
        //如果之前有添加照片
        if (blPojo.getPics() != null && blPojo.getPics().size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setVisibility(View.GONE);
        }

        oldPhotoAdapter = new GridImageUrlAdapter(this, new BlDetailPicsListener(this));
        oldPhotoAdapter.setEditable(false);
        oldPhotoAdapter.setList(blPojo.getPics());
        oldPhotoAdapter.setOnItemClickListener(new BlDetailPicClickListener(this));
        // Both grids use 4 columns.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        oldPhotoRecycler.setLayoutManager(manager1);
        oldPhotoRecycler.setAdapter(oldPhotoAdapter);

        selectedMedia = new ArrayList<>();
        newPhotoAdapter = new GridImageAdapter(this, this);
        newPhotoAdapter.setOnAddPicClickListener(this);
        // Remaining slots for new pictures: with 2 existing pictures, up to 4 more can be picked.
        newPhotoAdapter.setSelectMax(6 - getOldPicCount());
        newPhotoAdapter.setList(selectedMedia);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        newPhotoRecycler.setLayoutManager(manager);
        newPhotoRecycler.setAdapter(newPhotoAdapter);

        setFieldsEditable();
    }

    private void setFieldsEditable() {
        // Turns on editing for the text fields and the sick picker. The existing-photo section is
        // hidden when there are none, and the new-photo section and the whole photo block are
        // always shown.
        examDateTv.setEnabled(true);
        hospitalEt.setEnabled(true);
        symptomEt.setEnabled(true);
        doctorEt.setEnabled(true);
        sickTv.setEnabled(true);

        oldPhotoAdapter.setEditable(true);
        oldPhotoAdapter.notifyDataSetChanged();
        if (getOldPicCount() == 0)
            oldPhotoLayout.setVisibility(View.GONE);
        oldPhotoTv.setVisibility(View.VISIBLE);

        newPhotoLayout.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.VISIBLE);
    }

    private void showExamDatePicker() {
        // The picker opens on the date currently shown; its buttons are handled by separate
        // listener classes.
        final BirthdayDialog dialog = new BirthdayDialog(this, examDateTv.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new BlDetailPickDoneListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new BlDetailPickDismissListener(this, dialog));

    }

    private void submit() {
        final String date = examDateTv.getText().toString();
        final String doctor = doctorEt.getText().toString();
        final String name = hospitalEt.getText().toString();
        final String symptom = symptomEt.getText().toString();
        final String outDate = outDateTv.getText().toString();

        // Validation order: exam date empty or still the "please choose" placeholder, then
        // hospital, then symptom; the doctor may be empty.
        if (TextUtils.isEmpty(date) || date.equals(getString(R.string.str_qxz))) {
            ToastUtil.showToast("请选择体检时间");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写体检医院");
        } else if (TextUtils.isEmpty(symptom)) {
            ToastUtil.showToast("请填写体检症状");
        } else {
            // Uses the first sick entry when there is one, otherwise a blank ExaminationSick.
            ExaminationSick bzDetail = new ExaminationSick();
            if (blPojo.getSicks() != null && blPojo.getSicks().size() > 0) {
                bzDetail = blPojo.getSicks().get(0);
            }
            // When treatment is flagged, all four cure fields must be filled. When it is not, they
            // are blanked so no old cure data is sent.
            if (bzDetail.isCure()) {
                if (TextUtils.isEmpty(bzDetail.getCureMethod()) || TextUtils.isEmpty(bzDetail.getCureTime()) || TextUtils.isEmpty(bzDetail.getCureType()) || TextUtils.isEmpty(bzDetail.getCured())) {
                    ToastUtil.showToast("请完善治疗方式");
                    return;
                }
            } else {
                bzDetail.setCureMethod("");
                bzDetail.setCureTime("");
                bzDetail.setCureType("");
                bzDetail.setCured("");
            }
            //网络检查
            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            } else {
                // Form values are copied into blPojo only after every check passes, so a failed
                // save leaves the record untouched. The result comes back as message 1006 or 1007.
                blPojo.setDate(date);
                blPojo.setDoctor(doctor);
                blPojo.setHospital(name);
                blPojo.setOutDate(outDate);
                blPojo.setSymptom(symptom);
                blPojo.setSickList(blPojo.getSicks());
                blPojo.setSelectPics(selectedMedia);
                final AddBlTask task = new AddBlTask(this, true, handler, blPojo);
                task.uploadPicsAndSubmit();

            }
        }
    }

    private void updateCureInfo(BlEntity entity) {
        // Type "0" sets the cure type, "1" the method, "2" the time and "3" the cured state; other
        // types change nothing. This needs a non-null type and at least one sick entry.
        if (entity.getType().equals("0")) {
            blPojo.getSicks().get(0).setCureType(entity.getName());
        } else if (entity.getType().equals("1")) {
            blPojo.getSicks().get(0).setCureMethod(entity.getName());
        } else if (entity.getType().equals("2")) {
            blPojo.getSicks().get(0).setCureTime(entity.getName());
        } else if (entity.getType().equals("3")) {
            blPojo.getSicks().get(0).setCured(entity.getName());
        }
    }

    private void openSickPicker() {
        Intent intent = new Intent();
        intent.setClass(this, DepartmentSickActivity.class);
        // The chosen sick comes back in onActivityResult under REQUEST_SICK.
        startActivityForResult(intent, REQUEST_SICK);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void exitAndClearCache() {
        // Deletes the picture selector's cache directory before closing the screen.
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    private void onSaveSuccess()
    {
        // Shows a toast, asks ImageLoaderUtil to refresh health data, and closes the screen with
        // the slide-out animation.
        ToastUtil.showToast(getString(R.string.str_reset_success));
        ImageLoaderUtil.refreshHealthData(getApplicationContext());

        doFinish();
    }

    private void setSick(Sick sick) {
        // The label always changes, but the sick id is stored only when a first sick entry exists.
        sickTv.setText(sick.getName() + "(" + sick.getDeptName() + ")");
        if (blPojo.getSicks() != null && blPojo.getSicks().size() > 0) {
            blPojo.getSicks().get(0).setSickId(sick.getId());
        }
    }

    /**
     * Not private, so other classes in the package can call it. It deletes by blPojo.getId(), and
     * the result returns as message 10033 or 10034.
     */
    final void requestDelete() {
        //网络检查
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            final DeleteHistoryTask task = new DeleteHistoryTask(this, true, handler, blPojo.getId());
            task.execute();
        }
    }

    private void onDeleteSuccess()
    {
        ToastUtil.showToast(getString(R.string.str_delete_success));
        ImageLoaderUtil.refreshHealthData(getApplicationContext());

        doFinish();
    }

    private void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.str_sure_delete_bl), getString(R.string.str_sure), getString
                (R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new BlDetailDeleteListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new BlDetailCancelListener(this, dialog));
    }

    private void showOutDateDialog() {
        final BirthdayDialog dialog = new BirthdayDialog(this, examDateTv.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new BlDetailSelectListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new BlDetailCloseListener(this, dialog));

    }


    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SICK:
                    final Sick sick = (Sick) data.getSerializableExtra("entity_key");
                    setSick(sick);
                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    newPhotoAdapter.setList(selectedMedia);
                    newPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tv_tjsj:
                showExamDatePicker();
                break;
            case R.id.tv_cysj:
                showOutDateDialog();
                break;
            case R.id.tv_sick:
                openSickPicker();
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
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1007:
                // A server message is shown when present, otherwise a generic "add failed" text.
                String text1 = (String) msg.obj;
                if (TextUtils.isEmpty(text1)) {
                    text1 = getString(R.string.str_add_failed);
                }
                ToastUtil.showToast(text1);
                break;

            case 1006:
                onSaveSuccess();
                break;

            case 10045:
                // A null result is ignored, and the form stays empty.
                final AddBlPojo  detailPojo = (AddBlPojo) msg.obj;
                if(detailPojo!=null) {
                    blPojo = detailPojo;
                    fillData();
                }
                break;

            case 10183:
                BlEntity entity = (BlEntity) msg.obj;
                updateCureInfo(entity);
                break;

            //是否治疗完毕
            case 10184:
                if (msg.obj.equals("0")) {
                    blPojo.getSicks().get(0).setCure(false);
                } else {
                    blPojo.getSicks().get(0).setCure(true);
                }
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
        // Passes the current selection and the free slots (6 minus existing pictures) to the
        // picker.
        PictureSelectHelper.openGalleryWithMax(this, selectedMedia, (6-getOldPicCount()));
    }

    private int getOldPicCount() {
        // A missing picture list counts as zero.
        return blPojo.getPics() == null ? 0 : blPojo.getPics().size();
    }


    @Override
    public void onItemClick(int position, View v) {
        PictureSelectHelper.previewPicture(this, selectedMedia, position);
    }


}
