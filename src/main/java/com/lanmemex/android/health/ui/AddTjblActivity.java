/*
 * Builds a form for adding an examination record with four inputs: an exam time from a date
 * dialog, a required text field, pictures in a four-column grid, and sick entries returned by
 * DepartmentSickActivity. Each added sick becomes both a NewTjbzView in sickContainer and an
 * ExaminationSick in mList, linked by one running number. Cure choices and removals come back
 * through the shared handler as BlEntity messages. Saving validates everything, then AddBlTask
 * uploads the pictures and submits, replying with message 1006 or 1007. Leaving by either back
 * path first goes through a confirm dialog.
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
import com.lanmemex.android.health.entity.BlEntity;
import com.lanmemex.android.health.entity.ExaminationSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.task.AddBlTask;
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
 * 添加体检病历
 */
public class AddTjblActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener,
        GridImageAdapter.OnPicItemClickListener {

    /**
     * Request code for the sick picker; onActivityResult tells it apart from
     * PictureConfig.CHOOSE_REQUEST in one switch, so the two codes must differ.
     */
    public static final int REQUEST_SICK = 0x04;

    private TextView hospitalizeView;
    private EditText reasonEdit;
    TextView examTimeView;

    private LinearLayout sickContainer;
    private TextView addSickView;

    /**
     * Keyed by the number that addSick also stores in the matching ExaminationSick, so removeSick
     * can find the view to drop; created lazily on the first addSick.
     */
    private Map<Integer, NewTjbzView> sickViews;

    /**
     * Holds one entry per added sick, in the order they were added; submit requires it to be
     * non-empty and sends it as is.
     */
    private List<ExaminationSick> mList;

    /**
     * Only ever incremented, so numbers stay unique after removals: add, add, remove 1, add leaves
     * entries numbered 2 and 3.
     */
    private int mSickNum;

    /**
     * Fixed to the exam kind in initData; it is both shown in hospitalizeView and sent as the
     * record type.
     */
    private String mType;

    /**
     * 图片选择
     */
    private RecyclerView mRecyclerView;
    private GridImageAdapter mGridImageAdapter;
    /**
     * Replaced wholesale by each picker result, so submit and preview always read this field
     * rather than a cached copy.
     */
    private List<LocalMedia> mGridMedias;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views, and initData needs those views,
        // so this order matters.
        setContentView(R.layout.add_tjbl);

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();

        hospitalizeView = (TextView) findViewById(R.id.tv_hospitalize);
        reasonEdit = (EditText) findViewById(R.id.et_tjyy);
        examTimeView = (TextView) findViewById(R.id.tv_tjsj);
        examTimeView.setOnClickListener(this);

        addSickView = (TextView) findViewById(R.id.tv_add_sick);
        addSickView.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sickContainer = (LinearLayout) findViewById(R.id.llBzContent);
        TextView tvSave = (TextView) findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("添加体检病程");
    }

    private void initData() {
        mType = "体检";
        hospitalizeView.setText(mType);
        mGridMedias = new ArrayList<>();
        mList = new ArrayList<>();
        mGridImageAdapter = new GridImageAdapter(this, this);
        mGridImageAdapter.setOnItemClickListener(this);
        mGridImageAdapter.setList(mGridMedias);
        // Four picture columns in a vertical grid.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGridImageAdapter);
    }

    private void showExamTimePicker() {
        // The current label text is handed to the dialog as its starting value, placeholder
        // included.
        BirthdayDialog dialog = new BirthdayDialog(this, examTimeView.getText().toString());
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The button listeners are looked up and set after show().
        dialog.findViewById(R.id.btnSure).setOnClickListener(new AddTjblPickerConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new AddTjblPickerDismissClickListener(this, dialog));
    }

    private void submit() {
        String examTime = examTimeView.getText().toString();
        String reason = reasonEdit.getText().toString();
        // An empty label or the placeholder string both count as no time chosen.
        if (TextUtils.isEmpty(examTime) || examTime.equals(getString(R.string.str_qxz))) {
            ToastUtil.showToast("请选择体检时间");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast("请填写体检医院");
            return;
        }

        // Checks run in order: time, text field, at least one sick, cure details, network. The
        // first failure shows a toast and stops.
        if (mList.size() == 0) {
            ToastUtil.showToast("请选择疾病");
            return;
        } else {
            if(mList.size() > 0){
                for(ExaminationSick entity : mList){
                    // For a sick marked as cured, all four cure fields must be filled. Otherwise
                    // they are cleared to empty strings, so choices made before switching to 否 are
                    // not sent.
                    if(entity.isCure()){
                        if(TextUtils.isEmpty(entity.getCureMethod()) || TextUtils.isEmpty(entity.getCureTime())
                                || TextUtils.isEmpty(entity.getCureType()) || TextUtils.isEmpty(entity.getCured())){
                            ToastUtil.showToast("请选择治疗方式");
                            return;
                        }
                    } else{
                        entity.setCureMethod("");
                        entity.setCureTime("");
                        entity.setCureType("");
                        entity.setCured("");
                    }
                }
            }
        }
        // Checked last, so form errors are reported even when offline.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // The result arrives later in handleMessage, as 1006 or 1007.
        new AddBlTask(this, true, handler, new AddBlPojo(examTime, "", reason,
                "", mGridMedias, mList, "", mType,"")).uploadPicsAndSubmit();

    }

    /**
     * Hands RESULT_OK back to the caller, asks for a health data refresh, then leaves through
     * finishWithCleanup.
     */
    private void onSaveSuccess() {
        ToastUtil.showToast(getString(R.string.str_add_success));
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        finishWithCleanup();
    }



    private void openSickPicker() {
        Intent intent = new Intent();
        intent.setClass(this, DepartmentSickActivity.class);

        startActivityForResult(intent, REQUEST_SICK);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void showExitConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.str_sure_edit_out), getString(R.string.str_sure),
                getString(R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new AddTjblDismissRefreshClickListener(this, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new AddTjblDismissClickListener(this, dialog));
    }

    /**
     * The sick comes from the picker's extra. Pre-increment makes the first number 1. The same
     * number goes on the Sick given to the view and on the ExaminationSick, and removal messages
     * carry that number.
     */
    private void addSick(Sick sick) {
        if (sickViews == null) sickViews = new HashMap<Integer, NewTjbzView>();
        int num = ++mSickNum;
        sick.setNum(num);

        NewTjbzView examSickView = new NewTjbzView(this, handler, sick);
        sickContainer.addView(examSickView);
        sickViews.put(num, examSickView);
        ExaminationSick entity = new ExaminationSick();
        entity.setSickId(sick.getId());
        entity.setNum(num);
        mList.add(entity);
    }

    /**
     * Matches by sick id, not by number, so if one sick was added twice, every entry with that id
     * is updated. Type "0" sets cure type, "1" method, "2" time, "3" cured, and "4" with 是 or 否
     * switches isCure; any other type is ignored. For example, type "2" with name X sets X as the
     * cure time.
     */
    private void updateSickCure(BlEntity entity){
        for(int i = 0; i < mList.size(); i ++){
            if(mList.get(i).getSickId().equals(entity.getId())){
                if(entity.getType().equals("0")){
                    mList.get(i).setCureType(entity.getName());
                } else if(entity.getType().equals("1")){
                    mList.get(i).setCureMethod(entity.getName());
                } else if(entity.getType().equals("2")){
                    mList.get(i).setCureTime(entity.getName());
                } else if(entity.getType().equals("3")){
                    mList.get(i).setCured(entity.getName());
                } else if(entity.getType().equals("4") && entity.getName().equals("是")){
                    mList.get(i).setCure(true);
                } else if(entity.getType().equals("4") && entity.getName().equals("否")){
                    mList.get(i).setCure(false);
                }
            }
        }
    }

    /**
     * The position argument is the sick number from addSick, not a list index; the loop keeps the
     * last entry whose number matches.
     */
    private void removeSick(int position){
        ExaminationSick entity = new ExaminationSick();
        for(ExaminationSick item : mList){
            if(item.getNum() == position){
                entity = item;
            }
        }
        mList.remove(entity);
        NewTjbzView tjbzView = sickViews.get(position);
        sickContainer.removeView(tjbzView);
        sickViews.remove(position);
    }



    /**
     * Clears the picture cache before finishing. The transition is overridden after finish() so it
     * applies to the exit.
     */
    final void finishWithCleanup() {
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * Finishing always asks for confirmation first instead of closing at once.
     */
    @Override
    public void doFinish() {
        showExitConfirm();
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
                showExamTimePicker();
                break;
            case R.id.tv_add_sick:
                openSickPicker();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // System back takes the same confirm path as the title-bar back button.
        doFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_SICK:
                    Sick entity = (Sick) data.getSerializableExtra("entity_key");
                    addSick(entity);
                    break;
                case PictureConfig.CHOOSE_REQUEST:   // 图片选择结果回调
                    // Replaces the list rather than merging, so the grid shows exactly what the
                    // picker returned.
                    mGridMedias = PictureSelector.obtainMultipleResult(data);
                    mGridImageAdapter.setList(mGridMedias);
                    mGridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * 1006 and 1007 answer the save task; 10183 and 10185 carry a BlEntity, sent through the
     * handler that addSick hands to each sick view.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 1006:
              onSaveSuccess();
                break;
            case 1007:
                // TextUtils.isEmpty also treats null as empty, so the generic failure text covers
                // a missing message.
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    ToastUtil.showToast((String) msg.obj);
                } else {
                    ToastUtil.showToast(getString(R.string.str_add_failed));
                }

                break;
            case 10183:
                updateSickCure((BlEntity) msg.obj);
                break;
            case 10185:
                removeSick(((BlEntity) msg.obj).getNum());
                break;
            default:
                break;
        }

    }

    @Override
    public void onAddPicClick() {
        // Passes the current picks along with the request; the result comes back in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelectHelper.openGallery2(this, mGridMedias);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position indexes into mGridMedias, the same list the adapter displays.
        PictureSelectHelper.previewPicture(this, mGridMedias, position);
    }
}
