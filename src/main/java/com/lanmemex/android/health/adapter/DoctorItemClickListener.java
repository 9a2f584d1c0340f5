/*
 * Handles a tap on a doctor row. A doctor marked as consulting only shows the str_zxz_tip toast;
 * any other doctor is sent with message code 10066 through the adapter's handler, so the screen
 * owning that handler acts on the choice.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 医生的点击事件
 *
 * @see DoctorAdapter2
 */
class DoctorItemClickListener implements View.OnClickListener {

    /**
     * adapter
     */
    final DoctorAdapter2 adapter;
    /**
     * 医生实体
     */
    final Doctor doctor;

    /**
     * 构造方法
     *
     * @param adapter adapter
     * @param item    医生实体
     */
    DoctorItemClickListener(DoctorAdapter2 adapter, Doctor item) {
        this.adapter = adapter;
        this.doctor = item;
    }

    @Override
    public void onClick(View v) {

        // Checked on the Doctor captured when the row was bound.
        if (doctor.isConsulting()) {
            ToastUtil.showToast(adapter.activity.getString(R.string.str_zxz_tip));
        } else {
            HandlerUtil.send(adapter.handler, 10066, doctor);
        }
    }

}
