/*
 * Microphone button on the voice screen. It checks the network first, then login, and starts
 * listening only when both pass.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class VoiceMicClickListener implements View.OnClickListener {

    final VoiceActivity activity;

    VoiceMicClickListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without network, a toast shows the connectivity-failed string and nothing else happens.
        // With network but no login, the login screen opens instead.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(this.activity.getString(R.string.str_connectivity_failed));
        } else if (ImageLoaderUtil.isLoggedIn())
            this.activity.onListenStart();
        else this.activity.toActivity(LoginActivity.class);
    }
}
