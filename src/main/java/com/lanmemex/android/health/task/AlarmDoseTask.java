/*
 * Reports one dose state record to the server for each medicine entry whose times include the
 * fired alarm's clock time, then posts the outcome to a Handler. execute builds the records and
 * sends them in one request, with this object as the callback. The network layer then calls
 * success or failed. Success posts message 1006. Every early exit in execute, every caught
 * exception and every failed response goes through failed, which posts 1007 with an error text
 * that may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.entity.pojo.SetYytxStateListPojo;
import com.lanmemex.android.health.entity.pojo.SetYytxStatePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmDoseTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    /**
     * Receives every outcome of this task; nothing is returned to the caller directly.
     */
    private Handler handler;
    private YytxAlarm alarm;

    public AlarmDoseTask(Activity activity, boolean showProgress, Handler handler, YytxAlarm alarm) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.alarm = alarm;
    }

    public void execute() {
        try {
            // A missing alarm or an empty entry list is reported as a failure with no text, and no
            // request is sent.
            if (alarm == null || alarm.getYytxList() == null || alarm.getYytxList().size() == 0) {
                failed(null);
                return;
            }
            // Only hour and minute are kept, in the default time zone; for example, an alarm time
            // of 08:30:15 local becomes "08:30", and matching relies on YytxTime equality for that
            // text.
            String timeText = new SimpleDateFormat("HH:mm").format(new Date(alarm.getTime()));
            List<SetYytxStatePojo> yytxStatePojos = new ArrayList<>();
            for (YytxEntity yytxEntity : alarm.getYytxList()) {
                // Null entries and entries with no time equal to the alarm's HH:mm are skipped.
                if (yytxEntity == null || !yytxEntity.getMedicineTimes().contains(new YytxTime(timeText))) {
                    continue;
                }
                // indexOf with a fresh probe finds the stored YytxTime, so the entry's own
                // medicine time value is sent rather than the probe's.
                YytxTime yytxTime = (YytxTime) yytxEntity.getMedicineTimes().get(yytxEntity.getMedicineTimes().indexOf(new YytxTime(timeText)));
                // Each record pairs the entry's remind id and medicine id with that time and
                // today's date from DateUtil.
                yytxStatePojos.add(new SetYytxStatePojo(yytxEntity.getUserRemindId(), yytxEntity.getUserMedicineId()
                        , yytxTime.getMedicineTime(), DateUtil.getTodayDate()));
            }
            // If no entry matched the alarm time, nothing is sent and a failure is posted.
            if(yytxStatePojos.size() == 0) {
                failed(null);
                return;
            }
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .setYytxStateList(retrofitUtil.requestBody(new SetYytxStateListPojo(yytxStatePojos))), this);
        } catch (Exception e) {
            // Any exception while building or sending is logged and turned into a failure with no
            // text.
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        // Gson returns null for a null or empty body, and that case falls to the failure branch.
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A response code of 2 posts the failure with null text; any other failed response
            // forwards the server message.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
