/*
 * Handles taps on an advertisement image by sending the user to a screen chosen by the advert's id
 * string. Ids "0" and "3" both open the health screen through XzsViewHelper. Id "1" opens the
 * doctor screen, but only for a logged-in user. Id "2" opens YunBingLiActivity. Any other id, an
 * empty id or a missing advert does nothing.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.MyDoctorActivity;
import com.lanmemex.android.health.ui.YunBingLiActivity;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class AdvImageClickListener implements View.OnClickListener {
    final AdvImageView advView;

    AdvImageClickListener(AdvImageView advView) {
        this.advView = advView;
    }

    @Override
    public void onClick(View v) {
        if (advView.adv == null || TextUtils.isEmpty(advView.adv.getId())) {
            return;
        }

        // When the activity is embedded in a parent activity, the parent starts the new screens
        // and plays the slide-in transition.
        Activity parent;
        if (advView.activity.getParent() != null) {
            parent = advView.activity.getParent();
        } else {
            parent = advView.activity;
        }

        if ("0".equals(advView.adv.getId())) {
            XzsViewHelper.goToHealth(parent);
        } else if ("1".equals(advView.adv.getId())) {
            // A user who is not logged in is sent to login instead, and the doctor screen is not
            // opened.
            if (!ImageLoaderUtil.isLoggedIn()) {
                advView.jumpToLogin();
                return;
            }
            Intent intent = new Intent(parent, MyDoctorActivity.class);
            parent.startActivity(intent);
            parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else if ("2".equals(advView.adv.getId())) {
            Intent intent = new Intent(parent, YunBingLiActivity.class);
            parent.startActivity(intent);
            parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else if ("3".equals(advView.adv.getId())) {
            XzsViewHelper.goToHealth(parent);
        }
    }
}
