/*
 * Click handler for a doctor row that opens DoctorDetailActivity with the row's Doctor under
 * "entity_key", sliding the new screen in from the right while the current one stays still.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.DoctorDetailActivity;

class DoctorDetailClickListener2 implements View.OnClickListener {
    final Doctor doctor;
    final DoctorListAdapter adapter;

    DoctorDetailClickListener2(DoctorListAdapter adapter, Doctor doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent();
        intent1.setClass(adapter.activity, DoctorDetailActivity.class);
        // The consult listener uses the same "entity_key" extra when it opens AddTopicActivity.
        intent1.putExtra("entity_key", doctor);
        adapter.activity.startActivity(intent1);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
