/*
 * Receives the version-check result on the handler's thread and, for message code 10106, hands the
 * VersionInfo in msg.obj to the service's broadcast step.
 */
package com.lanmemex.android.health.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanmemex.android.health.task.VersionInfo;

class UpgradeHandler extends Handler {

    private final UpgradeService service;

    UpgradeHandler(UpgradeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.i("UpgradeService", "handleMessage");

        switch (msg.what) {

            case 10106:
                service.broadcastUpgrade((VersionInfo) msg.obj);
                break;
            default:
                break;
        }
        // Every message, matched or not, ends the service once it is handled.
        service.stopSelf();
    }
}
