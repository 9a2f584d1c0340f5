/*
 * Confirms a time picked for a medicine reminder slot. It rejects a time already in the activity's
 * list with a toast, and leaves the picker open in that case. Otherwise it writes the time into
 * the slot at the view's index, when that index exists, and then updates the label and closes the
 * picker.
 */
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
        if (holder.addYytxTimeView.activity.getTimeList() != null) {
            // The duplicate check builds a YytxTime probe and uses contains, so the result depends
            // on how YytxTime defines equals.
            if (holder.addYytxTimeView.activity.getTimeList().contains(new YytxTime(time, 0))) {
                isReapte = true;
                ToastUtil.showToast(holder.addYytxTimeView.activity.getString(R.string.str_time_exist));
            }
        }
        if (!isReapte) {
            if (holder.addYytxTimeView.activity.getTimeList() != null) {
                // A slot index past the list end is not written; only the label below changes in
                // that case.
                if (holder.addYytxTimeView.activity.getTimeList().size()
                        > holder.addYytxTimeView.index) {
                    holder.addYytxTimeView.activity.getTimeList()
                            .get(holder.addYytxTimeView.index).setMedicineTime(time);
                }
            }
            holder.addYytxTimeView.timeText.setText(time);
            dialog.dismiss();
        }
    }
}
