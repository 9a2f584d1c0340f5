/*
 * Applies a time chosen in the picker to the reminder at the detail view's index. A time already
 * in the activity's list is rejected with a toast, and the picker stays open.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.util.ToastUtil;

class YytxTimePickConfirmListener implements View.OnClickListener {
    final YytxTimeDetailClickListener parentListener;
    final TimePickerDialog dialog;

    YytxTimePickConfirmListener(YytxTimeDetailClickListener tListener, TimePickerDialog dlg) {
        this.parentListener = tListener;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // The duplicate check builds a YytxTime with this time and state 0, so it relies on
        // YytxTime equality to match list entries.
        String time = dialog.getTime();
        if (parentListener.detailView.activity.getTimeList() != null
                && parentListener.detailView.activity.getTimeList().contains(new YytxTime(time, 0))) {

            ToastUtil.showToast(parentListener.detailView.activity.getString(R.string.str_time_exist));

        } else {
            // The list entry is updated only when the index is in range. The shown text is updated
            // and the picker closed either way.
            if (parentListener.detailView.activity.getTimeList() != null
                    && parentListener.detailView.activity.getTimeList().size() > parentListener.detailView.index) {
                ((YytxTime) parentListener.detailView.activity.getTimeList().get(parentListener.detailView.index))
                        .setMedicineTime(time);
            }
            parentListener.detailView.timeText.setText(time);
            dialog.dismiss();
        }
    }
}
