/*
 * Composes and publishes a post (dongtai): text plus tags, and either pictures picked on the
 * device (type "0") or a share image loaded from the server (any other type). On start it reads
 * the "type" and "id" extras, loads the tag list, and in share mode loads the share image. Those
 * results come back through handler messages 10158 and 10101. submitDongTai needs text or an
 * attachment and a network connection, then runs DongTaiPublishTask. Message 1006 carries the
 * published DongTai on to SendSuccessActivity before this screen closes, and every way out goes
 * through a confirm dialog.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.GridImageAdapter;
import com.lanmemex.android.health.adapter.TagAdapter;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.TagBean;
import com.lanmemex.android.health.task.DongTaiPublishTask;
import com.lanmemex.android.health.task.DynamicTagsTask;
import com.lanmemex.android.health.task.ShareImageTask;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.util.FullyGridLayoutManager;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddDongTaiActivity extends BaseActivity
        implements View.OnClickListener, GridImageAdapter.OnAddPicClickListener, GridImageAdapter.OnPicItemClickListener {
    private TextView cancelText;
    private TextView sendText;
    private EditText contentEdit;
    private GridView tagGrid;
    /**
     * Starts empty; its current value is given to TagAdapter when tags arrive and to
     * DongTaiPublishTask on send.
     */
    String selectedTagIds = "";
    TagAdapter tagAdapter;
    private RecyclerView picRecycler;
    private GridImageAdapter imageAdapter;
    private List<LocalMedia> selectedMedia;
    private ImageView shareImage;
    private String dongTaiType;
    /**
     * Holds the share image path once message 10101 arrives; it stays null until then, which
     * blocks sending in share mode when there is no text.
     */
    private String picUrl;
    private String dongTaiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dongtai);
        // Must run before initViews, which calls dongTaiType.equals, so the "type" extra has to be
        // present.
        readIntentExtras();
        initViews();
        initPicker();
    }

    private void readIntentExtras() {
        dongTaiType = getIntent().getStringExtra("type");
        dongTaiId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        sendText = (TextView) findViewById(R.id.tv_send);
        contentEdit = (EditText) findViewById(R.id.et_content);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        tagGrid = (GridView) findViewById(R.id.gv_tag);
        picRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        // Type "0" shows the picture grid. Any other type hides it, shows the share image, and
        // asks ShareImageTask for the image of dongTaiId.
        if (dongTaiType.equals("0")) {
            picRecycler.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        } else {
            picRecycler.setVisibility(View.GONE);
            shareImage.setVisibility(View.VISIBLE);
            // 加载分享图片
            new ShareImageTask(handler, dongTaiId).load();
        }
        cancelText.setOnClickListener(this);
        sendText.setOnClickListener(this);
    }

    /**
     * The picture grid is set up in both modes, even when it is hidden.
     */
    private void initPicker() {
        selectedMedia = new ArrayList<>();
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setList(selectedMedia);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        picRecycler.setLayoutManager(gridLayoutManager);
        picRecycler.setAdapter(imageAdapter);
        // 获取话题
        DynamicTagsTask dynamicTagsLoader = new DynamicTagsTask(handler, 0);
        dynamicTagsLoader.load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                confirmExit();
                break;
            case R.id.tv_send:
                submitDongTai();
                break;
            default:
                break;
        }
    }

    /**
     * In type "0" the post needs text or at least one picture. Otherwise it needs text or a loaded
     * picUrl. Example: share mode, empty text, and an image not yet loaded gives the str_not_full
     * toast. Both branches then check the network and build the same task.
     */
    private void submitDongTai() {
        String content = contentEdit.getText().toString();
        if (dongTaiType.equals("0")) {
            if (!TextUtils.isEmpty(content) | (selectedMedia.size() > 0)) {
                if (!SystemUtils.isAppNetworkAvailable()) {
                    ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                } else {
                    DongTaiPublishTask submitTask = new DongTaiPublishTask(this, true, handler, content, dongTaiType, picUrl, selectedMedia, selectedTagIds);
                    submitTask.publish();
                }
            } else {
                ToastUtil.showToast(getString(R.string.str_not_full));
            }
        } else {
            if (!TextUtils.isEmpty(content) | !TextUtils.isEmpty(picUrl)) {
                if (!SystemUtils.isAppNetworkAvailable()) {
                    ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                } else {
                    DongTaiPublishTask submitTask = new DongTaiPublishTask(this, true, handler, content, dongTaiType, picUrl, selectedMedia, selectedTagIds);
                    submitTask.publish();
                }
            } else {
                ToastUtil.showToast(getString(R.string.str_not_full));
            }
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

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void confirmExit() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.str_sure_edit_out), getString(R.string.str_sure), getString(R.string.str_cancel));
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        View btnSure = confirmDialog.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new DongTaiExitSureListener(this, confirmDialog));
        View btnCancel = confirmDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new DongTaiExitCancelListener(this, confirmDialog));
    }

    /**
     * Clears the picture selector cache, then closes with a slide-out to the right.
     */
    final void finishWithAnimation() {
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void doFinish() {
        confirmExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with code 188 is used; it replaces the picked pictures and refreshes the
        // grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null list is ignored. Each call builds a new adapter with the current selectedTagIds and
     * gives the click listener the same tag list.
     */
    private void showTags(List<TagBean> dongTaiTags) {
        if (dongTaiTags != null) {
            tagAdapter = new TagAdapter(this, dongTaiTags, selectedTagIds);
            tagGrid.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
            tagGrid.setOnItemClickListener(new AddDongTaiTagClickListener(this, dongTaiTags));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The success screen is started with the returned DongTai before this screen finishes
            // and clears its picture cache.
            case 1006:
                ToastUtil.showToast(getString(R.string.str_submit_success));
                DongTai dongTai = (DongTai) msg.obj;
                Intent intent = new Intent(this, SendSuccessActivity.class);
                intent.putExtra("dongtai", dongTai);
                startActivity(intent);
                finishWithAnimation();
                break;
            case 1007:
                String tip = (String) msg.obj;
                ToastUtil.showToast(TextUtils.isEmpty(tip) ? getString(R.string.str_submit_failed) : tip);
                break;
            case 10158:
                List<TagBean> tags = (List<TagBean>) msg.obj;
                showTags(tags);
                break;
            // The image is displayed from the full value of msg.obj. Only after that is picUrl cut
            // down to start at "/pic", and that shortened form is what gets published. Example:
            // "x/pic/a.jpg" becomes "/pic/a.jpg". When RKApplication.app is null or the value is
            // empty, the untrimmed value is kept.
            case 10101:
                picUrl = msg.obj.toString();
                if (RKApplication.app != null && !TextUtils.isEmpty(picUrl)) {
                    ImageLoaderUtil.displayImage(picUrl, shareImage, RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
                    picUrl = picUrl.substring(picUrl.indexOf("/pic"), picUrl.length());
                }
                break;
            default:
                break;
        }
    }
}
