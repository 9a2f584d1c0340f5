/*
 * Click handler for one feed item that asks the owning DongTaiAdapter to show its delete dialog,
 * passing the item's id and the list position captured when the listener was created.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;

class CommentClickListener implements View.OnClickListener{
    final DongTaiAdapter adapter;
    final DongTai dongTai;
    final int position;
    
    CommentClickListener(DongTaiAdapter adapter, DongTai dongTai, int position){
        this.adapter = adapter;
        this.dongTai = dongTai;
        this.position = position;
    }
    public void onClick(View v) {
        adapter.showDeleteDialog(dongTai.getId(), position);
    }
}
