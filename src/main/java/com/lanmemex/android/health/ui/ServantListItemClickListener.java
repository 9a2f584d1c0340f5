/*
 * Makes the tapped servant the only checked one in the list, records its id and real name on the
 * activity, clears the default option and refreshes the adapter.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.CourierInfoVo;

class ServantListItemClickListener implements AdapterView.OnItemClickListener {
    final ServantListActivity activity;

    ServantListItemClickListener(ServantListActivity servantListActivity) {
        this.activity = servantListActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every entry is rewritten, so exactly one ends up checked; for example, position 3 checks
        // index 2. Tapping the header matches no entry, which clears all checks while the stored
        // id and name keep their old values.
        for (int k = 0; k < this.activity.servantInfo.getCourierInfo().size(); k++) {
            CourierInfoVo courierInfoItem = (CourierInfoVo) this.activity.servantInfo.getCourierInfo().get(k);
            // position 0 is the list header
            if (k == position - 1) {
                courierInfoItem.setIscheck(true);
                this.activity.selectedServantId = courierInfoItem.getsAID();
                this.activity.selectedServantName = courierInfoItem.getRealName();
            } else {
                courierInfoItem.setIscheck(false);
            }
        }
        this.activity.defaultOptionView.setSelected(false);
        this.activity.servantAdapter.setData(this.activity.servantInfo.getCourierInfo());
    }
}
