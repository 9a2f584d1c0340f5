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
        if (ImageLoaderUtil.isLogin()) {
            Intent intent = new Intent(contentView.context,
                    UserCenterActivity.class);
            intent.putExtra("entity_key", AppPrefs.getUserId());
            contentView.context.startActivity(intent);
            contentView.context.overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        } else {
            Intent intent = new Intent(contentView.context, LoginActivity.class);
            contentView.context.startActivity(intent);
        }
    }

}
