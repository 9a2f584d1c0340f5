/*
 * Runs the real-name verification screen: the user types an ID number and real name and fills
 * three photo slots, front, back and handheld. Tapping a slot sets pickType and opens the image
 * picker; onActivityResult uploads the compressed image with UploadAuthImageTask, and
 * handleMessage then shows the local preview and stores the string the upload returns.
 * updateCommitButton only recolours the submit button. onClick checks every field again before
 * UserNameAuthorizeTask sends the request, and its success message closes the screen.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.task.UploadAuthImageTask;
import com.lanmemex.android.health.task.UserNameAuthorizeTask;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

public class NameAuthorizeActivity extends BaseActivity implements View.OnClickListener {
    //身份认证
    private EditText idNumber, realName;//身份证号，真实名称
    /**
     * Each slot has a close icon, a preview image and an add icon; a slot is either showing its
     * photo with the close icon visible, or showing its placeholder with the add icon visible.
     */
    private ImageView oneClose, twoClose, threeClose;//关闭
    private ImageView onePhoto, twoPhoto, threePhoto;//图片
    private ImageView oneAdd, twoAdd, threeAdd;//+
    private TextView commitButton;//提交
    /**
     * The three paths hold the string the upload reports in msg.obj, not the local file path.
     * Tapping a slot's close icon sets its path to "". Submitting needs all three to be non-empty.
     */
    private String frontPath;//身份证正面照
    private String backPath;//身份证背面照
    private String handheldPath;//手持身份证照

    /**
     * Takes 1 for front, 2 for back and 3 for handheld. It is set when a slot is tapped and read
     * twice later: when the picker returns and when the upload result arrives. Both steps rely on
     * it still naming the same slot.
     */
    private int pickType;
    private LocalMedia pendingMedia;
    /**
     * The media last picked for each slot. Its compressed path is both the upload source and the
     * local file shown as the preview.
     */
    private LocalMedia frontMedia;
    private LocalMedia backMedia;
    private LocalMedia handheldMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_authorize);
        initViews();
    }

    private void initViews() {
        //头部

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("实名认证");

        //身份认证
        idNumber = (EditText) findViewById(R.id.et_number);
        // Both watchers re-run updateCommitButton after every edit, so the button colour follows
        // the typed text as well as the upload results.
        idNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
        realName = (EditText) findViewById(R.id.et_name);
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });

        findViewById(R.id.ll_idcardone).setOnClickListener(this);
        findViewById(R.id.ll_idcardtwo).setOnClickListener(this);
        findViewById(R.id.ll_idcardthree).setOnClickListener(this);


        // All three slot containers use the same child ids (iv_pic, iv_add), so each lookup is
        // made inside its own container rather than on the whole activity.
        RelativeLayout flone = (RelativeLayout) findViewById(R.id.fl_one);
        onePhoto = (ImageView) flone.findViewById(R.id.iv_pic);
        oneAdd = (ImageView) flone.findViewById(R.id.iv_add);

        RelativeLayout fltwo = (RelativeLayout) findViewById(R.id.fl_two);
        twoPhoto = (ImageView) fltwo.findViewById(R.id.iv_pic);
        twoAdd = (ImageView) fltwo.findViewById(R.id.iv_add);

        RelativeLayout flthree = (RelativeLayout) findViewById(R.id.fl_three);
        threePhoto = (ImageView) flthree.findViewById(R.id.iv_pic);
        threeAdd = (ImageView) flthree.findViewById(R.id.iv_add);


        oneClose = (ImageView) findViewById(R.id.iv_close_one);
        oneClose.setOnClickListener(this);

        twoClose = (ImageView) findViewById(R.id.iv_close_two);
        twoClose.setOnClickListener(this);

        threeClose = (ImageView) findViewById(R.id.iv_close_three);
        threeClose.setOnClickListener(this);

        commitButton = (TextView) findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) changes nothing, so the slot keeps
        // its current photo and path.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // Request code 188 is the only case handled; this is where the picker's result
                // arrives.
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        Log.e("imageType====", "" + pickType);
                        switch (pickType) {
                            case 1:
                                // Only the first selected item is used. When it has no compressed
                                // path, the media is still stored but nothing is uploaded, so the
                                // slot's display and path stay as they were.
                                frontMedia = selectList.get(0);
                                if (!TextUtils.isEmpty(frontMedia.getCompressPath())) {
                                    // The task receives the handler and pickType, and its outcome
                                    // comes back through handleMessage as 1006 or 1007.
                                    new UploadAuthImageTask(NameAuthorizeActivity.this, true, handler, frontMedia.getCompressPath(), pickType).send();
                                }
                                break;
                            case 2:
                                backMedia = selectList.get(0);
                                if (!TextUtils.isEmpty(backMedia.getCompressPath())) {
                                    new UploadAuthImageTask(NameAuthorizeActivity.this, true, handler, backMedia.getCompressPath(), pickType).send();
                                }
                                break;
                            case 3:
                                handheldMedia = selectList.get(0);
                                if (!TextUtils.isEmpty(handheldMedia.getCompressPath())) {
                                    new UploadAuthImageTask(NameAuthorizeActivity.this, true, handler, handheldMedia.getCompressPath(), pickType).send();
                                }
                                break;
                        }
                    }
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
            //身份证上传回调
            case 1007:
                // Shows the text the upload failure carries, or a generic failure message when
                // that text is empty or null.
                String msgData = (String) msg.obj;
                ToastUtil.showToast(TextUtils.isEmpty(msgData) ? "上传失败" : (String) msg.obj);
                break;
            case 1006:
                switch (pickType) {
                    case 1:
                        if (frontMedia != null) {
                            String frontUrl = "file:///" + frontMedia.getCompressPath();
                            ImageLoaderUtil.displayImage(frontUrl, onePhoto, RKApplication.app.getImageOptions());
                        }
                        oneAdd.setVisibility(View.GONE);
                        oneClose.setVisibility(View.VISIBLE);
                        frontPath = (String) msg.obj;
                        updateCommitButton();
                        break;
                    case 2:
                        if (backMedia != null) {
                            String backUrl = "file:///" + backMedia.getCompressPath();
                            ImageLoaderUtil.displayImage(backUrl, twoPhoto, RKApplication.app.getImageOptions());
                        }
                        twoAdd.setVisibility(View.GONE);
                        twoClose.setVisibility(View.VISIBLE);
                        backPath = (String) msg.obj;
                        updateCommitButton();
                        break;
                    case 3:
                        if (handheldMedia != null) {
                            String handheldUrl = "file:///" + handheldMedia.getCompressPath();
                            ImageLoaderUtil.displayImage(handheldUrl, threePhoto, RKApplication.app.getImageOptions());
                        }
                        threeAdd.setVisibility(View.GONE);
                        threeClose.setVisibility(View.VISIBLE);
                        handheldPath = (String) msg.obj;
                        updateCommitButton();
                        break;
                }
                break;
            // 10300 means the submission was accepted and closes the screen; 10301 shows the
            // server's message, or a fallback when it is empty.
            case 10300:
                ToastUtil.showToast("提交成功");
                finish();
                break;
            case 10301:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? "提交失败" : (String) msg.obj);
                break;
        }

    }

    /**
     * Changes only the colours, never the enabled state: the button can always be clicked, and
     * onClick does the real checks. For example, with both text fields filled but only two photos
     * uploaded, it stays grey.
     */
    final void updateCommitButton() {
        if (!TextUtils.isEmpty(idNumber.getText().toString()) &&
                !TextUtils.isEmpty(realName.getText().toString()) &&
                !TextUtils.isEmpty(frontPath) &&
                !TextUtils.isEmpty(backPath) &&
                !TextUtils.isEmpty(handheldPath)) {
            commitButton.setBackgroundColor(getResources().getColor(R.color.common_main));
            commitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            commitButton.setBackgroundColor(getResources().getColor(R.color.grey_color));
            commitButton.setTextColor(getResources().getColor(R.color.grey_font_color));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头部
            case R.id.rlBack:
                finish();
                break;
            //实名认证
            case R.id.tv_commit:
                // The checks run in a fixed order and the first empty field shows its prompt. Only
                // the ID number is trimmed for this check, so a name made only of spaces passes
                // it. The ID number must then also pass DensityUtil.isValidIdCard on its trimmed
                // text, while the task is given the untrimmed text of both fields.
                if (TextUtils.isEmpty(idNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入身份证号");
                } else if (TextUtils.isEmpty(realName.getText().toString())) {
                    ToastUtil.showToast("请输入真实姓名");
                } else if (TextUtils.isEmpty(frontPath)) {
                    ToastUtil.showToast("请上传身份证正面照");
                } else if (TextUtils.isEmpty(backPath)) {
                    ToastUtil.showToast("请上传身份证背面照");
                } else if (TextUtils.isEmpty(handheldPath)) {
                    ToastUtil.showToast("请上传手持身份证正面照");
                } else {
                    if (DensityUtil.isValidIdCard(idNumber.getText().toString().trim())) {
                        //提交实名认证
                        UserNameAuthorizeTask task = new UserNameAuthorizeTask(NameAuthorizeActivity.this, true, handler, idNumber.getText().toString(), realName.getText().toString(), frontPath, backPath, handheldPath);
                        task.requestNameAuthorize();
                    } else {
                        ToastUtil.showToast("请输入合法的身份证号");
                    }
                }
                break;

            case R.id.ll_idcardone:
                // pickType must be set before the picker opens, because the result is routed by it
                // once the activity regains control.
                pickType = 1;
                //拍照选择图片
                PictureSelectHelper.openGalleryForCrop(this,pendingMedia);
                break;
            case R.id.iv_close_one:
                // Restores the placeholder and the add icon, and empties frontPath so the commit
                // checks reject the form until a new upload succeeds.
                onePhoto.setImageResource(R.drawable.shape_authorize);
                oneAdd.setVisibility(View.VISIBLE);
                oneClose.setVisibility(View.GONE);
                frontPath = "";
                break;
            case R.id.ll_idcardtwo:
                pickType = 2;
                //拍照选择图片
                PictureSelectHelper.openGalleryForCrop(this,pendingMedia);
                break;
            case R.id.iv_close_two:
                twoPhoto.setImageResource(R.drawable.shape_authorize);
                twoAdd.setVisibility(View.VISIBLE);
                twoClose.setVisibility(View.GONE);
                backPath = "";
                break;
            case R.id.ll_idcardthree:
                pickType = 3;
                //拍照选择图片
                PictureSelectHelper.openGalleryForCrop(this,pendingMedia);
                break;
            case R.id.iv_close_three:
                threePhoto.setImageResource(R.drawable.shape_authorize);
                threeAdd.setVisibility(View.VISIBLE);
                threeClose.setVisibility(View.GONE);
                handheldPath = "";
                break;
        }
    }


    /**
     * 启动
     */
    public static void start(final Activity activity) {
        // A plain explicit intent with no extras; the screen reads nothing from its caller.
        Intent intent = new Intent();
        intent.setClass(activity, NameAuthorizeActivity.class);
        activity.startActivity(intent);
    }


}
