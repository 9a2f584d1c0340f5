/*
 * Opens the sport detail screen in "add" state for the tapped sport type, forwarding the
 * activity's standard and the Name entry.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.Name;

class SelectSportTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSportTypeActivity activity;

    SelectSportTypeItemClickListener(SelectSportTypeActivity selectSportTypeActivity) {
        this.activity = selectSportTypeActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SelectSportDetailActivity.class);
        intent.putExtra("standard", this.activity.standard);
        intent.putExtra("state", "add");
        // The adapter index is one below the list position, so position 2 sends item 1.
        intent.putExtra("entity", (Name) this.activity.adapter.getItem(position - 1));
        this.activity.startActivity(intent);
    }
}
