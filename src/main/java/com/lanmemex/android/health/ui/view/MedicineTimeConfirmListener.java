package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.util.ToastUtil;

class MedicineTimeConfirmListener implements View.OnClickListener {
    final AddYytxTimeClickListener holder;
    final TimePickerDialog dialog;

    MedicineTimeConfirmListener(AddYytxTimeClickListener holder, TimePickerDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String time = dialog.getTime();
        boolean isReapte = false;
        if (holder.addYytxTimeView.timeHost.getTimes() != null) {
            if (holder.addYytxTimeView.timeHost.getTimes().contains(new YytxTime(time, 0))) {
                isReapte = true;
                ToastUtil.showToast(holder.addYytxTimeView.timeHost.getString(R.string.str_time_exist));
            }
        }
        if (!isReapte) {
            if (holder.addYytxTimeView.timeHost.getTimes() != null) {
                if (holder.addYytxTimeView.timeHost.getTimes().size()
                        > holder.addYytxTimeView.selectedIndex) {
                    holder.addYytxTimeView.timeHost.getTimes()
                            .get(holder.addYytxTimeView.selectedIndex).setMedicineTime(time);
                }
            }
            holder.addYytxTimeView.timeText.setText(time);
            dialog.dismiss();
        }
    }
}
