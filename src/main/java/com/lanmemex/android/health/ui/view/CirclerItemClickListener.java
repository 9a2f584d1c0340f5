/*
 * Click handler for an item of NewCirclerlayout. When ImageLoaderUtil.isLoggedIn() returns true,
 * it opens UserCenterActivity for the layout's user. Otherwise it opens LoginActivity. Both
 * activities are started from the layout's activity field.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class CirclerItemClickListener implements View.OnClickListener {
    /**
     * Owning layout. Its activity and user fields are read on every click, so they have to be set
     * before the first tap arrives.
     */
    final NewCirclerlayout circlerLayout;

    CirclerItemClickListener(NewCirclerlayout circlerLayout) {
        this.circlerLayout = circlerLayout;
    }

    @Override
    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(circlerLayout.activity, UserCenterActivity.class);
            // The uid is passed under the key "entity_key". The user field is read only on this
            // branch, so it must be non-null only for logged-in clicks.
            intent.putExtra("entity_key", circlerLayout.user.getUid());
            circlerLayout.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(circlerLayout.activity, LoginActivity.class);
            circlerLayout.activity.startActivity(intent);
        }
    }
}
