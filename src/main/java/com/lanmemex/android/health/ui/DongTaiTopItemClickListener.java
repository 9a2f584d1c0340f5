/*
 * Opens OfficialActivity for one TopDynamic item: the item captured at construction is passed as
 * the extra entity, which needs TopDynamic to be Serializable or Parcelable.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.TopDynamic;

class DongTaiTopItemClickListener implements View.OnClickListener {
    final DongTaiFragment fragment;
    final TopDynamic topDynamic;

    DongTaiTopItemClickListener(DongTaiFragment fragment, TopDynamic topDynamic) {
        this.fragment = fragment;
        this.topDynamic = topDynamic;
    }

    @Override
    public void onClick(View v) {
        Intent activityintent = new Intent(fragment.getActivity(), OfficialActivity.class);
        activityintent.putExtra("entity", topDynamic);
        fragment.getActivity().startActivity(activityintent);
    }
}
