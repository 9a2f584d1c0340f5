/*
 * Opens DtTagListActivity for the feed item's tag, launched from the adapter's activity.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DtTagListActivity;

class TagClickListener implements View.OnClickListener{
    final DongTai dongTai;
    final DongTaiAdapter adapter;
    
    TagClickListener(DongTaiAdapter adapter, DongTai dongTai){
        this.adapter = adapter;
        this.dongTai = dongTai;
    }
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DtTagListActivity.class);
        // Both the tag's display name and its id are passed, under the keys "name" and "tag"; the
        // receiving screen must use these same keys.
        intent.putExtra("name", dongTai.getTagName());
        intent.putExtra("tag", dongTai.getTagId());
        adapter.activity.startActivity(intent);
    }
}
