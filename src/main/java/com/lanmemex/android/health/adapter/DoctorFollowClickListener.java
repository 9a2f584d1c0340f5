/*
 * Click handler that sends an AttentionTask for the row's doctor uid and reports through the
 * adapter's shared handler, or shows a connectivity toast when the network is unavailable.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.task.AttentionTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class DoctorFollowClickListener implements View.OnClickListener {
    final Doctor doctor;
    final DoctorListAdapter adapter;

    DoctorFollowClickListener(DoctorListAdapter adapter, Doctor doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        if (!SystemUtils.isAppNetworkAvailable())
        {
            ToastUtil.showToast(adapter.activity.getString(R.string.str_connectivity_failed));
        }
        else
        {
            // The true flag and trailing 0 are passed as they stand. No task is created while
            // offline, so repeated offline clicks only repeat the toast.
            new AttentionTask(adapter.activity, true, adapter.handler, doctor.getUid(), 0).send();
        }
    }
}
