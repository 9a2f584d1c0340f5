package com.lanmemex.android.health.adapter;

import android.view.View;

/**
 * Click listener for a row's edit button. It forwards the position fixed at bind time to the
 * adapter's listener.editSport, read when the click happens.
 */
class SportEditClickListener implements View.OnClickListener {
    final SportAdapter adapter;
    final int position;

    SportEditClickListener(SportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.editSport(position);
    }
}
