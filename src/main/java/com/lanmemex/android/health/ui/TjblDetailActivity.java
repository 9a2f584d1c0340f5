/*
 * Shows one stored health-examination record so it can be viewed, edited and deleted. At startup
 * the record comes from one of two places: a server fetch keyed by the "id" extra, whose result
 * returns through handleMessage, or a serialized "entity_key" extra. In both cases fillForm then
 * builds the form, with one NewTjbzView per sick entry and two photo grids. Child views, the sick
 * picker, the gallery and the background tasks all report back through onActivityResult or
 * handleMessage, which change the shared blPojo. Saving checks the form and passes blPojo to an
 * upload task, and deleting passes its id to a delete task; both success paths refresh health data
 * and close the screen.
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
import com.lanmemex.android.health.ui.view.NewTjbzView;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for the header and form controls, and also the new-photo
 * grid's add-button and item-click listener.
 */
public class TjblDetailActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {

    /**
     * Request code for the sick picker. onActivityResult uses it to tell a picked Sick apart from
     * gallery results.
     */
    public static final int REQUEST_SICK = 4;

    /**
     * The record being edited, shared by every method here. It stays null until the intent extra
     * or the fetch result sets it, so the methods that read it assume fillForm has already run.
     */
    AddBlPojo blPojo;

    private LinearLayout photoLayout;

    private RecyclerView newPhotoRecycler;
    private RecyclerView oldPhotoRecycler;

    private LinearLayout newPhotoLayout;
    LinearLayout oldPhotoLayout;

    private GridImageUrlAdapter oldPhotoAdapter;
    GridImageAdapter newPhotoAdapter;

    private TextView oldPhotoLabel;

    //体检时间
    TextView dateText;

    //体检医院
    private EditText hospitalEdit;
    private TextView operateText;

    private TextView addSickButton;

    private LinearLayout sickContainer;

    /**
     * Maps each sick entry's 1-based num to its row view. removeSick uses the num reported by a
     * row to find the view to take out of sickContainer.
     */
    private Map<Integer, NewTjbzView> sickViews;

    private TextView typeText;

    /**
     * Photos newly picked in this session, kept apart from the stored URLs in blPojo.getPics().
     * The list is replaced wholesale whenever a gallery result arrives.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Holds the "id" extra. When it is non-null, the record is loaded from the server instead of
     * from the serialized extra.
     */
    private String blId;
    private TextView deleteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjbl_detail);

        initViews();

    }

    private void initViews() {
        typeText = (TextView) findViewById(R.id.tv_hospitalize);

        hospitalEdit = (EditText) findViewById(R.id.et_tjyy);


        dateText = (TextView) findViewById(R.id.tv_tjsj);
        dateText.setOnClickListener(this);


        addSickButton = (TextView) findViewById(R.id.tv_add_sick);
        addSickButton.setOnClickListener(this);

        deleteText = (TextView) findViewById(R.id.tvDelete);
        deleteText.setOnClickListener(this);

        sickContainer = (LinearLayout) findViewById(R.id.llBzContent);

        photoLayout = (LinearLayout) findViewById(R.id.photoLayout);

        oldPhotoLayout = (LinearLayout) findViewById(R.id.llOldPhoto);

        newPhotoLayout = (LinearLayout) findViewById(R.id.llNewPhoto);

        oldPhotoLabel = (TextView) findViewById(R.id.tvOldPhoto);


        oldPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView1);
        newPhotoRecycler = (RecyclerView) findViewById(R.id.recyclerView2);

        initData();
    }

    private void initData() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.rlBack);
        back.setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("详情");


        RelativeLayout operate = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operate.setVisibility(View.VISIBLE);
        operate.setOnClickListener(this);

        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setText("保存");

        // Only one of the two branches supplies blPojo right away; the fetch branch builds the
        // form later, when the result message arrives.
        blId = getIntent().getStringExtra("id");
        if (blId != null) {
            new GetBlDetailTask(handler, blId).sendRequest();
        } else {
            blPojo = (AddBlPojo) getIntent().getSerializableExtra("entity_key");
            fillForm();
        }

    }

    /**
     * Builds the whole form from blPojo. It runs once blPojo is known, either directly from
     * initData or from the fetch-result message.
     */
    private void fillForm() {
        if (blPojo == null) {
            ToastUtil.showToast("数据有误");
        } else {
            typeText.setText(blPojo.getType());
            dateText.setText(blPojo.getDate());
            hospitalEdit.setText(blPojo.getHospital());

            if (sickViews == null) {
                sickViews = new HashMap<>();
            }

            // The entries are renumbered 1..n in list order, and both the entry and its Sick get
            // the same num. This keeps the sickViews keys, the row views and the list entries in
            // step. For example, three entries get nums 1, 2 and 3.
            for (int i = 0; i < blPojo.getSicks().size(); i++) {
                blPojo.getSicks().get(i).getSick().setNum(i + 1);
                blPojo.getSicks().get(i).setNum(i + 1);

                NewTjbzView tjbzView = new NewTjbzView(TjblDetailActivity.this, handler, blPojo.getSicks().get(i), blPojo.getSicks().get(i).getSick());
                sickContainer.addView(tjbzView);

                sickViews.put(i + 1, tjbzView);
            }

            if (getOldPicCount() == 0) {
                photoLayout.setVisibility(View.GONE);
            } else {
                photoLayout.setVisibility(View.VISIBLE);
            }

            // Stored photos are shown by URL in their own grid, apart from the adapter that holds
            // freshly picked local media.
            oldPhotoAdapter = new GridImageUrlAdapter(this, new UrlPhotoClickListener(TjblDetailActivity.this));
            oldPhotoAdapter.setEditable(false);
            oldPhotoAdapter.setList(blPojo.getPics());
            oldPhotoAdapter.setOnItemClickListener(new UrlPhotoDeleteListener(this));

            FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                    4, GridLayoutManager.VERTICAL, false);
            oldPhotoRecycler.setLayoutManager(manager);

            oldPhotoRecycler.setAdapter(oldPhotoAdapter);

            selectedMedia = new ArrayList<>();
            newPhotoAdapter = new GridImageAdapter(this, this);
            newPhotoAdapter.setOnItemClickListener(this);
            // Both grids together are capped at six photos. With 2 stored URLs, at most 4 new ones
            // can be picked; with none stored, 6.
            newPhotoAdapter.setSelectMax(6 - getOldPicCount());
            newPhotoAdapter.setList(selectedMedia);

            FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this,
                    4, GridLayoutManager.VERTICAL, false);
            newPhotoRecycler.setLayoutManager(manager2);

            newPhotoRecycler.setAdapter(newPhotoAdapter);

            // enableEditing runs last and sets photoLayout to VISIBLE unconditionally, so the
            // visibility chosen just above ends up overridden.
            enableEditing();
        }
    }

    /**
     * Makes the date, hospital and stored-photo grid editable and shows the new-photo area. It
     * needs oldPhotoAdapter to exist, so it is only called at the end of fillForm.
     */
    private void enableEditing() {

        dateText.setEnabled(true);
        hospitalEdit.setEnabled(true);

        oldPhotoAdapter.setEditable(true);

        oldPhotoAdapter.notifyDataSetChanged();

        if (getOldPicCount() == 0) {
            oldPhotoLayout.setVisibility(View.GONE);
        }

        oldPhotoLabel.setVisibility(View.VISIBLE);

        newPhotoLayout.setVisibility(View.VISIBLE);

        photoLayout.setVisibility(View.VISIBLE);
    }

    private void showDatePicker() {
        // The dialog opens on the date currently shown. Its confirm and cancel buttons are wired
        // after show(), because findViewById on the dialog needs its content view.
        final BirthdayDialog dialog = new BirthdayDialog(TjblDetailActivity.this, dateText.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View btn_sure = dialog.findViewById(R.id.btnSure);
        btn_sure.setOnClickListener(new SureClickListener2(TjblDetailActivity.this, dialog));
        View btn_cancel = dialog.findViewById(R.id.btnCancel);
        btn_cancel.setOnClickListener(new CancelClickListener2(TjblDetailActivity.this, dialog));
    }

    /**
     * Checks in this order: the record exists, a date was chosen, a hospital was entered, each
     * curing sick has all four cure fields, at least one sick exists, and the network is
     * available. Only then does it copy the form into blPojo and start the upload.
     */
    private void saveRecord() {

        if (blPojo == null) {
            ToastUtil.showToast("数据有误");
            return;
        }

        String examinationDate = dateText.getText().toString();
        String hospital = hospitalEdit.getText().toString();

        // str_qxz is treated as "not chosen", the same as an empty date.
        if (TextUtils.isEmpty(examinationDate) || examinationDate.equals(getString(R.string.str_qxz))) {
            ToastUtil.showToast("请选择体检时间");
        } else if (TextUtils.isEmpty(hospital)) {
            ToastUtil.showToast("请填写体检医院");
        } else {

            List<ExaminationSick> sicks = new ArrayList<>();
            // This copies only the list; the entries are shared with blPojo. Clearing the cure
            // fields below therefore changes blPojo's entries directly.
            sicks.addAll(blPojo.getSicks());

            if (sicks.size() > 0) {

                for (ExaminationSick sick : sicks) {
                    if (sick.isCure()) {
                        // A curing sick needs method, time, type and cured status all non-empty.
                        // The first one that fails stops the save, even if entries before it have
                        // already had their fields cleared.
                        if (!TextUtils.isEmpty(sick.getCureMethod()) && !TextUtils.isEmpty(sick.getCureTime()) && !TextUtils.isEmpty(sick.getCureType()) && !TextUtils.isEmpty(sick.getCured())) {

                        } else {
                            ToastUtil.showToast("请选择治疗方式");
                            return;
                        }
                    } else {
                        sick.setCureMethod("");
                        sick.setCureTime("");
                        sick.setCureType("");
                        sick.setCured("");
                    }
                }

                if (!SystemUtils.isAppNetworkAvailable()) {
                    ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                } else {
                    blPojo.setDate(examinationDate);
                    blPojo.setHospital(hospital);

                    // The current sick list, with any rows added or removed, becomes the list sent
                    // to the server.
                    blPojo.setSickList(blPojo.getSicks());

                    blPojo.setSelectPics(selectedMedia);

                    // Upload and submit run in the task. The result comes back as message 1006 or
                    // 1007 on handler.
                    new AddBlTask(this, true, handler, blPojo).uploadPicsAndSubmit();
                }
            } else {
                ToastUtil.showToast("请选择疾病");
            }
        }
    }

    private void showAddSuccess() {
        ToastUtil.showToast(getString(R.string.str_add_success));

        ImageLoaderUtil.refreshHealthData(getApplicationContext());

        doFinish();
    }

    private void openSickPicker() {
        Intent intent = new Intent();
        intent.setClass(this, DepartmentSickActivity.class);
        startActivityForResult(intent, REQUEST_SICK);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    /**
     * Gives the new sick a number one above the highest existing num, so numbers stay unique after
     * removals. For example, with nums 3 and 1 in either order, nextNum goes 1→4 and stays 4. With
     * an empty list it is 1.
     */
    private void addSick(Sick sick) {
        int nextNum = 1;
        for (ExaminationSick existing : blPojo.getSicks()) {
            if (existing.getNum() >= nextNum) {
                nextNum = existing.getNum() + 1;
            }
        }
        sick.setNum(nextNum);
        NewTjbzView tjbzView = new NewTjbzView(TjblDetailActivity.this, handler, sick);
        sickContainer.addView(tjbzView);

        sickViews.put(nextNum, tjbzView);

        // The list entry keeps only the sick's id and num. Its cure fields are filled in later by
        // updateSickField.
        ExaminationSick examinationSick = new ExaminationSick();
        examinationSick.setSickId(sick.getId());
        examinationSick.setNum(nextNum);

        blPojo.getSicks().add(examinationSick);

    }

    /**
     * Applies one field change reported by a sick row. Every entry whose sickId equals blEntity's
     * id is updated. Type "0" sets cure type, "1" cure method, "2" cure time and "3" cured status.
     * Type "4" with "是" or "否" turns the cure flag on or off, and any other combination changes
     * nothing.
     */
    private void updateSickField(BlEntity blEntity) {
        for (int i = 0; i < blPojo.getSicks().size(); i++) {
            if (blPojo.getSicks().get(i).getSickId().equals(blEntity.getId())) {
                if (blEntity.getType().equals("0")) {
                    blPojo.getSicks().get(i).setCureType(blEntity.getName());
                } else if (blEntity.getType().equals("1")) {
                    blPojo.getSicks().get(i).setCureMethod(blEntity.getName());
                } else if (blEntity.getType().equals("2")) {
                    blPojo.getSicks().get(i).setCureTime(blEntity.getName());
                } else if (blEntity.getType().equals("3")) {
                    blPojo.getSicks().get(i).setCured(blEntity.getName());
                } else if (blEntity.getType().equals("4") && blEntity.getName().equals("是")) {
                    blPojo.getSicks().get(i).setCure(true);
                } else if (blEntity.getType().equals("4") && blEntity.getName().equals("否")) {
                    blPojo.getSicks().get(i).setCure(false);
                }
            }
        }
    }

    /**
     * The int is autoboxed to Integer, so get and remove find the key that addSick or fillForm
     * stored.
     */
    private void removeSick(int num) {
        NewTjbzView sickLayout = sickViews.get(num);
        sickContainer.removeView(sickLayout);
        sickViews.remove(num);

        ExaminationSick examinationSick = new ExaminationSick();
        // Only the first entry with a matching num is removed from blPojo's list.
        for (ExaminationSick sick: blPojo.getSicks()) {
            if (sick.getNum() == num) {
                examinationSick = sick;
                break;
            }
        }

        blPojo.getSicks().remove(examinationSick);
    }


    /**
     * Clears the picture selector's cache directory before finishing. The back button, back press
     * and both success paths all end here.
     */
    private void closeActivity() {
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void doFinish() {
        closeActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                saveRecord();
                break;
            case R.id.tvSave:
                saveRecord();
                break;
            case R.id.tv_tjsj:
                showDatePicker();
                break;
            case R.id.tv_add_sick:
                openSickPicker();
                break;
            case R.id.tvDelete:
                confirmDelete();
                break;
            default:
                break;
        }
    }


    /**
     * Sends blPojo's id to the delete task. The result comes back as message 10033 or 10034, so
     * blPojo must already be loaded.
     */
    final void deleteRecord() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            DeleteHistoryTask task = new DeleteHistoryTask(this, true, handler, blPojo.getId());
            task.execute();
        }
    }

    private void showDeleteSuccess() {
        ToastUtil.showToast(getString(R.string.str_delete_success));

        ImageLoaderUtil.refreshHealthData(getApplicationContext());

        doFinish();
    }

    private void confirmDelete() {
        // The buttons are looked up in the dialog after show() and get listeners that hold this
        // activity and the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.str_sure_delete_bl), getString(R.string.str_sure), getString(R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View btn_sure = dialog.findViewById(R.id.btnSure);
        btn_sure.setOnClickListener(new SureDeleteListener(this, dialog));
        View btn_cancel = dialog.findViewById(R.id.btnCancel);
        btn_cancel.setOnClickListener(new CancelDeleteListener(this, dialog));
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
        // Cancelled results are ignored, so backing out of either picker leaves the form as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);

                    // The adapter is given the new list because selectedMedia now points to a
                    // different object.
                    newPhotoAdapter.setList(selectedMedia);
                    newPhotoAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_SICK:
                    // The picker returns its Sick under the same "entity_key" key used to pass a
                    // whole record into this screen.
                    Sick sick = (Sick) data.getSerializableExtra("entity_key");
                    addSick(sick);
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Handles results from the save, delete and fetch tasks, plus field-change and remove
        // events from the sick rows.
        switch (msg.what) {
            case 1006://操作成功
                showAddSuccess();
                break;
            case 1007:
                String message = (String) msg.obj;
                if (TextUtils.isEmpty(message)) {
                    // If the task sends no text, a generic add-failed message is shown.
                    message = getString(R.string.str_add_failed);
                }
                ToastUtil.showToast(message);
                break;
            case 10033://操作成功
                showDeleteSuccess();
                break;
            case 10034:
                ToastUtil.showToast(getString(R.string.str_delete_failed));
                break;

            case 10045:
                // A null fetch result leaves the screen empty, because fillForm never runs.
                AddBlPojo newBlPojo = (AddBlPojo) msg.obj;
                if (newBlPojo != null) {
                    blPojo = newBlPojo;
                    fillForm();
                }
                break;
            case 10183:
                BlEntity blEntity = (BlEntity) msg.obj;
                updateSickField(blEntity);
                break;
            case 10185:
                BlEntity blEntity2 = (BlEntity) msg.obj;
                int num  = blEntity2.getNum();
                removeSick(num);
                break;
            default:
                break;
        }
    }


    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the gallery can show it as already selected, with
        // the same six-photo total limit as the grid.
        PictureSelectHelper.openGalleryWithMax(this, selectedMedia, 6 - getOldPicCount());
    }

    private int getOldPicCount() {
        // A null URL list counts as zero stored photos.
        return blPojo.getPics() == null ? 0 : blPojo.getPics().size();
    }

    @Override
    public void onItemClick(int position, View v) {
        //点击预览图片
        PictureSelectHelper.previewPicture(this, selectedMedia, position);
    }


}
