/*
 * Click handler that opens DoctorDetailActivity from the DoctorView's activity. It passes the
 * view's doctor under "entity_key" and then sets the launch transition.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.DoctorDetailActivity;

class DoctorViewDetailClickListener implements View.OnClickListener {
    final DoctorView doctorView;

    DoctorViewDetailClickListener(DoctorView view) {
        this.doctorView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(doctorView.activity, DoctorDetailActivity.class);
        intent.putExtra("entity_key", doctorView.doctor);
        doctorView.activity.startActivity(intent);

        // overridePendingTransition must come right after startActivity to apply to this launch.
        // R.anim.right_in is the entering animation and R.anim.no_move the exiting one.
        doctorView.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);

    }
}
