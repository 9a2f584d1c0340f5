/*
 * Gson TypeToken for ArrayList<ProvinceListBean>, so a JSON array can be parsed into that generic
 * list; it also holds an AreaSyncTask.
 */
package com.lanmemex.android.health.task;

import com.google.gson.reflect.TypeToken;
import com.lanmemex.android.health.entity.ProvinceListBean;

import java.util.ArrayList;

class AreaTypeToken extends TypeToken<ArrayList<ProvinceListBean>> {
    final AreaSyncTask task;

    AreaTypeToken(AreaSyncTask task) {
        super();
        this.task = task;
    }
}
