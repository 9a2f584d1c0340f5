/*
 * Opens DongTaiDetailActivity for one feed item, launched from the adapter's activity.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DongTaiDetailActivity;

class DetailClickListener implements View.OnClickListener {

    final DongTai dongTai;
    final DongTaiAdapter adapter;

    DetailClickListener(DongTaiAdapter adapter, DongTai dongTai) {
        this.adapter = adapter;
        this.dongTai = dongTai;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DongTaiDetailActivity.class);
        // The detail screen receives only the item id, under the extra key "id", so the receiving
        // side must read that same key.
        intent.putExtra("id", dongTai.getId());
        adapter.activity.startActivity(intent);
    }

}
