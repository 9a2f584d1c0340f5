/*
 * Row click handler for the reminder calendar list that opens the reminder detail screen for the
 * tapped reminder.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.RemindCalenderOut;

class RemindCalendarItemClickListener implements AdapterView.OnItemClickListener {
    final RemindCalendarFragment fragment;

    RemindCalendarItemClickListener(RemindCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of the reminder list, so position 1 reads index 0. The
        // entry is cast to RemindCalenderOut, and a null entry opens nothing.
        RemindCalenderOut model = (RemindCalenderOut) this.fragment.adapter.getRemindList().get(position - 1);
        if (model != null) {
            Intent intent = new Intent(this.fragment.getActivity(), YytxDetailNewActivity.class);
            // Only the reminder's id is passed, under userRemindId.
            intent.putExtra("userRemindId", model.getUserRemindId());
            this.fragment.startActivity(intent);
        }
    }
}
