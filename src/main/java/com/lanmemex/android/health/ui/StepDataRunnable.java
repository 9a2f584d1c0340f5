/*
 * Work item that, only while the activity has no step listener, gets the step counter manager and
 * seeds the activity's base step count from today's stored step data.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.util.DateUtil;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.TodayStepData;

class StepDataRunnable implements Runnable {
    final NewJianKangActivity activity;

    StepDataRunnable(NewJianKangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once stepListener is set, later runs do nothing.
        if (this.activity.stepListener == null) {
            this.activity.stepListener = StepCounterManager.getInstance(RKApplication.app());
            TodayStepData data = this.activity.stepListener.getTodayStepData(DateUtil.getTodayDate());
            if (data != null) {
                // The step count is narrowed to int; with no data for today, baseStep keeps its
                // earlier value.
                this.activity.baseStep = (int) data.getSteps();
            }
        }
    }
}
