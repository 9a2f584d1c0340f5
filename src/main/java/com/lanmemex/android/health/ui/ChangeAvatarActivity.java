/*
 * Lets the user pick, preview and upload a new profile picture. On open it shows the avatar URL
 * stored in AppPrefs, or a default drawable if there is none. Tapping the picture opens a crop
 * gallery; its result arrives in onActivityResult, is kept in the media field and is previewed.
 * Save hands the compressed file path to UploadAvatarTask along with this activity's handler, and
 * handleMessage receives the outcome. On success the returned URL is stored, the result is set to
 * OK and the screen closes; the media field links the picker result, the preview and the upload.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.MyRedPointBean;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.UploadAvatarTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 更换头像
 */
public class ChangeAvatarActivity extends BaseActivity implements View.OnClickListener{

    //视图相关
    private CircleImageView avatarView;

    //数据相关
    private LocalMedia media;
    /**
     * Holds the "entity_key" intent extra, or -1 when it is absent; it is only checked in
     * saveAvatarPath, where a value of 2 skips the health data refresh.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_avatar);

        // Views must be bound first because initData draws into avatarView.
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        avatarView = (CircleImageView) findViewById(R.id.ivAvatar);
        avatarView.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvSave)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_change_avatar));
    }

    private void initData() {
        from = getIntent().getIntExtra("entity_key", -1);
        // Both the application instance and a stored URL are required, since the display options
        // and the loading listener come from RKApplication.app; otherwise the bundled default
        // avatar is shown.
        if(RKApplication.app != null && !TextUtils.isEmpty(AppPrefs.getAvatarUrl())) {
            ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), avatarView,
                    RKApplication.app.getAvatarOptions(), RKApplication.app.getImageLoadingListener());
        }else {
            avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    private void showPreview() {
        // Does nothing until a picked image has a compressed path; that local path is turned into
        // a file URI string for the image loader.
        if(RKApplication.app != null && media != null && !TextUtils.isEmpty(media.getCompressPath())) {
            ImageLoaderUtil.displayImage("file:///" + media.getCompressPath(), avatarView,
                    RKApplication.app.getAvatarDisplayOptions(), RKApplication.app.getImageLoadingListener());
        }
    }

    private void uploadAvatar() {
        // Checks run in order: a missing pick or missing compressed file first, then the network,
        // and only after both pass is the upload started.
        if(media == null || TextUtils.isEmpty(media.getCompressPath())) {
            ToastUtil.showToast(getString(R.string.str_not_change_avatar));
        }else if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            new UploadAvatarTask(ChangeAvatarActivity.this, true, handler, media.getCompressPath()).requestUploadAvatar();
        }
    }

    private void saveAvatarPath(String avatarUrl) {
        if(TextUtils.isEmpty(avatarUrl)) {
            ToastUtil.showToast(getString(R.string.str_save_failed));
        }else {
            // The new URL is written to AppPrefs before the image loader is released and health
            // data is refreshed, so later reads see the new avatar.
            AppPrefs.setAvatarUrl(avatarUrl);
            ImageLoaderUtil.releaseImageLoader();
            if(from != 2) {
                ImageLoaderUtil.refreshHealthData(getApplicationContext());
            }

            // RESULT_OK with an empty Intent tells the caller that something changed; no data is
            // carried back.
            setResult(Activity.RESULT_OK, new Intent());
            ToastUtil.showToast(getString(R.string.str_save_success));
            doFinish();
        }
    }

    //结束页面
    @Override
    public void doFinish() {
        // Clears the picture selector's cache directory on every exit path, both after a save and
        // on back.
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvSave:
                uploadAvatar();
                break;
            case R.id.ivAvatar:
                // Passes the current selection, which is null before the first pick; the chosen
                // image comes back through onActivityResult.
                PictureSelectHelper.openGalleryForCrop(ChangeAvatarActivity.this, media);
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
        //图片选择结果回调
            switch (requestCode) {
                // Only request code 188 is handled. Other codes and non-OK results are ignored,
                // and only the first selected item is used.
                case 188://头像选择结果回调
                    List<LocalMedia>  selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList != null && selectList.size() > 0) {
                        media = selectList.get(0);
                        showPreview();
                    }
                    break;
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 1006 carries the uploaded avatar URL in obj; the red point event is posted even when
            // saveAvatarPath rejects an empty URL.
            case 1006:
                String avatarUrl = (String) msg.obj;
                saveAvatarPath(avatarUrl);
                EventBus.getDefault().post(new MyRedPointBean());
                break;
            case 1007:
                String error = (String) msg.obj;
                // 1007 shows the task's error text, or the generic save failure message when that
                // text is null or empty.
                ToastUtil.showToast(TextUtils.isEmpty(error) ? getString(R.string.str_save_failed) : error);
                break;
        }
    }
}
