/*
 * Receives geocoder callbacks for the address screen. Only reverse geocoding has an effect: it
 * passes the nearby points of interest to the activity for display.
 */
package com.lanmemex.android.health.ui;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

class SelectAddressGeoCoderListener implements  OnGetGeoCoderResultListener {
    final SelectAddressActivity activity;

    SelectAddressGeoCoderListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        try {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
            // A null or empty POI list leaves the shown list unchanged, and any Exception thrown
            // here is printed and swallowed instead of reaching the caller.
            List<PoiInfo> list = result.getPoiList();
            if (list != null && list.size() > 0) {
                this.activity.showPoiList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
