/*
 * Callback for a location request: started, location received, or failed.
 */
package com.lanmemex.android.health.callback;

import com.baidu.location.BDLocation;

/**
 * 定位回调
 */
public interface LocationCallback {

    void onLocationStart();

    void onLocationReceived(BDLocation location);

    void onLocationFailed();
}
