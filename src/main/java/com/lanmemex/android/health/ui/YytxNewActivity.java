/*
 * Hosts the medication-reminder screen as tabs inside fl_content: the pill-plan fragment is added
 * at start, and tab changes go to YytxNewTabCheckedListener together with the fragment manager.
 * The title-bar action depends on currentTab. It opens AddYytxActivity for tab 1 and
 * EatPillsHistoryNewActivity for tab 2. The "action.update_yytx" broadcast reaches onDataUpdated,
 * which starts MedicineReminderTask, and that also runs once during onCreate.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.task.MedicineReminderTask;
import com.lanmemex.android.health.util.ReceiverUtil;

public class YytxNewActivity extends BaseActivity implements View.OnClickListener, MyUIBroadcastReceiver.UpdateCallback {
    /**
     * Built with this activity as its update callback; registered in onCreate and unregistered in
     * onDestroy, both through the application context.
     */
    private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(this);
    private RadioGroup radioGroup;
    private static final String remindCalendarTag = "RemindCalendarFragment";
    private static final String eatPillsTag = "EatPillsPlanFragment";

    TextView operateText;

    /**
     * Starts at 1; in onClick, 1 leads to adding a reminder, 2 to the history page, and any other
     * value does nothing.
     */
    int currentTab = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yytx_new);
        initViews();
        initFragments();
        ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[] { "action.update_yytx"});
        // Runs the task once at start, not only when the broadcast arrives.
        onDataUpdated();
    }

    private void initViews() {
        initTitleBar();
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
    }

    private void initTitleBar() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.rlBack);
        back.setOnClickListener(this);
        RelativeLayout operate = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operate.setVisibility(View.VISIBLE);
        operate.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setText(getString(R.string.str_add));
    }

    private void initFragments() {
        radioGroup.check(R.id.rb_chiyao);
        FragmentManager fm = getSupportFragmentManager();
        // The tag check keeps a second plan fragment from being added when the fragment manager
        // already holds one, as after recreation.
        if (fm.findFragmentByTag(eatPillsTag) == null) {
            fm.beginTransaction().add(R.id.fl_content,
                    EatPillsPlanFragment.newInstance(), eatPillsTag).commitAllowingStateLoss();
        }
        // Set after check() so that the initial selection is made before the listener is attached.
        radioGroup.setOnCheckedChangeListener(new YytxNewTabCheckedListener(this, fm));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;

            case R.id.rlOperateTxt:
                if (currentTab == 1) {
                    toActivity(AddYytxActivity.class, true);
                } else if (currentTab == 2) {
                    toActivity(EatPillsHistoryNewActivity.class, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doFinish() {
        finish();
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onDataUpdated() {
        //同步用药提醒到闹钟
        new MedicineReminderTask(this, handler).execute();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters through the same application context used for registration.
        ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
    }


}
