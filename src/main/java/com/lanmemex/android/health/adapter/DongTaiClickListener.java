/*
 * Click handler for a DongTai item: it opens DongTaiDetailActivity from the adapter's context and
 * passes the item's id under the "id" extra key, so the detail screen knows which item to show.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DongTaiDetailActivity;

class DongTaiClickListener implements View.OnClickListener {
    final DongTai dongTai;
    final DongTaiAdapter2 adapter;

    DongTaiClickListener(DongTaiAdapter2 adapter, DongTai dongTai) {
        this.adapter = adapter;
        this.dongTai = dongTai;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                DongTaiDetailActivity.class);
        intent.putExtra("id", dongTai.getId());
        adapter.context.startActivity(intent);
    }
}
