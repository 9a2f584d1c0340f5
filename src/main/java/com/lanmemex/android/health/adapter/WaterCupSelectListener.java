/*
 * Handles a tap on a cup in a task's water row. While the adapter's clickable flag is set, it
 * records the new count, shows it, refreshes the task list and sends it with the task id through
 * SetWaterTask; otherwise the tap is ignored.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.task.SetWaterTask;

class WaterCupSelectListener implements WaterAdapter.OnCupClickListener {
    final TaskAdapter adapter;
    final TaskResponse task;

    WaterCupSelectListener(TaskAdapter adapter, TaskResponse task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onCupClick(View view, int position) {
        if (this.adapter.clickable) {
            // Positions are zero-based and counts are one-based, so tapping position 2 sets 3
            // cups.
            this.adapter.waterCount = position + 1;
            this.adapter.waterAdapter.setLevel(this.adapter.waterCount);
            this.adapter.notifyDataSetChanged();
            (new SetWaterTask(this.adapter.handler, this.task.getId(), position + 1)).request();
        }
    }
}
