/*
 * Opens the tapped ranking entry's user center through the adapter's activity when logged in,
 * passing the entity's uid under "entity_key"; otherwise opens the login screen.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class RankItemClickListener implements View.OnClickListener{
    final RankAdapter adapter;
    final PhbEntity entity;
    RankItemClickListener(RankAdapter adapter, PhbEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(adapter.activity, UserCenterActivity.class);
            intent.putExtra("entity_key", entity.getUid());
            adapter.activity.startActivity(intent);
            // The slide-in transition is applied only on the user center path, right after
            // startActivity, which is where overridePendingTransition must be called to take
            // effect.
            adapter.activity.overridePendingTransition(
                    R.anim.right_in, R.anim.no_move);
        } else {
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
