/*
 * Starts ServiceDetailActivity for one service package, passing the package id as the "entity_key"
 * extra and using the adapter's context.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.ServicePackage;
import com.lanmemex.android.health.ui.ServiceDetailActivity;

class ServicePackageClickListener implements View.OnClickListener{
    final ServicePackageAdapter adapter;
    final ServicePackage servicePackage;

    ServicePackageClickListener(ServicePackageAdapter adapter, ServicePackage servicePackage) {
        this.adapter = adapter;
        this.servicePackage = servicePackage;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is reachable because this listener sits in the adapter's package.
        Intent intent_detail = new Intent(adapter.context, ServiceDetailActivity.class);
        intent_detail.putExtra("entity_key",servicePackage.getId());
        adapter.context.startActivity(intent_detail);
    }
}
