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
        if (phbView.user != null && !phbView.user.isEmpty()) {
            if (ImageLoaderUtil.isLoggedIn()) {
                Intent intent = new Intent(phbView.context,
                        UserCenterActivity.class);
                intent.putExtra("entity_key", phbView.user.getUid());
                phbView.context.getParent().startActivity(intent);
                phbView.context.getParent().overridePendingTransition(
                        R.anim.right_in, R.anim.no_move);
            } else {
                Intent intent = new Intent(phbView.context, LoginActivity.class);
                phbView.context.startActivity(intent);
            }
        }
    }

}
