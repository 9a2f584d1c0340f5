/*
 * Click handler for an order row that hides the row's unread marker and sends
 * UpdateDoctorCommentReadTask for the order id through the adapter's handler. It then shows the
 * doctor's comment in a dialog that the back key or an outside touch can dismiss.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.OrderCache;
import com.lanmemex.android.health.task.UpdateDoctorCommentReadTask;
import com.lanmemex.android.health.ui.view.DoctorCommentDialog;

class OrderCommentClickListener implements View.OnClickListener {
    final OrderCache cache;
    final OrderListAdapter adapter;

    OrderCommentClickListener(OrderListAdapter adapter, OrderCache cache) {
        this.adapter = adapter;
        this.cache = cache;
    }

    @Override
    public void onClick(View v) {
        // The marker is looked up inside the clicked view, so tv_red must be a descendant of the
        // view this listener is set on.
        TextView tv_red = (TextView) v.findViewById(R.id.tv_red);
        tv_red.setVisibility(View.GONE);
        (new UpdateDoctorCommentReadTask(adapter.handler, "" + cache.getId
                ())).execute();
        DoctorCommentDialog mdialog = new DoctorCommentDialog(adapter.activity, cache.getDoctorComment());
        mdialog.setCancelable(true);
        mdialog.setCanceledOnTouchOutside(true);
        mdialog.show();
    }
}
