/*
 * Publishes a post with text, a tag and pictures in up to two network steps. publish chooses the
 * picture source by mode. For mode "0" it compresses the picked media, and if any files result it
 * uploads them first, handing that response to a PhotoUploadCallBack built around this task.
 * Otherwise it goes straight to submit. submit sends the post body with this task as the callback,
 * so success and failed here report only on the post request, through codes 1006 and 1007 on the
 * handler.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.entity.AddDongTaiJson;
import com.lanmemex.android.health.entity.AddDongTaiPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.ArrayList;
import java.util.List;

public class DongTaiPublishTask implements ResponseCallBack {

    Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String content;
    private String mode;
    private String imagePath;
    private List<LocalMedia> mediaList;
    private String tag;

    public DongTaiPublishTask(Activity activity, boolean showLoading,
                              Handler handler, String content, String mode, String imagePath,
                              List<LocalMedia> mediaList, String tag) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.content = content;
        this.mode = mode;
        this.imagePath = imagePath;
        this.mediaList = mediaList;
        this.tag = tag;
    }

    /**
     * A null mode throws on equals. Like any other exception raised while building or sending a
     * request, it ends in failed(null).
     */
    public void publish() {
        try {
            if (mode.equals("0")) {
                List<String> compressPaths = PictureSelectHelper.getCompressPaths(mediaList);
                // With no compressed paths the post is still sent, carrying an empty picture list,
                // and no upload request is made.
                if (compressPaths == null || compressPaths.size() == 0) {
                    submit(new ArrayList<>());
                } else {
                    RetrofitUtil util = new RetrofitUtil(activity, showLoading);
                    util.sendRequest(RequestUtil.getInstance().requestService()
                            .uploadFiles(util.requestFiles(compressPaths), AppPrefs.getUserId()),
                            new PhotoUploadCallBack(DongTaiPublishTask.this));
                }
            } else {
                // Any mode other than "0" posts the one given imagePath as the sole picture entry.
                List<String> imageUrl = new ArrayList<>();
                imageUrl.add(imagePath);
                submit(imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    final void submit(List<String> photos) {
        // A null list is replaced by an empty one, so the request body always carries a list.
        List<String> photoList = photos == null ? new ArrayList<>() : photos;
        RetrofitUtil util = new RetrofitUtil(activity, showLoading);
        util.sendRequest(RequestUtil.getInstance().requestService()
                        .saveDongTai(util.requestBody(new AddDongTaiPojo(content, photoList, tag))),
                this);
    }

    @Override
    public void success(String response) {
        AddDongTaiJson json = new Gson().fromJson(response, AddDongTaiJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1006, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 1007, content);
    }

}
