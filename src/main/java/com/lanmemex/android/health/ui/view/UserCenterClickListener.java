/*
 * Opens the logged-in user's own user center, passing the user id from AppPrefs under "entity_key"
 * with a right-in slide, or opens LoginActivity when no user is logged in.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class UserCenterClickListener implements View.OnClickListener {

    final PhbContentView contentView;

    UserCenterClickListener(PhbContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        // Unlike the ranking entry click, this needs no row entity and starts activities on the
        // view's own activity rather than its parent.
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(contentView.activity,
                    UserCenterActivity.class);
            intent.putExtra("entity_key", AppPrefs.getUserId());
            contentView.activity.startActivity(intent);
            contentView.activity.overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        } else {
            Intent intent = new Intent(contentView.activity, LoginActivity.class);
            contentView.activity.startActivity(intent);
        }
    }

}
