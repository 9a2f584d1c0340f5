/*
 * Saves a medication reminder, first uploading any newly picked photos. execute compresses the
 * selected media paths. With none it calls submitRecord directly; otherwise it uploads the files
 * under the current user id, and UploadPhotosCallback calls submitRecord with the returned paths.
 * submitRecord merges those paths with the reminder's existing pictures and sends the full record
 * with this object as callback, so success and failed report 1006 or 1007 to the Handler.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.UpdateYytxDetailBean;
import com.lanmemex.android.health.entity.pojo.AddYytxPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加用药提醒
 */

public class UploadYytxTask implements ResponseCallBack {

    private Handler handler;
    private UpdateYytxDetailBean detail;
    /**
     * Package-private so UploadPhotosCallback can read localized error strings through it.
     */
    Activity activity;
    private List<LocalMedia> mediaList;
    private boolean showDialog;

    public UploadYytxTask(Activity activity, boolean showDialog, Handler handler, UpdateYytxDetailBean detail, List<LocalMedia> list) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.detail = detail;
        this.mediaList = list;
    }

    public void execute() {
        try {
            List<String> images = PictureSelectHelper.getCompressPaths(mediaList);

            if (images == null || images.size() == 0) {
                submitRecord(null);
            } else {
                RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

                retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                        .uploadFiles(retrofitUtil.requestFiles(images), AppPrefs.getUserId()), new UploadPhotosCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    /**
     * 提交数据
     *
     * @param photos 照片路径
     */
    final void submitRecord(List<String> photos) {
        List<String> medicinePics = photos;
        // New uploads come first and existing pictures are appended, so two uploaded paths plus
        // one stored picture give a list of three in that order. When photos is non-null, the list
        // from the upload reply is itself extended.
        if (medicinePics == null) {
            medicinePics = new ArrayList<>();
        }
        // detail.getMedicinePics() must not be null, because its size is read unconditionally.
        if (detail.getMedicinePics().size() > 0) {
            medicinePics.addAll(detail.getMedicinePics());
        }
        RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

        // Every field is copied from detail except the picture list, which is the merged one, and
        // a fixed 1 passed just before the medicine times.
        AddYytxPojo addYytxPojo = new AddYytxPojo(detail.getRemindId(), detail.getMedicineName(),
                detail.getRemindPerson(), detail.getRemindPersonTell(), detail.getMedicinePerson(),
                detail.getMedicinePersonTell(), detail.getIsOwn(), detail.getStartDate(),
                detail.getCycleNum(), detail.getCycleUnit(), detail.getMedicineNum(), detail.getMedicineUnit(), 1,
                detail.getMedicineTimes(), medicinePics);

        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                .addYytx(retrofitUtil.requestBody(addYytxPojo)), this);
    }

    @Override
    public void success(String info) {
        ResponseResult responseResult;
        Gson gson = new Gson();

        responseResult = gson.fromJson(info, ResponseResult.class);

        if (responseResult != null && responseResult.isSuccess()) {
            HandlerUtil.sendEmptyMessage(handler, 1006);
        } else {
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
