/*
 * Click handler that first reports the plan id with status "1" to the header view's
 * headerListener, if one is set. It then scrolls the swipe row to state 1.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.entity.MedicationPlanResponse;

class EatPillsStatus1ThenHideClickListener implements View.OnClickListener {
    final EatPillsPlanHeaderView pillsView;
    final MedicationPlanResponse planResponse;
    final SwipeLinearLayout swipeLayout;

    EatPillsStatus1ThenHideClickListener(EatPillsPlanHeaderView eatPillsPlanHeaderView, MedicationPlanResponse planResponse, SwipeLinearLayout swipeLayout) {
        this.pillsView = eatPillsPlanHeaderView;
        this.planResponse = planResponse;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View arg0) {
        // When headerListener is null the click only scrolls the row. The status goes to
        // onHeaderChanged as the string "1", not as a number.
        if (pillsView.headerListener != null) {
            pillsView.headerListener.onHeaderChanged(planResponse.getId(), "1");
        }
        swipeLayout.scrollToState(1);
    }
}
