/*
 * On each start while logged in, reads a YytxAlarm from the intent, opens YytxAlarmDialogActivity
 * with it, and queues an AlarmSyncTask on the application's single executor.
 */
package com.lanmemex.android.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.task.AlarmSyncTask;
import com.lanmemex.android.health.ui.YytxAlarmDialogActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

public class YytxAlarmService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When isLoggedIn reports false, nothing is shown or synced.
        if(!ImageLoaderUtil.isLoggedIn())
            return super.onStartCommand(intent, flags, startId);
        // a restarted sticky service is started with a null intent
        YytxAlarm alarm=intent==null?null:(YytxAlarm)intent.getSerializableExtra("entity_key");
        // A missing alarm or an empty reminder list only shows a toast, so no dialog opens and no
        // sync runs.
        if(alarm==null||alarm.getYytxList()==null||alarm.getYytxList().size()==0) {
            ToastUtil.showToast("woshikongde1");
            return super.onStartCommand(intent, flags, startId);
        }

        Intent i=new Intent(getApplicationContext(), YytxAlarmDialogActivity.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, because there
        // is no existing task to join.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("entity_key",alarm);
        startActivity(i);

        new AlarmSyncTask(getApplicationContext()).executeOnExecutor(RKApplication.singleExecutor);

        return super.onStartCommand(intent, flags, startId);
    }
}
