/*
 * Receives the push SDK's reply to an alias deletion and does nothing with it.
 */
package com.lanmemex.android.health.util;

import com.umeng.message.UTrack;

final class AliasRemoveCallback implements UTrack.ICallBack {

    @Override
    public void onMessage(boolean isSuccess, String s) {
    }
}
