/*
 * Creates a topic, optionally with photos, and reports the outcome through a Handler. submit()
 * compresses the topic's selected photos and either calls submitWithPhotos(null) at once or
 * uploads the files with a TopicPhotoUploadCallback built on this task as the callback.
 * submitWithPhotos() sends the topic fields plus the user id, family id and token given to the
 * constructor; success() parses a TopicJson and posts what 1006 with its data, while failed()
 * posts 1007 with an optional message.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicJson;
import com.lanmemex.android.health.entity.pojo.AddTopicPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加话题
 */
public class TopicTask implements ResponseCallBack {

    /**
     * Not private, unlike the other fields, so other classes in this package can read it.
     */
    Activity activity;
    private boolean showLoading;
    private Handler handler;
    private TopicDetail topic;
    private String userId, familyId, token;

    public TopicTask(Activity activity, boolean showLoading, Handler handler, TopicDetail topic,
                     String userId, String familyId, String token) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.topic = topic;
        this.userId = userId;
        this.familyId = familyId;
        this.token = token;
    }

    public void submit() {

        try {
            List<String> paths = PictureSelectHelper.getCompressPaths(topic.getSelectPhotos());

            if (paths == null || paths.size() == 0) {//如果没有图片那就直接提交数据
                submitWithPhotos(null);
            } else {
                RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
                // The upload sends AppPrefs.getUserId(), not the userId field given to the
                // constructor; that field is used only in the topic body.
                retrofitUtil.sendRequest(RequestUtil.getInstance()
                        .requestService()
                        .uploadFiles(retrofitUtil.requestFiles(paths), AppPrefs.getUserId()), new TopicPhotoUploadCallback(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    /**
     * Package-visible, so classes in this package can call it once the photos are uploaded; a null
     * list becomes an empty one before AddTopicPojo is built.
     */
    final void submitWithPhotos(List<String> photos) {

        if (photos == null) {
            photos = new ArrayList<>();
        }

        RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
        retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                        .addTopic(retrofitUtil.requestBody(new AddTopicPojo(topic.getDoctorId(),
                                topic.getDoctorTitle(), topic.getTitle(), topic.getContent(),
                                topic.getPatientId(), topic.getSickDeptId(), topic.getSickId(), userId, familyId, token, photos))),
                this);

    }

    @Override
    public void success(String json) {

        TopicJson result = new Gson().fromJson(json, TopicJson.class);

        if (result != null && result.isSuccess()) {//成功
            // Unlike the other tasks, success here carries result.getData() as the message
            // payload.
            HandlerUtil.sendMessage(handler, 1006, result.getData());
        } else {
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
