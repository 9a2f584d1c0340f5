/*
 * Runs one version check per start. onStartCommand launches CheckVersionTask with an
 * UpgradeHandler bound to this service, and the handler passes the result to broadcastUpgrade and
 * then stops the service.
 */
package com.lanmemex.android.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lanmemex.android.health.task.CheckVersionTask;
import com.lanmemex.android.health.task.VersionInfo;
import com.lanmemex.android.health.util.SystemUtils;

public class UpgradeService extends Service {


    private Handler handler = new UpgradeHandler(this);

    @Nullable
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

        CheckVersionTask task = new CheckVersionTask(handler);
        task.execute();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 广播升级消息
     */
    final void broadcastUpgrade(VersionInfo info) {

        // The broadcast goes out only when info is non-null and its version code is greater than
        // the installed package's. For example, remote 12 against installed 11 broadcasts, while
        // 11 against 11 does not.
        if (info!=null&&info.getVersionCode() > SystemUtils.getVersionCode("com.lanmemex.android.health")) {
            Intent intent = new Intent();
            intent.setAction("com.lanmemex.android.health.upgrade.showversion");
            intent.putExtra("version", info);
            Log.e("guangbo","fffffffffffff");
            sendBroadcast(intent);
        }

    }

}
