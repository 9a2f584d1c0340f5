/*
 * Adds a medicine reminder in up to two requests and reports the outcome through a Handler.
 * submit() compresses the chosen photos; if there are none it calls submitWithPhotos(null)
 * directly, otherwise it uploads the files and MedicinePhotoUploadCallback calls
 * submitWithPhotos() with the returned data or failed() with an upload error. submitWithPhotos()
 * flattens the reminder's times into strings and sends the add request with this object as
 * callback, and success() posts what 1006 or falls back to failed(), which posts what 1007.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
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
 * 用药提醒
 */
public class MedicineReminderTask2 implements ResponseCallBack {

    /**
     * Package-visible so MedicinePhotoUploadCallback can read a string resource through it.
     */
    Activity activity;
    private boolean showLoading;
    private Handler handler;
    private YytxEntity reminder;
    private List<LocalMedia> photos;

    public MedicineReminderTask2(Activity activity, boolean showLoading, Handler handler, YytxEntity reminder, List<LocalMedia> photos) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.reminder = reminder;
        this.photos = photos;
    }

    public void submit() {

        try {
            List<String> paths = PictureSelectHelper.getCompressPaths(photos);

            if (paths == null || paths.size() == 0) {//如果没有图片那就直接添加用药提醒
                submitWithPhotos(null);
            } else {//上传图片
                RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
                retrofitUtil.sendRequest(RequestUtil.getInstance()
                        .requestService()
                        .uploadFiles(retrofitUtil.requestFiles(paths), AppPrefs.getUserId()), new MedicinePhotoUploadCallback(this));

            }
        } catch (Exception e) {
            // Catches exceptions from compression, from the direct submitWithPhotos(null) call and
            // from the upload setup, turning each into failed(null).
            e.printStackTrace();
            failed(null);
        }

    }

    final void submitWithPhotos(List<String> photos) {

        // A null list is replaced by an empty one, so the no-photo path still gives AddYytxPojo a
        // list.
        if (photos == null) {
            photos = new ArrayList<>();
        }

        List<String> medicineTime = new ArrayList<>();

        // Keeps only each YytxTime's time string, in the reminder's order; getMedicineTimes() must
        // not return null or the loop throws.
        for (YytxTime time: reminder.getMedicineTimes()) {
            medicineTime.add(time.getMedicineTime());
        }

        // A new RetrofitUtil is made here because this method can run from the upload callback,
        // where the instance local to submit() is not reachable.
        RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);

        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                .addYytx(retrofitUtil.requestBody(new AddYytxPojo("",
                        reminder.getMedicineName(), reminder.getRemindPerson(),
                        reminder.getRemindPersonTell(), reminder.getMedicinePerson(),
                        reminder.getMedicinePersonTell(), reminder.getIsOwn(),
                        reminder.getRemindStartDate(), reminder.getCycleNum(),
                        reminder.getCycleUnit(), reminder.getMedicineNum(),
                        reminder.getMedicineUnit(), reminder.getIsUse(), medicineTime, photos))),
                this);

    }

    @Override
    public void success(String json) {

        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);

        if (result != null && result.isSuccess()) {//成功
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
