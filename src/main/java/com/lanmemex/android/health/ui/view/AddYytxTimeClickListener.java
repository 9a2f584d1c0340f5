/*
 * Opens a time picker seeded with the text already shown in the owning view's time field, and
 * hands its confirm and cancel buttons to listeners that get both this listener and the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;

class AddYytxTimeClickListener implements View.OnClickListener {

    final AddYytxTimeView addYytxTimeView;

    AddYytxTimeClickListener(AddYytxTimeView addYytxTimeView) {
        this.addYytxTimeView = addYytxTimeView;
    }

    @Override
    public void onClick(View v) {
        TimePickerDialog dialog = new TimePickerDialog(
                addYytxTimeView.activity,
                addYytxTimeView.timeText.getText().toString());
        dialog.show();
        // Cancelable by back key and outside touch, so the picker can close without either button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure)
                .setOnClickListener(new MedicineTimeConfirmListener(
                        this, dialog));
        dialog.findViewById(R.id.btnCancel)
                .setOnClickListener(new DismissClickListener(this, dialog));
    }

}
