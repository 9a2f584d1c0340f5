/*
 * Opens ServiceDetailActivity for the card's service package. The package id is passed under the
 * "entity_key" extra.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.ServiceDetailActivity;

class VipCardServiceClickListener implements View.OnClickListener {
    final VipCardView cardView;

    VipCardServiceClickListener(VipCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(cardView.activity, ServiceDetailActivity.class);
        intent.putExtra("entity_key", cardView.servicePackageUser.getServicePackage().getId());
        cardView.activity.startActivity(intent);
    }
}
