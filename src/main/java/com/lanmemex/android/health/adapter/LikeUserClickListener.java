/*
 * Opens a liked user's profile from the like-user list, launching everything through the adapter's
 * activity field. When ImageLoaderUtil.isLoggedIn() is true, it starts UserCenterActivity with the
 * user's uid under entity_key and a right-in slide. Otherwise it starts LoginActivity.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class LikeUserClickListener implements View.OnClickListener {
    final LikeUserAdapter adapter;
    final UserBean user;

    LikeUserClickListener(LikeUserAdapter adapter, UserBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(adapter.activity, UserCenterActivity.class);
            intent.putExtra("entity_key", user.getUid());
            adapter.activity.startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to this launch.
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else {
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
