/*
 * Receives the result of the photo upload started by UploadYytxTask and either continues with the
 * record submission or fails the task.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.task.http.ResponseCallBack;

class UploadPhotosCallback implements ResponseCallBack {

    final UploadYytxTask task;

    UploadPhotosCallback(UploadYytxTask uploadYytxTask) {
        task = uploadYytxTask;
    }

    @Override
    public void success(String info) {
        PhotoJson photoJson;
        Gson gson = new Gson();

        photoJson = gson.fromJson(info, PhotoJson.class);

        // On success the returned photo list becomes the photos argument of submitRecord. Any
        // other reply ends the task with the localized upload-photo error text rather than the
        // server message.
        if (photoJson != null && photoJson.isSuccess()) {
            task.submitRecord(photoJson.getData());
        } else {
            task.failed(task.activity.getString(R.string.str_upload_photo_e));
        }
    }

    @Override
    public void failed(String msg) {
        task.failed(task.activity.getString(R.string.str_upload_photo_e));
    }
}
