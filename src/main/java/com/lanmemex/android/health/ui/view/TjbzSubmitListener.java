/*
 * Submit handler: sets the swipe layout's status to 1, then posts the shared entity as message
 * 10185, where the choice listeners post 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class TjbzSubmitListener implements View.OnClickListener {

    final NewTjbzView tjbzView;

    TjbzSubmitListener(NewTjbzView tjbzView) {
        this.tjbzView = tjbzView;
    }

    @Override
    public void onClick(View v) {
        tjbzView.swipeLayout.setStatus(1);
        HandlerUtil.sendMessage(tjbzView.handler,
                10185, tjbzView.entity);
    }
}
