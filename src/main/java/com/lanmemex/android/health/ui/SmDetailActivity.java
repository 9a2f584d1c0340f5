/*
 * Shows one sleep task read from the "entity" intent extra. The begin and end times of its first
 * TaskDetail are turned into angles by TimeAngleUtil and set on the TimeSeekBar. They are also
 * shown as text, together with the span between them. The back layout and the back key both close
 * the screen with a slide-out animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TaskDetail;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.ui.view.circle_time.TimeAngleUtil;
import com.lanmemex.android.health.ui.view.circle_time.TimeSeekBar;

//睡眠
public class SmDetailActivity extends BaseActivity implements View.OnClickListener {

    private TaskResponse taskResponse;

    private TimeSeekBar timeSeekBar;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView diffView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sm);

        initViews();
        loadTask();
    }

    private void initViews(){
        initTitleBar();
        timeSeekBar = (TimeSeekBar) findViewById(R.id.timeSeekBar);
        startTimeView = (TextView) findViewById(R.id.tvJqTime);
        endTimeView = (TextView) findViewById(R.id.tvQcTime);
        diffView = (TextView) findViewById(R.id.tvTimeDiff);

        // Touches on the seek bar go to a TimeSeekTouchListener that is given this activity.
        timeSeekBar.setOnTouchListener(new TimeSeekTouchListener(this));
    }

    /*** 绑定标题栏 ***/
    private void initTitleBar(){
        ((RelativeLayout) findViewById(R.id.rlBack))
                .setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_sm));
    }

    private int startAngle;
    private int endAngle;
    private String beginTime;
    private String endTime;

    /*** 绑定睡眠任务数据 ***/
    private void loadTask() {
        // Assumes the extra is present and holds at least one task detail; otherwise an exception
        // is thrown here and nothing is shown.
        taskResponse = (TaskResponse) getIntent().getSerializableExtra("entity");
        beginTime = ((TaskDetail) taskResponse.getTaskDetails().get(0))
                .getBeginTime();
        endTime = ((TaskDetail) taskResponse.getTaskDetails().get(0)).getEndTime();
        startAngle = TimeAngleUtil.timeToAngle(beginTime);
        endAngle = TimeAngleUtil.timeToAngle(endTime);
        timeSeekBar.setStartAngle(startAngle);
        timeSeekBar.setEndAngle(endAngle);
        endTimeView.setText(endTime);
        startTimeView.setText(beginTime);
        // Adding 360 before the modulo keeps the span positive when the end wraps past the start:
        // for example, start 300 and end 60 give (60 - 300 + 360) % 360 = 120.
        int timeDiff=(endAngle-startAngle+360)%360;
        diffView.setText(TimeAngleUtil.angleToTime(timeDiff));
    }

    @Override
    public void doFinish() {
        finish();
        // Plays the no_move and right_out animations in place of the default close transition.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
