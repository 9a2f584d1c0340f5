/*
 * Opens DoctorDetailActivity for the tapped doctor, passing the doctor under "entity_key" and
 * sliding the new screen in from the right while the current one stays still.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.DoctorDetailActivity;

class DoctorDetailClickListener implements View.OnClickListener {
    final DoctorAdapter adapter;
    final Doctor doctor;

    DoctorDetailClickListener(DoctorAdapter doctorAdapter, Doctor doctor) {
        adapter = doctorAdapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, DoctorDetailActivity.class);
        // This is the same "entity_key" extra that ConsultClickListener uses for AddTopicActivity.
        intent.putExtra("entity_key", doctor);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
