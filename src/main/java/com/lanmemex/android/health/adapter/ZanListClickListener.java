/*
 * Opens ZanListActivity with the users who supported the item.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.ui.ZanListActivity;

import java.util.ArrayList;

class ZanListClickListener implements View.OnClickListener{
    final DongTai dongTai;
    final DongTaiAdapter adapter;
    
    ZanListClickListener(DongTaiAdapter adapter, DongTai dongTai){
        this.adapter = adapter;
        this.dongTai = dongTai;
    }
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ZanListActivity.class);
        ArrayList<UserBean> list = new ArrayList<UserBean>();
        // getSupporters() must not be null here, since it is read without a check. Copying into an
        // ArrayList gives putExtra a Serializable list whatever type getSupporterList returns.
        list.addAll(dongTai.getSupporters().getSupporterList());
        intent.putExtra("userlist", list);
        adapter.activity.startActivity(intent);
    }
}
