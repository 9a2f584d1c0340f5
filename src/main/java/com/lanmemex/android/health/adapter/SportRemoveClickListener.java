package com.lanmemex.android.health.adapter;

import android.view.View;

/**
 * Click listener for a row's delete button. It forwards the position fixed at bind time to the
 * adapter's listener.removeSport, read when the click happens.
 */
class SportRemoveClickListener implements View.OnClickListener {
    final SportAdapter adapter;
    final int position;

    SportRemoveClickListener(SportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.removeSport(position);
    }
}
