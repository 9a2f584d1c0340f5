/*
 * Opens a record's detail screen when its row is tapped. Records whose type equals "体检" go to
 * TjblDetailActivity and all others to BlDetailActivity; each screen receives the record id under
 * the "id" extra.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.TjHistory;
import com.lanmemex.android.health.ui.BlDetailActivity;
import com.lanmemex.android.health.ui.TjblDetailActivity;

class TjHistoryClickListener implements View.OnClickListener {

    final TjHistory history;

    final TjHistoryAdapter adapter;

    TjHistoryClickListener(TjHistoryAdapter adapter, TjHistory entity) {
        this.adapter = adapter;
        this.history = entity;
    }

    @Override
    public void onClick(View v) {
        // Calling equals on the literal sends a null type down the BlDetailActivity path instead
        // of throwing.
        if ("体检".equals(history.getType())) {
            Intent i = new Intent(adapter.context, TjblDetailActivity.class);
            // Both detail screens must read the id back under this same "id" key.
            i.putExtra("id", history.getId());
            adapter.context.startActivity(i);
        } else {
            Intent i = new Intent(adapter.context, BlDetailActivity.class);
            i.putExtra("id", history.getId());
            adapter.context.startActivity(i);
        }
    }

}
