/*
 * Opens the item author's user center when the user is logged in, and otherwise opens
 * LoginActivity directly rather than through the adapter's startLogin as the other listeners do.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class UserCenterClickListener implements View.OnClickListener{
    final DongTaiAdapter adapter;
    final DongTai dongTai;
    
    UserCenterClickListener(DongTaiAdapter adapter, DongTai dongTai){
        this.adapter = adapter;
        this.dongTai = dongTai;
    }
    public void onClick(View v) {
        if(ImageLoaderUtil.isLoggedIn()){
            Intent intent = new Intent(adapter.activity, UserCenterActivity.class);
            // The author is identified by the item's uid under the key "entity_key", the only
            // extra passed.
            intent.putExtra("entity_key", dongTai.getUid());
            adapter.activity.startActivity(intent);
        }else{
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
