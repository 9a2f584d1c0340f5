/*
 * Opens DongTaiDetailActivity for a feed item, passing only its id under "id" and not the whole
 * object.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DongTaiDetailActivity;

class DongTaiDetailClickListener implements View.OnClickListener {

    final DongTaiAdapter adapter;
    final DongTai dongTai;

    DongTaiDetailClickListener(DongTaiAdapter dongTaiAdapter, DongTai dongTai) {
        adapter = dongTaiAdapter;
        this.dongTai = dongTai;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, DongTaiDetailActivity.class);
        // The detail screen gets just the id string, so it must look up the item itself.
        intent.putExtra("id", dongTai.getId());
        adapter.activity.startActivity(intent);
    }
}
