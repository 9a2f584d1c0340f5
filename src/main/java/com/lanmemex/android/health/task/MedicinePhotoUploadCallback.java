/*
 * Handles the photo upload reply for MedicineReminderTask2: on a successful reply with a non-empty
 * data list it hands that list to task.submitWithPhotos() to send the reminder itself; otherwise
 * it reports the upload-error string through task.failed().
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.task.http.ResponseCallBack;

/**
 *用药提醒的图片上传回调
 */
class MedicinePhotoUploadCallback implements ResponseCallBack {
    final MedicineReminderTask2 task;

    MedicinePhotoUploadCallback(MedicineReminderTask2 task) {
        this.task = task;
    }

    @Override
    public void success(String json) {

        PhotoJson photoJson = new Gson().fromJson(json, PhotoJson.class);

        if (photoJson != null && photoJson.isSuccess() && photoJson.getData() != null && photoJson.getData().size() != 0) {
            task.submitWithPhotos(photoJson.getData());
        } else {
            task.failed(task.activity.getString(R.string.str_upload_photo_e));
        }
    }

    @Override
    public void failed(String msg) {

        // Transport failures ignore msg and report the same upload-error text.
        task.failed(task.activity.getString(R.string.str_upload_photo_e));
    }
}
