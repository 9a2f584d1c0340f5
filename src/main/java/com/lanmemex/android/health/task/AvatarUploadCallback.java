/*
 * Handles the reply to the avatar file upload and starts a second request from it. It reads the
 * first entry of the reply's data list, caches it as the header URL, and sends saveAvatar with the
 * owning UploadAvatarTask as its callback, so that task's success or failed ends the flow. Any
 * unusable reply or transport failure reports a fixed localized error through the owner.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhotoJson;
import com.lanmemex.android.health.entity.pojo.AvatarPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;

import retrofit2.Call;

class AvatarUploadCallback implements ResponseCallBack
{
    /**
     * Supplies the activity and dialog flag for the follow-up request and receives that request's
     * result.
     */
    final UploadAvatarTask owner;

    AvatarUploadCallback(UploadAvatarTask uploadavatartask)
    {
        owner = uploadavatartask;
    }


    @Override
    public void success(String result) {
        PhotoJson photoJson = new Gson().fromJson(result, PhotoJson.class);
        // A null body, a failed flag, or a null or empty data list all take the error branch.
        if (photoJson != null && photoJson.isSuccess() && photoJson.getData() != null && photoJson.getData().size() != 0) {
            RetrofitUtil retrofitUtil = new RetrofitUtil(owner.activity, owner.showDialog);
            Call<String> call = RequestUtil.getInstance().requestService().saveAvatar(retrofitUtil.requestBody(new AvatarPojo(photoJson.getData().get(0))));
            //缓存头像
            AppPrefs.setHeaderUrl(photoJson.getData().get(0));
            // The header URL is already cached at this point, so it holds the new entry even if
            // saveAvatar later fails.
            retrofitUtil.sendRequest(call, owner);
        } else {
            owner.failed(owner.activity.getString(R.string.str_upload_avatar_e));
        }
    }

    @Override
    public void failed(String errMsg) {
        // Transport failure reports the same fixed string, and errMsg is not passed on.
        owner.failed(owner.activity.getString(R.string.str_upload_avatar_e));
    }
}
