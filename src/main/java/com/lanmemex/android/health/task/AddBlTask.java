/*
 * Uploads compressed copies of the selected pictures and then submits the record with the returned
 * file names; with no pictures, it submits at once and keeps the picture names blPojo already
 * holds. Both requests use a RetrofitUtil built from the caller's activity and showProgress flag.
 * The handler receives 1006 on success, or 1007 with an optional message on failure.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 先上传所选图片，再提交数据
 */
public class AddBlTask implements ResponseCallBack {

    Activity activity;
    private Handler handler;
    private AddBlPojo blPojo;
    private boolean showProgress;

    public AddBlTask(Activity activity, boolean showProgress, Handler handler, AddBlPojo blPojo) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.blPojo = blPojo;
    }

    /**
     * If compression gives null or an empty list, no upload is sent and submitBl(null) runs
     * directly. Otherwise the upload reply goes to PhotoUploadCallback, which is given this task.
     * An exception while building either request ends in failed(null).
     */
    public void uploadPicsAndSubmit() {
        try {
            List<String> pics = PictureSelectHelper.getCompressPaths(blPojo.getSelectPics());
            if (pics == null || pics.size() == 0) {
                submitBl(null);
            } else {
                RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
                retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().uploadFiles(retrofitUtil.requestFiles(pics), AppPrefs.getUserId()), new PhotoUploadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    /**
     * A non-null fileNames list is sent as the picture list exactly as given. With null, a fresh
     * list copies blPojo's existing pics, so ["a","b"] stays ["a","b"] and null pics become an
     * empty list; pics is never null when the request is built.
     */
    final void submitBl(List<String> fileNames) {
        List<String> pics = fileNames;
        if (pics == null) {
            // 指未选择图片
            pics = new ArrayList<>();
            if (blPojo.getPics() != null && blPojo.getPics().size() > 0)
                pics.addAll(blPojo.getPics());
        }
        blPojo.setPics(pics);
        RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().addBl(retrofitUtil.requestBody(blPojo)), AddBlTask.this);
    }

    @Override
    public void success(String response) {
        ResponseResult result = new Gson().fromJson(response, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            // 返回数据无需处理
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A null parse or result code 2 sends no text; any other failure forwards the server's
            // message.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1007, message);
    }
}
