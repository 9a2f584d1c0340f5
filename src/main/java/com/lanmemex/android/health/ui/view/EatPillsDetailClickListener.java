/*
 * Click handler for one medication plan's swipe row. It asks the header view to send a reminder
 * SMS for that plan, then scrolls the swipe layout to state 1.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.entity.MedicationPlanResponse;

class EatPillsDetailClickListener implements View.OnClickListener {
    final EatPillsPlanHeaderView pillsView;
    final MedicationPlanResponse planResponse;
    final SwipeLinearLayout swipeLayout;

    EatPillsDetailClickListener(EatPillsPlanHeaderView eatPillsPlanHeaderView, MedicationPlanResponse planResponse, SwipeLinearLayout swipeLayout) {
        this.pillsView = eatPillsPlanHeaderView;
        this.planResponse = planResponse;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View arg0) {
        pillsView.sendReminderSms(planResponse);
        // The other plan row handlers in this package also call scrollToState(1), so every row
        // action leaves the swipe layout in the same state.
        swipeLayout.scrollToState(1);
    }
}
