/*
 * Handles a tap on a ranking entry: a logged-in user is taken to UserCenterActivity for the
 * entry's uid, and anyone else is taken to LoginActivity.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.JkPhbEntity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

final class RankingClickListener implements View.OnClickListener {
    final RankingAdapter adapter;
    final JkPhbEntity entity;

    RankingClickListener(RankingAdapter adapter, JkPhbEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The uid, not the whole entity, goes under "entity_key", and only this branch applies the
        // right_in slide; the login screen gets the default animation and no uid.
        if(ImageLoaderUtil.isLoggedIn()){
            intent = new Intent(adapter.activity, UserCenterActivity.class);
            intent.putExtra("entity_key", entity.getUid());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }else{
            //未登录,跳转登录界面
            intent=new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
