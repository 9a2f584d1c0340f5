/*
 * Runs the screen for creating a consultation topic: the user picks a patient, a doctor with a
 * department, an illness duration, an optional diagnosed disease and pictures, then submits.
 * onCreate binds the views and then calls initData, which starts WzrListTask; its patient list
 * comes back through handleMessage (what 1002) and fills in the default patient. Each selection
 * screen reports back through onActivityResult by request code. submit validates the shared fields
 * and starts TopicTask, whose reply arrives as 1006 or 1007. On success it opens ChatActivity,
 * deletes the picture cache and finishes.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.GridImageAdapter;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.KsDoctor;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.task.TopicTask;
import com.lanmemex.android.health.task.WzrListTask;
import com.lanmemex.android.health.ui.view.SickTimeDialog;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建咨询主题Activity
 */
public class AddTopicActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {

    /**
     * Request codes for the patient and disease pickers. Doctor selection uses the literal 101 and
     * the picture selector result uses 188; both are matched in onActivityResult.
     */
    private static final int REQUEST_WZR = 4;
    private static final int REQUEST_SICK = 5;

    private RelativeLayout operateLayout;

    //选择问诊人相关
    private TextView wzrView;
    /**
     * Null until the patient-list task supplies a default or the user picks one. submit refuses to
     * continue while it is null.
     */
    private Wzr selectedWzr;

    //选择病种相关
    private TextView sickView;
    /**
     * Required only when diagnosisSure is "1". It is reset to null whenever "not diagnosed" or
     * "private" is tapped, so a stale disease is not sent.
     */
    private Sick selectedSick;

    //当前选择的科室
    private KsEntity deptEntity;

    //病情标题
    private EditText titleEdit;
    //病情描述
    private EditText descEdit;

    //选中的图片
    private GridImageAdapter picAdapter;
    private RecyclerView picRecyclerView;
    /**
     * Holds the picked images and is shared with picAdapter. The picture-selector result replaces
     * it, and it is passed as is into TopicDetail on submit.
     */
    private List<LocalMedia> selectedPics;

    //选中的医生
    private Doctor doctor;
    private CircleImageView avatarView;
    private RelativeLayout avatarLayout;
    private TextView nameAndDeptView,levelView,hospitalView;
    private RelativeLayout selectDoctorLayout;
    private TextView selectDoctorView;

    RelativeLayout doctorLayout;

    //是否确定患病的按钮和布局
    private RelativeLayout sureLayout;
    private TextView sureView,unsureView;

    //是否公开查看病历
    private TextView seeView,unseeView;

    //ll_Diagnose患病布局
    private LinearLayout diagnoseLayout;
    //患病时长
    TextView hbsc;
    //是否确定患病
    private String diagnosisSure = "0";

    //是否可见
    private String diagnosisVisible="0";
    /**
     * Empty until a duration is chosen in the dialog, whose option listeners receive this
     * activity. submit rejects an empty value with the "choose duration" toast.
     */
    String illnessDuration = "";//患病时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews, and initViews before initData, because
        // initData uses picRecyclerView and refreshDoctorInfo writes into views bound in
        // initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_topic);
        initViews();
        initData();
    }

    /**
     * Binds the form views and registers this activity as their click listener. The description
     * box also gets a touch listener so it can scroll inside its scrolling parent.
     */
    private void initViews(){
        initTitleBar();
        nameAndDeptView = (TextView)this.findViewById(R.id.tvNameAndKs);
        levelView = (TextView)this.findViewById(R.id.tvLevel);
        titleEdit = (EditText)this.findViewById(R.id.etZxbt);
        picRecyclerView = (RecyclerView)this.findViewById(R.id.recyclerView); //recycler
        doctorLayout = (RelativeLayout)this.findViewById(R.id.rl_doctor);
        hospitalView = (TextView)this.findViewById(R.id.tv_hospital);
        selectDoctorLayout = (RelativeLayout)this.findViewById(R.id.rl_select_doctor);
        descEdit = (EditText)this.findViewById(R.id.etBqms);
        descEdit.setOnTouchListener(this);
        avatarLayout = (RelativeLayout)this.findViewById(R.id.rlAvatar);
        avatarLayout.setOnClickListener(this);
        avatarView = (CircleImageView)this.findViewById(R.id.ivAvatar);
        avatarView.setOnClickListener(this);
        wzrView = (TextView)this.findViewById(R.id.tvWzr);
        wzrView.setOnClickListener(this);
        selectDoctorView = (TextView)this.findViewById(R.id.tvXzzj);
        selectDoctorView.setOnClickListener(this);
        sickView = (TextView)this.findViewById(R.id.tvSick);
        sickView.setOnClickListener(this);

        //患病时长
        hbsc = (TextView) findViewById(R.id.tv_Hbsc);
        RelativeLayout hbscRelative = (RelativeLayout) findViewById(R.id.rl_hbsc);
        hbscRelative.setOnClickListener(this);

        //是否确定患病
        sureLayout = (RelativeLayout) findViewById(R.id.rl_sure);
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
        unsureView = (TextView) findViewById(R.id.tv_unsure);
        unsureView.setOnClickListener(this);

        //是否对所有人公开
        seeView = (TextView) findViewById(R.id.tv_see);
        seeView.setOnClickListener(this);
        unseeView = (TextView) findViewById(R.id.tv_unsee);
        unseeView.setOnClickListener(this);

        //ll_Diagnose患病布局
        diagnoseLayout = (LinearLayout) findViewById(R.id.ll_Diagnose);
    }

    /**
     * The title bar's operate text acts as the submit button. submit disables its clicks, and the
     * task reply re-enables them.
     */
    private void initTitleBar(){
        RelativeLayout backLayout = (RelativeLayout)this.findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        operateLayout = (RelativeLayout)this.findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        TextView titleView = (TextView)this.findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.str_cjzx));
        TextView operateView = (TextView)this.findViewById(R.id.tvOperate);
        operateView.setTextColor(getResources().getColor(R.color.common_main));
        operateView.setText("确定");
    }

    /**
     * Sets up the picture grid over the shared selectedPics list. It reads an optional preselected
     * doctor, starts the patient-list request and draws the doctor area.
     */
    private void initData(){
        selectedPics = new ArrayList<>();
        picAdapter = new GridImageAdapter(this, this);
        picAdapter.setOnItemClickListener(this);
        picAdapter.setList(selectedPics);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,1, false);
        picRecyclerView.setLayoutManager(manager);
        picRecyclerView.setAdapter(picAdapter);
        // The "entity_key" extra may be absent. With a doctor present, the department is built
        // from that doctor's department value; otherwise both stay null and the user must pick a
        // doctor.
        doctor = (Doctor)this.getIntent().getSerializableExtra("entity_key");
        if(doctor==null){
            doctor = null;
            deptEntity = null;
        }else {
            deptEntity = new KsEntity(doctor.getDoctorDept());
        }
        selectedSick = null;
        // The task reports back through handler; a message with what 1002 carries the patient list
        // to setDefaultWzr.
        WzrListTask task = new WzrListTask(handler);
        task.execute();
        // Draws the doctor card right away, so a doctor passed in the Intent is shown before any
        // user action.
        refreshDoctorInfo();
    }


    /**
     * Shows either the doctor card or the "select doctor" prompt, depending on whether doctor is
     * null. Null text fields become empty strings; for example, a null hospital and the department
     * "X" display as " | X".
     */
    private void refreshDoctorInfo(){
        if(doctor != null){
            nameAndDeptView.setText(doctor.getReaName()==null?"":doctor.getReaName());
            levelView.setText(doctor.getProfessionalTitle()==null?"":doctor.getProfessionalTitle());
            String hospital = doctor.getHospitalName()==null?"":doctor.getHospitalName();
            String dept = doctor.getDptName()==null?"":doctor.getDptName();
            hospitalView.setText(hospital+" | "+dept);
            // The remote avatar is loaded only when the application instance exists and a head
            // path is set. Otherwise the default avatar is shown.
            if(RKApplication.app != null&&!TextUtils.isEmpty(doctor.getHeadPath())){
                ImageLoaderUtil.displayImage(doctor.getHeadPath(), avatarView, RKApplication.app.getImageLoader(), RKApplication.app.getDisplayOptions());
            }else {
                avatarView.setImageResource(R.drawable.default_avatar);
            }
            selectDoctorLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.VISIBLE);
        }else {
            nameAndDeptView.setText("");
            levelView.setText("");
            avatarView.setImageResource(R.drawable.default_avatar);
            avatarLayout.setVisibility(View.GONE);
            selectDoctorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns. The order is
     * patient, doctor, description, duration, network, diagnosis choice, then disease. The title
     * is not checked, so it may be sent empty.
     */
    private void submit(){
        String title = titleEdit.getText().toString();
        String desc = descEdit.getText().toString();
        if(selectedWzr == null){
            ToastUtil.showToast("请选择问诊人");
            return;
        }
        if(doctor==null) {
            ToastUtil.showToast("请选择专家");
            return;
        }
        if(TextUtils.isEmpty(desc)){
            ToastUtil.showToast("请填写病情描述");
            return;
        }
        if(TextUtils.isEmpty(illnessDuration)) {
            ToastUtil.showToast("请选择患病时长");
            return;
        }
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // Reached when diagnosisSure is "". That happens after tapping "private", which sets it to
        // "", and then "public", which leaves it unchanged.
        if (diagnosisVisible.equals("1")&&TextUtils.isEmpty(diagnosisSure)) {
            ToastUtil.showToast("请选择是否确诊");
            return;
        }
        // A confirmed diagnosis needs a disease chosen from the disease picker.
        if (diagnosisSure.equals("1")&&selectedSick==null) {
            ToastUtil.showToast("请选择医生诊断");
            return;
        }
        // Blocks repeated taps while the request is in flight; handleMessage restores clickability
        // on both 1006 and 1007.
        operateLayout.setClickable(false);
        // deptEntity is assigned together with doctor, both in initData and on return from doctor
        // selection. When no disease is chosen, its department and id are sent as empty strings.
        TopicDetail topicDetail = new TopicDetail(doctor.getUid(), deptEntity.getId(), title, desc,
                selectedWzr.getId(), selectedSick==null?"":selectedSick.getDeptId(), selectedSick==null?"":selectedSick.getId(), selectedPics);
        // The task posts 1006 with the created TopicDetail or 1007 with an error text to handler.
        TopicTask task = new TopicTask(this,true,handler, topicDetail, diagnosisSure, diagnosisVisible, illnessDuration);
        task.submit();
    }


    /**
     * 点击发送，处理添加成功的结果，如果成功，跳转到聊天界面，否则提示失败原因
     * @param result
     */
    private void handleSubmitResult(TopicDetail result){
        // A null result counts as failure. Otherwise the chat screen is started before this screen
        // is finished, so the new topic opens in place of the form.
        if(result==null){
            ToastUtil.showToast(getString(R.string.str_submit_failed));
        }else {
            jumpToChat(result);
            clearCacheAndFinish();
        }
    }

    /**
     * Opens a one-to-one chat for the new topic, marked "add" under the "chattype" key.
     */
    private void jumpToChat(TopicDetail topicDetail){
        Intent intent = new Intent();
        intent.setClass(this, ChatActivity.class);
        intent.putExtra("zx_content_key", topicDetail);
        intent.putExtra("chattype","add");
        intent.putExtra("type",TIMConversationType.C2C);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in,R.anim.no_move);
    }

    private void previewAvatar(){
        // Dereferences doctor without a null check, so it relies on the avatar being clickable
        // only while a doctor is set.
        PictureSelectHelper.showRemotePhoto(this, doctor.getHeadPath());
    }

    private void openWzrSelect(){
        Intent intent = new Intent();
        intent.setClass(this, MyWzrActivity.class);
        // Sends an empty Wzr when nothing is chosen yet, so the picker always receives a non-null
        // extra.
        Wzr member = selectedWzr == null?new Wzr():selectedWzr;
        intent.putExtra("entity_key", member);
        startActivityForResult(intent, REQUEST_WZR);
        overridePendingTransition(R.anim.right_in,R.anim.no_move);
    }

    private void openDoctorSelect(){
        Intent intent = new Intent();
        intent.setClass(this, SelectDoctorActivity.class);
        // Passes the current department and doctor, either of which may be null. The chosen pair
        // comes back under request code 101.
        intent.putExtra("entity_key", new KsDoctor(deptEntity, doctor));
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.right_in,R.anim.no_move);

    }

    private void openSickSelect(){
        Intent intent = new Intent();
        intent.setClass(this, DepartmentSickActivity.class);
        // The current disease may be null here when none has been chosen yet.
        intent.putExtra("entity_key", selectedSick);
        startActivityForResult(intent, REQUEST_SICK);
        overridePendingTransition(R.anim.right_in,R.anim.no_move);
    }

    private void exitPage(){
        clearCacheAndFinish();
    }

    /**
     * 选择患病时长
     */
    private void showDurationDialog() {
        // The dialog is shown before its child views are looked up. Each of the four options gets
        // its own listener, which receives this activity and the dialog.
        final SickTimeDialog dialog = new SickTimeDialog(AddTopicActivity.this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_one).setOnClickListener(new AddTopicOneWeekClickListener(this,dialog));
        dialog.findViewById(R.id.tv_two).setOnClickListener(new AddTopicThreeMonthsClickListener(this,dialog));
        dialog.findViewById(R.id.tv_three).setOnClickListener(new AddTopicThreeSixMonthsClickListener(this,dialog));
        dialog.findViewById(R.id.tv_four).setOnClickListener(new TopicPeriodSelectListener(this,dialog));
    }


    /**
     * Shared by the back paths and by successful submission, so the picture selector's cache
     * directory is cleared before the screen closes with a slide-out animation.
     */
    private void clearCacheAndFinish(){
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move,R.anim.right_out);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.etBqms://问题描述，当内容可滚动时，自己处理滚动，防止scrollView抢焦点获得滚动效果
                if (canVerticalScroll(descEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void doFinish() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        // Routes each clickable view. The visibility and diagnosis cases also change the state
        // that submit validates.
        switch (v.getId()){
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            case R.id.ivAvatar:
                previewAvatar();
                break;
            case R.id.tvWzr:
                //选择问诊人
                openWzrSelect();
                break;
            case R.id.tvXzzj:
                //选择专家
                openDoctorSelect();
                break;
            case R.id.rlAvatar:
                //专家信息
                openDoctorSelect();
                break;
            case R.id.rl_hbsc:
                //患病时长
                showDurationDialog();
                break;
            case R.id.tv_see:
                //所有人公开
                diagnosisVisible = "1";
                seeView.setSelected(true);
                unseeView.setSelected(false);
                sureLayout.setVisibility(View.VISIBLE);
                diagnoseLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_unsee:
                //自己公开
                diagnosisVisible = "0";
                diagnosisSure = "";
                selectedSick=null;
                sickView.setText("请选择");
                seeView.setSelected(false);
                unseeView.setSelected(true);
                sureView.setSelected(false);
                unsureView.setSelected(false);
                sureLayout.setVisibility(View.GONE);
                diagnoseLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                //确诊
                diagnosisSure = "1";
                sureView.setSelected(true);
                unsureView.setSelected(false);
                diagnoseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_unsure:
                //没确诊
                diagnosisSure = "0";
                selectedSick=null;
                sickView.setText("请选择");
                sureView.setSelected(false);
                unsureView.setSelected(true);
                diagnoseLayout.setVisibility(View.GONE);
                break;
            case R.id.tvSick:
                //选择病种
                openSickSelect();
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
        // Cancelled or failed returns are ignored, and a null extra is skipped, so earlier choices
        // stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Doctor selection replaces the department and the doctor together, then
                    // redraws the card.
                    KsDoctor ksDoctor = (KsDoctor)data.getSerializableExtra("entity_key");
                    if(ksDoctor != null){
                        this.deptEntity = ksDoctor.getKsEntity();
                        this.doctor = ksDoctor.getDoctor();
                        refreshDoctorInfo();
                    }
                    break;
                case REQUEST_SICK:
                    Sick sick = (Sick)data.getSerializableExtra("entity_key");
                    if(sick != null){
                        selectedSick = sick;
                        // Displays the disease as name followed by its department in full-width
                        // brackets, for example "A（B）".
                        sickView.setText(selectedSick.getName()+"（"+selectedSick.getDeptName()+"）");
                    }
                    break;
                case REQUEST_WZR:
                    Wzr wzr = (Wzr)data.getSerializableExtra("entity_key");
                    if(wzr != null){
                        selectedWzr = wzr;
                        wzrView.setText(selectedWzr.getName() + "  " + selectedWzr.getSexStr() + "  " + selectedWzr.getAgeName());
                    }
                    break;
                case 188:
                    // 图片、视频、音频选择结果回调
                    selectedPics = PictureSelector.obtainMultipleResult(data);
                    picAdapter.setList(selectedPics);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1002:
                setDefaultWzr((List<Wzr>)msg.obj);
                break;
            case 1006:
                operateLayout.setClickable(true);
                handleSubmitResult((TopicDetail)msg.obj);
                break;
            case 1007:
                operateLayout.setClickable(true);
                String error = (String)msg.obj;
                if(TextUtils.isEmpty(error)){
                    error = getString(R.string.str_submit_failed);
                }
                ToastUtil.showToast(error);
                break;
        }
    }

    /**
     * Every entry is scanned, so if several are marked default, the last one wins. With none
     * marked, or an empty or null list, selectedWzr is left unchanged.
     */
    public void setDefaultWzr(List<Wzr> memberList){
        if(memberList != null&&memberList.size()>0){
            for(Wzr member : memberList){
                if(member.getIsDefault() == 1){
                    selectedWzr = member;
                    wzrView.setText(selectedWzr.getName() + "  " + selectedWzr.getSexStr() + "  " + selectedWzr.getAgeName());
                }
            }
        }
    }

    @Override
    public void onAddPicClick() {
        // The gallery opens with the current picks, so earlier choices carry into the new
        // selection.
        PictureSelectHelper.openGallery2(this, selectedPics);
    }

    @Override
    public void onItemClick(int position, View v) {
        // Previews the picked images starting at the tapped position in selectedPics.
        PictureSelectHelper.previewPicture(this, selectedPics, position);
    }
}
