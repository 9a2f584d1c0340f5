/*
 * Opens KsDetailActivity for a tapped department tile, passing its KsEntity under "entity_key", so
 * KsEntity must be Serializable or Parcelable.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.ui.KsDetailActivity;

final class DepartmentClickListener implements View.OnClickListener {

    final DepartmentAdapter adapter;
    final KsEntity entity;

    DepartmentClickListener(DepartmentAdapter adapter, KsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Everything runs on the adapter activity's parent, so that activity must be embedded in
        // another one; getParent() returns null otherwise.
        Intent intent = new Intent(adapter.activity.getParent(), KsDetailActivity.class);
        intent.putExtra("entity_key", entity);
        adapter.activity.getParent().startActivity(intent);
        adapter.activity.getParent().overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
