/*
 * Handles a tap on a doctor's follow control. A logged-out user is sent to login through the
 * adapter, and an offline device gets a connectivity toast. Otherwise an AttentionTask is sent
 * whose type is the opposite of the doctor's current attention state, and its result is posted to
 * the adapter's handler.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.task.AttentionTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class AttentionClickListener implements View.OnClickListener {

    final DoctorAdapter adapter;
    final Doctor doctor;

    AttentionClickListener(DoctorAdapter doctorAdapter, Doctor doctor) {
        adapter = doctorAdapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View view) {
        if (!ImageLoaderUtil.isLoggedIn()) {
            adapter.navigateToLogin();
            return;
        }

        // 0 cancels the attention, 1 pays attention
        int msgType = doctor.isPayAttention() ? 0 : 1;
        // No task is sent while offline, so the doctor's attention state stays as it was; a doctor
        // already followed gives type 0, so a tap unfollows.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(adapter.activity.getString(R.string.str_connectivity_failed));
        } else {
            int toUid = doctor.getUid();
            new AttentionTask(adapter.activity, true, adapter.handler, toUid, msgType).send();
        }
    }
}
