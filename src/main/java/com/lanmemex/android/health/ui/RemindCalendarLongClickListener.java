/*
 * Long-press handler on the reminder list that asks the fragment to confirm deleting the pressed
 * reminder.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.RemindCalenderOut;

class RemindCalendarLongClickListener implements AdapterView.OnItemLongClickListener {
    final RemindCalendarFragment fragment;

    RemindCalendarLongClickListener(RemindCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same one-row shift as the click handler; a null entry skips the prompt.
        RemindCalenderOut model = (RemindCalenderOut) this.fragment.adapter.getRemindList().get(position - 1);
        if (model != null) {
            this.fragment.confirmDelete(model.getUserRemindId());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
