/*
 * Click handler that scrolls a plan's swipe row to state 1. Then, if the header view has a
 * headerListener, it reports the plan id with status "2".
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.entity.MedicationPlanResponse;

class EatPillsHideThenStatus2ClickListener implements View.OnClickListener {
    final EatPillsPlanHeaderView pillsView;
    final SwipeLinearLayout swipeLayout;
    final MedicationPlanResponse planResponse;

    EatPillsHideThenStatus2ClickListener(EatPillsPlanHeaderView view, SwipeLinearLayout swipeLayout, MedicationPlanResponse planResponse) {
        this.pillsView = view;
        this.swipeLayout = swipeLayout;
        this.planResponse = planResponse;
    }

    @Override
    public void onClick(View arg0) {
        // The scroll comes before the listener call here, the reverse of the status "1" handler.
        // The row moves even when no headerListener is set.
        swipeLayout.scrollToState(1);
        if (this.pillsView.headerListener != null)
            this.pillsView.headerListener.onHeaderChanged(this.planResponse.getId(), "2");
    }
}
