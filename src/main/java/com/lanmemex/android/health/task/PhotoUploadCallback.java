/*
 * Handles the reply to a photo upload for an AddBlTask. A successful reply with at least one photo
 * entry is passed to the uploader's submitBl. Every other outcome calls the uploader's failed with
 * the localized upload-error string taken from the uploader's activity.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.task.http.ResponseCallBack;

class PhotoUploadCallback implements ResponseCallBack {
  final AddBlTask uploader;

  PhotoUploadCallback(AddBlTask uploader) {
    this.uploader = uploader;
  }

  @Override
  public void success(String s) {
    PhotoJson photoJson = new Gson().fromJson(s, PhotoJson.class);
    // An empty photo list counts as failure, so submitBl never receives an empty list.
    if (photoJson != null && photoJson.isSuccess() && photoJson.getData() != null && photoJson.getData().size() != 0) {
      uploader.submitBl(photoJson.getData());
    } else {
      uploader.failed(uploader.activity.getString(R.string.str_upload_photo_e));
    }
  }

  @Override
  public void failed(String msg) {
    // The transport message is dropped; the user sees the same error string as for a bad reply.
    uploader.failed(uploader.activity.getString(R.string.str_upload_photo_e));
  }
}
