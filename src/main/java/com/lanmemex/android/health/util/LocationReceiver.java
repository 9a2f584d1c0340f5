/*
 * Receives Baidu location results and forwards each one to the owning helper's callback.
 */
package com.lanmemex.android.health.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix counts as a failure; both paths stop the client after the first report.
        if (location == null) {
            this.helper.callback.onLocationFailed();
            this.helper.stop();
            return;
        }
        this.helper.callback.onLocationReceived(location);
        this.helper.stop();
    }
}
