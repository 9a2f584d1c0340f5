/*
 * Row click handler that opens the income detail screen for the tapped income entry.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.IncomeDetailItem;

class MoneyDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MoneyDetailsActivity activity;

    MoneyDetailItemClickListener(MoneyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 1 reads item 0; when
        // getItemAt returns null, nothing is opened.
        IncomeDetailItem item = this.activity.adapter.getItemAt(position - 1);
        if (item != null) {
            IncomeDetailItemActivity.start(this.activity, item);
        }
    }
}
