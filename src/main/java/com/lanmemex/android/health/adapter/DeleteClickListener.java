/*
 * Click handler used by DongTaiDetailAdapter rather than DongTaiAdapter; it forwards the item's id
 * and captured position to that adapter's confirmDelete, which decides what happens next.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;

class DeleteClickListener implements View.OnClickListener{
    final DongTai dongTai;
    final int position;
    final DongTaiDetailAdapter adapter;
    
    DeleteClickListener(DongTaiDetailAdapter adapter, DongTai dongTai, int position){
        this.adapter = adapter;
        this.dongTai = dongTai;
        this.position = position;
    }
    
    public void onClick(View v) {
        adapter.confirmDelete(dongTai.getId(), position);
    }
}
