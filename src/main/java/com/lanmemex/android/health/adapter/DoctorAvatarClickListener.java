/*
 * Opens DoctorDetailActivity when a doctor's avatar is tapped, passing the doctor as an extra and
 * playing a slide-in transition.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.DoctorDetailActivity;

/**
 * 医生头像点击事件
 *
 * @see DoctorAdapter2
 */
class DoctorAvatarClickListener implements View.OnClickListener {

    /**
     * adapter
     */
    final DoctorAdapter2 adapter;
    /**
     * 医生
     */
    final Doctor doctor;

    /**
     * 构造方法
     *
     * @param adapter adapter
     * @param item    doctor
     */
    DoctorAvatarClickListener(DoctorAdapter2 adapter, Doctor item) {
        this.adapter = adapter;
        this.doctor = item;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(adapter.activity, DoctorDetailActivity.class);
        // The detail screen has to read the doctor back under this same "entity_key" key.
        intent.putExtra("entity_key", doctor);
        adapter.activity.startActivity(intent);
        // Called right after startActivity so the right_in and no_move animations apply to this
        // transition.
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

}
