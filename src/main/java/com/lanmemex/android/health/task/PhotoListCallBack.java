/*
 * Parses a reply holding a photo list and passes the list to the owning SaveChatTask through
 * sendChatRecord.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.task.http.ResponseCallBack;

class PhotoListCallBack implements ResponseCallBack {
    final SaveChatTask listener;

    PhotoListCallBack(SaveChatTask sendPhotoTask) {
        listener = sendPhotoTask;
    }

    @Override
    public void success(String json) {
        PhotoJson photoJson = new Gson().fromJson(json, PhotoJson.class);
        // Nothing is forwarded unless the reply parsed, reports success and carries at least one
        // entry; in every other case it returns without notifying anyone.
        if (null == photoJson || !photoJson.isSuccess() || null == photoJson.getData() || 0 == photoJson.getData().size()) {
            return;
        }
        listener.sendChatRecord(photoJson.getData());
    }

    @Override
    public void failed(String json) {

    }
}
