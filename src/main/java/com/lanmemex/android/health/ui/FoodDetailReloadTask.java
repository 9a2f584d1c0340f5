/*
 * Runnable that asks the food detail activity to load its current url again.
 */
package com.lanmemex.android.health.ui;

class FoodDetailReloadTask implements Runnable {

    final ShowFoodDetailActivity activity;

    FoodDetailReloadTask(ShowFoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The url field is read when run() executes, not when the task is built, so it uses the
        // latest value.
        activity.resolveUrl(activity.url);
    }
}
