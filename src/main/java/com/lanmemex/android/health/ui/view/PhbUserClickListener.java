/*
 * When the ranking entry is present and non-empty, opens the user center for its uid if a user is
 * logged in, otherwise opens LoginActivity; an empty entry ignores the click.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class PhbUserClickListener implements View.OnClickListener {

    final PhbView phbView;

    PhbUserClickListener(PhbView phbView) {
        this.phbView = phbView;
    }

    @Override
    public void onClick(View v) {
        if (phbView.entity != null && !phbView.entity.isEmpty()) {
            if (ImageLoaderUtil.isLoggedIn()) {
                Intent intent = new Intent(phbView.activity,
                        UserCenterActivity.class);
                intent.putExtra("entity_key", phbView.entity.getUid());
                // The user center is started and animated through the parent activity, while login
                // uses the view's own activity; getParent() is non-null only when the activity is
                // embedded in a parent.
                phbView.activity.getParent().startActivity(intent);
                phbView.activity.getParent().overridePendingTransition(
                        R.anim.right_in, R.anim.no_move);
            } else {
                Intent intent = new Intent(phbView.activity, LoginActivity.class);
                phbView.activity.startActivity(intent);
            }
        }
    }

}
