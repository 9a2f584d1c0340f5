/*
 * Routes a tap on a task row to a screen chosen by the task's category id string. "1" opens the
 * food plan detail with the adapter's kitchen and street values as extras, "2" the sport detail
 * and "4" the video screen. "3" opens either the add screen or the detail screen depending on the
 * task's state. Any other id does nothing.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.ui.AddSmActivity;
import com.lanmemex.android.health.ui.FoodPlanDetailActivity;
import com.lanmemex.android.health.ui.SmDetailActivity;
import com.lanmemex.android.health.ui.SportDetailActivity;
import com.lanmemex.android.health.ui.VideoActivity;

class TaskItemClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final TaskResponse task;

    TaskItemClickListener(TaskAdapter adapter, TaskResponse task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // Comparing from the constant side means a null category id falls through every branch
        // with no action, though the category object itself must not be null.
        if ("1".equals(task.getCategory().getId())) {
            Intent intent = new Intent(this.adapter.activity, FoodPlanDetailActivity.class);
            // The task object itself travels as the "entity" extra, which putExtra accepts only
            // because TaskResponse is Serializable or Parcelable.
            intent.putExtra("entity", this.task);
            intent.putExtra("kitchen", this.adapter.spotReturn);
            intent.putExtra("street", this.adapter.street);
            this.adapter.activity.startActivity(intent);
        } else if ("2".equals(task.getCategory().getId())) {
            Intent intent = new Intent(this.adapter.activity, SportDetailActivity.class);
            intent.putExtra("entity", this.task);
            this.adapter.activity.startActivity(intent);
        } else if ("4".equals(task.getCategory().getId())) {
            Intent intent = new Intent(this.adapter.activity, VideoActivity.class);
            intent.putExtra("entity", this.task);
            this.adapter.activity.startActivity(intent);
        } else if ("3".equals(task.getCategory().getId())) {
            // State 0 opens the add screen with type 2 and only the task id; any other state opens
            // the detail screen with the whole task.
            if (this.task.getState() == 0) {
                Intent intent = new Intent(this.adapter.activity, AddSmActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", this.task.getId());
                this.adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(this.adapter.activity, SmDetailActivity.class);
                intent.putExtra("entity", this.task);
                this.adapter.activity.startActivity(intent);
            }
        }
    }
}
