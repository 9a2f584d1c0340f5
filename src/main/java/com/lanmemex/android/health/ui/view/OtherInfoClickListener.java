package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.SelectOtherInfoActivity;

class OtherInfoClickListener implements View.OnClickListener {

    final OtherInfoView otherInfoView;

    OtherInfoClickListener(OtherInfoView otherInfoView) {
        this.otherInfoView = otherInfoView;
    }

    @Override
    public void onClick(View v) {
        if (otherInfoView.entity != null) {
            Intent intent = new Intent(otherInfoView.context,
                    SelectOtherInfoActivity.class);
            intent.putExtra("entity_key", otherInfoView.entity);
            intent.putExtra("type", otherInfoView.type);
            otherInfoView.context.startActivity(intent);
            otherInfoView.context.overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        }
    }

}
