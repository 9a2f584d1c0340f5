/*
 * Replaces the user's avatar using two requests. requestUploadAvatar uploads the local image with
 * the user id and hands the reply to AvatarUploadCallback. That callback sends saveAvatar and
 * names this object as its callback, so success and failed here answer the second request and also
 * receive the first request's failures. Handler codes are 1006 with the reply message and 1007
 * with an error text.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UploadAvatarTask implements ResponseCallBack {
    private Handler handler;
    private String imagePath;
    /**
     * AvatarUploadCallback reads these two fields for the follow-up request, so they are
     * package-private.
     */
    Activity activity;
    boolean showDialog;
    public UploadAvatarTask(Activity activity, boolean showDialog, Handler handler, String imagePath) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.imagePath = imagePath;
    }

    public void requestUploadAvatar() {
        try {

            // A one-item list, because requestFiles takes a list of paths.
            List<String> imagePaths = new ArrayList<String>();
            imagePaths.add(imagePath);
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            Call<String> call = RequestUtil.getInstance().requestService().uploadFiles(retrofitUtil.requestFiles(imagePaths), AppPrefs.getUserId());
            // This instance is not the upload's callback; it is reached only through
            // AvatarUploadCallback.
            retrofitUtil.sendRequest(call, new AvatarUploadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while preparing the upload report 1007 with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if (responseResult != null && responseResult.isSuccess()) {
            // Success passes the saveAvatar reply's message text as the payload.
            HandlerUtil.sendMessage(handler, 1006, responseResult.getMessage());
        } else {
            String errMsg = null;
            // Code 2 or an unparseable body gives a null errMsg; other codes forward the server
            // message.
            if (responseResult != null && responseResult.getCode() != 2)
                errMsg = responseResult.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 1007, errMsg);
    }
}
