/*
 * Click handler for one doctor row of DoctorListAdapter that uses the adapter's activity to start
 * one of three screens. A logged-out user goes to LoginActivity. A logged-in user whose doctor is
 * consulting opens ChatActivity on that doctor's topic. Any other logged-in user opens
 * AddTopicActivity with the Doctor passed as an extra.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.AddTopicActivity;
import com.lanmemex.android.health.ui.ChatActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class DoctorConsultClickListener implements View.OnClickListener {
    final Doctor doctor;
    final DoctorListAdapter adapter;

    DoctorConsultClickListener(DoctorListAdapter adapter, Doctor doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Login is checked first, so the doctor's consulting state is only read for a logged-in
        // user.
        if (ImageLoaderUtil.isLoggedIn()) {
            if (doctor.isConsulting()) {
                intent.setClass(adapter.activity, ChatActivity.class);
                intent.putExtra("topicid", doctor.getTopicId());
                // The chat branch passes the topic id, the literal "select" as chattype and a C2C
                // conversation type, and sets no transition animation, unlike the other two
                // branches.
                intent.putExtra("chattype", "select");
                intent.putExtra("type", TIMConversationType.C2C);
                adapter.activity.startActivity(intent);
            } else {
                intent.setClass(adapter.activity, AddTopicActivity.class);
                intent.putExtra("entity_key", doctor);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        } else {
            intent.setClass(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }
}
