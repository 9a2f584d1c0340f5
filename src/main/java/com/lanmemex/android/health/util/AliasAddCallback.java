/*
 * Logs the message text the push SDK returns after an alias is added, whatever the outcome.
 */
package com.lanmemex.android.health.util;

import android.util.Log;

import com.umeng.message.UTrack;

final class AliasAddCallback implements UTrack.ICallBack{
    @Override
    public void onMessage(boolean isSuccess, String s) {
        Log.i("RKApplication", "message ==== " + s);
    }
}
