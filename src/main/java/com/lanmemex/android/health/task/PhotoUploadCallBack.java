/*
 * Handles the photo upload reply for a DongTaiPublishTask. A reply with a non-empty data list goes
 * on to owner.submit; anything else ends in owner.failed with the localized upload error string.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.task.http.ResponseCallBack;

/*package*/ class PhotoUploadCallBack implements ResponseCallBack
{
    final DongTaiPublishTask owner;

    /* package */PhotoUploadCallBack(DongTaiPublishTask myFindPublishTask) {
        owner = myFindPublishTask;
    }

    @Override
    public void success(String result) {
        PhotoJson photoJson = new Gson().fromJson(result,
                PhotoJson.class);

        if (photoJson == null || !photoJson.isSuccess()
                || photoJson.getData() == null
                || photoJson.getData().size() == 0)
        {
            owner.failed(owner.activity.getString(R.string.str_upload_photo_e));
        }
        else
        {
            owner.submit(photoJson.getData());
        }
    }

    @Override
    public void failed(String msg) {
        // Network failures drop msg and report the same upload error string.
        owner.failed(owner.activity
                .getString(R.string.str_upload_photo_e));
    }
}
