/*
 * Handles a tap on a doctor's consult control, after the same login check as
 * AttentionClickListener. During an ongoing consultation it opens ChatActivity with the doctor's
 * topic id, the "select" chat type and a C2C conversation type. Otherwise it opens
 * AddTopicActivity with the whole doctor under "entity_key" and a slide-in-from-right transition.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.AddTopicActivity;
import com.lanmemex.android.health.ui.ChatActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class ConsultClickListener implements View.OnClickListener {

    final DoctorAdapter adapter;
    final Doctor doctor;

    ConsultClickListener(DoctorAdapter doctorAdapter, Doctor doctor) {
        adapter = doctorAdapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View view) {
        if (!ImageLoaderUtil.isLoggedIn()) {
            adapter.navigateToLogin();
            return;
        }

        // isConsulting alone picks the path, so a doctor with an active consultation never reaches
        // the new-topic screen.
        if (doctor.isConsulting()) {
            Intent chatIntent = new Intent();
            chatIntent.setClass(adapter.activity, ChatActivity.class);
            chatIntent.putExtra("topicid", doctor.getTopicId());
            chatIntent.putExtra("chattype", "select");
            chatIntent.putExtra("type", TIMConversationType.C2C);
            adapter.activity.startActivity(chatIntent);
        } else {
            Intent topicIntent = new Intent();
            topicIntent.setClass(adapter.activity, AddTopicActivity.class);
            topicIntent.putExtra("entity_key", doctor);
            adapter.activity.startActivity(topicIntent);
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }
}
