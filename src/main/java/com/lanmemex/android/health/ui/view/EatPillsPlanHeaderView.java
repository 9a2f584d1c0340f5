/*
 * Builds a header view that lists reminder rows for a set of medication plans, each row inflated
 * from an item layout and filled from one MedicationPlanResponse. The view is created with an
 * Activity, which inflates the header layout once. Callers then pass a list to bindPlans as often
 * as needed; each call clears the previous rows and rebuilds them. Per row, the signed
 * remindMinute picks a countdown, a confirm button or an overdue text, and status together with
 * isOwn picks which action panel shows. Row buttons get listener objects that hold this view, the
 * row's plan and its swipe layout.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.MedicationPlanResponse;
import com.lanmemex.android.health.util.DensityUtil;

import java.util.List;

public class EatPillsPlanHeaderView extends LinearLayout {
    /**
     * Stored by setOnChangeHeaderListener; the interface passes a year and month as strings.
     */
    public OnChangeHeaderListener headerListener;
    private Activity activity;
    /**
     * Holds the application context when the Activity constructor is used, because that
     * constructor delegates with activity.getApplicationContext().
     */
    private Context context;
    private Handler handler;
    private LinearLayout contentLayout;
    private TextView futureView;
    private TextView dateView;
    private RelativeLayout dateLayout;

    public EatPillsPlanHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor inflates the child views, so bindPlans needs a view built this way;
     * with the Context-only constructor the layout fields stay null.
     */
    public EatPillsPlanHeaderView(Activity activity, Handler handler) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        initViews();
        initListeners();
    }

    public void initViews() {
        // Inflating through the Activity rather than the application context gives the header the
        // Activity's theme; attaching to this makes the layout's views children of this
        // LinearLayout.
        View view = LayoutInflater.from(activity).inflate(R.layout.eat_pills_header, this, true);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        futureView = (TextView) view.findViewById(R.id.tv_future);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        dateLayout = (RelativeLayout) view.findViewById(R.id.rl_date);
    }

    public void initListeners() {

    }

    /**
     * A null or empty list hides the date bar and the future label and clears all rows; otherwise
     * old rows are removed before new ones are added, so repeated calls never duplicate rows.
     */
    public void bindPlans(List<MedicationPlanResponse> medicationPlanList) {
        if (medicationPlanList != null && medicationPlanList.size() != 0) {
            contentLayout.removeAllViews();
            dateLayout.setVisibility(RelativeLayout.VISIBLE);
            futureView.setVisibility(TextView.VISIBLE);

            // The date bar shows only the first plan's date, so the list is expected to hold plans
            // for a single day.
            MedicationPlanResponse medicationPlanResponse = medicationPlanList.get(0);
            if (medicationPlanResponse != null && !TextUtils.isEmpty(medicationPlanResponse.getRemindDate()) && !TextUtils.isEmpty(medicationPlanResponse.getRemindWeek())) {
                // substring(5) drops the first five characters of remindDate, and the week text
                // follows after two spaces; the date text is left unchanged when either field is
                // empty.
                dateView.setText(medicationPlanResponse.getRemindDate().substring(5) + "  " + medicationPlanResponse.getRemindWeek());
            }
            for (int i = 0; i < medicationPlanList.size(); i++) {
                // Each row is inflated without a parent and attached later through
                // contentLayout.addView, once its text and listeners are set.
                View adView = View.inflate(getContext(), R.layout.item_eat_pills_plan, null);
                final TextView tv_clock = (TextView) adView.findViewById(R.id.tv_clock);
                final TextView tv_pillname = (TextView) adView.findViewById(R.id.tv_pillname);
                final TextView tv_pillnum = (TextView) adView.findViewById(R.id.tv_pillnum);
                final TextView tv_name = (TextView) adView.findViewById(R.id.tv_name);
                final TextView tv_time_state = (TextView) adView.findViewById(R.id.tv_time_state);
                final TextView tv_minute = (TextView) adView.findViewById(R.id.tv_minute);
                final TextView tv_minute_unit = (TextView) adView.findViewById(R.id.tv_minute_unit);
                final RelativeLayout rl_content = (RelativeLayout) adView.findViewById(R.id.rl_content);
                final RelativeLayout rl_content_complete = (RelativeLayout) adView.findViewById(R.id.rl_content_complete);
                final TextView tv_clock_complete = (TextView) adView.findViewById(R.id.tv_clock_complete);
                final TextView tv_pillname_complete = (TextView) adView.findViewById(R.id.tv_pillname_complete);
                final TextView tv_sure = (TextView) adView.findViewById(R.id.tv_sure);
                final LinearLayout ll_right = (LinearLayout) adView.findViewById(R.id.ll_right);

                final TextView tv_select_wrong = (TextView) adView.findViewById(R.id.tv_select_wrong);
                final TextView tv_completed = (TextView) adView.findViewById(R.id.tv_completed);
                final LinearLayout ll_content_two = (LinearLayout) adView.findViewById(R.id.ll_content_two);
                final LinearLayout ll_content_three = (LinearLayout) adView.findViewById(R.id.ll_content_three);
                final TextView tv_finish_two = (TextView) adView.findViewById(R.id.tv_finish_two);
                final TextView tv_ignore_two = (TextView) adView.findViewById(R.id.tv_ignore_two);
                final TextView tv_finish_three = (TextView) adView.findViewById(R.id.tv_finish_three);
                final TextView tv_ignore_three = (TextView) adView.findViewById(R.id.tv_ignore_three);
                final TextView tv_remind_other = (TextView) adView.findViewById(R.id.tv_remind_other);
                final SwipeLinearLayout sll = (SwipeLinearLayout) adView.findViewById(R.id.sll);
                final MedicationPlanResponse medicationPlan = medicationPlanList.get(i);
                if (medicationPlan != null) {
                    // Null fields become empty strings so that setText never shows the word
                    // "null".
                    tv_clock.setText(medicationPlan.getRemindHour() == null ? "" : medicationPlan.getRemindHour());
                    tv_clock_complete.setText(medicationPlan.getRemindHour() == null ? "" : medicationPlan.getRemindHour());
                    tv_pillname.setText(medicationPlan.getMedicineName() == null ? "" : medicationPlan.getMedicineName());
                    tv_pillname_complete.setText(medicationPlan.getMedicineName() == null ? "" : medicationPlan.getMedicineName());
                    // Amount and unit are joined without a space; a null part is replaced by an
                    // empty string.
                    tv_pillnum.setText((medicationPlan.getMedicineNum() == null ? "" : medicationPlan.getMedicineNum()) + (medicationPlan.getMedicineUnit() == null ? "" : medicationPlan.getMedicineUnit()));
                    tv_name.setText(medicationPlan.getUname() == null ? "" : medicationPlan.getUname());
                    // A positive remindMinute means time remaining. Integer division sets the
                    // unit: 90 gives 90/60 = 1, which is not above 1, so "90" is shown with the
                    // minute unit; 150 gives 2, shown as "  2" with the hour unit.
                    if (medicationPlan.getRemindMinute() > 0) {
                        tv_time_state.setText("  还有");
                        tv_minute.setTextColor(Color.parseColor("#00b4f0"));
                        tv_minute_unit.setTextColor(Color.parseColor("#00b4f0"));
                        tv_minute.setTextSize(22);
                        tv_minute_unit.setTextSize(10);
                        if ((medicationPlan.getRemindMinute() / 60) > 1) {
                            tv_sure.setVisibility(View.GONE);
                            ll_right.setVisibility(View.VISIBLE);
                            tv_minute.setText("  " + medicationPlan.getRemindMinute() / 60);
                            tv_minute_unit.setText("小时");
                            // Beyond 24 hours the row shows whole days and the plan's own date
                            // instead. For example, 1500 minutes is 25 hours, so the day count is
                            // 25/24 = 1 and the styling switches to 14-size black text.
                            if ((medicationPlan.getRemindMinute() / 60) > 24) {
                                tv_time_state.setText("还有" + (medicationPlan.getRemindMinute() / 60) / 24 + "天");
                                tv_minute.setText(medicationPlan.getRemindDate().substring(5));
                                tv_minute_unit.setText("  " + (medicationPlan.getRemindWeek() == null ? "" : medicationPlan.getRemindWeek()));
                                tv_minute.setTextSize(14);
                                tv_minute_unit.setTextSize(14);
                                tv_minute.setTextColor(Color.parseColor("#000000"));
                                tv_minute_unit.setTextColor(Color.parseColor("#000000"));
                            }
                        } else {
                            tv_minute.setText(medicationPlan.getRemindMinute() + "");
                            tv_minute_unit.setText("分钟");
                        }
                    } else if (medicationPlan.getRemindMinute() == 0) {
                        tv_sure.setVisibility(View.VISIBLE);
                        ll_right.setVisibility(View.GONE);
                    } else {
                        tv_sure.setVisibility(View.GONE);
                        ll_right.setVisibility(View.VISIBLE);
                        tv_time_state.setText("  超时");
                        if ((Math.abs(medicationPlan.getRemindMinute()) / 60) > 1) {
                            tv_minute.setText("  " + Math.abs(medicationPlan.getRemindMinute()) / 60);
                            tv_minute_unit.setText("小时");
                            if ((Math.abs(medicationPlan.getRemindMinute()) / 60) > 24) {
                                tv_time_state.setText("超时" + (Math.abs(medicationPlan.getRemindMinute()) / 60) / 24 + "天");
                                tv_minute.setText(medicationPlan.getRemindDate().substring(5));
                                tv_minute_unit.setText("  " + (medicationPlan.getRemindWeek() == null ? "" : medicationPlan.getRemindWeek()));
                                // In the overdue-days case the size is first converted from dp to
                                // pixels through DensityUtil before it is passed to setTextSize.
                                tv_minute.setTextSize(DensityUtil.dp2px(getContext(), 14));
                                tv_minute_unit.setTextSize(DensityUtil.dp2px(getContext(), 14));
                                tv_minute.setTextColor(Color.parseColor("#000000"));
                                tv_minute_unit.setTextColor(Color.parseColor("#000000"));
                            }
                        } else {
                            tv_minute.setText(Math.abs(medicationPlan.getRemindMinute()) + "");
                            tv_minute_unit.setText("分钟");
                        }
                    }

                }

                // Status 0 with isOwn equal to "1" shows the second action panel. The string
                // comparison is written as "1".equals(...) so that a null isOwn simply fails the
                // test.
                if (medicationPlan.getStatus() == 0 && "1".equals(medicationPlan.getIsOwn())) {
                    ll_content_two.setVisibility(View.VISIBLE);
                    ll_content_three.setVisibility(View.GONE);
                    tv_select_wrong.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    rl_content_complete.setVisibility(View.GONE);
                } else if (medicationPlan.getStatus() == 0 && !("1".equals(medicationPlan.getIsOwn()))) {
                    ll_content_three.setVisibility(View.VISIBLE);
                    ll_content_two.setVisibility(View.GONE);
                    tv_select_wrong.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    rl_content_complete.setVisibility(View.GONE);
                } else if (1 == medicationPlan.getStatus()) {
                    tv_select_wrong.setVisibility(View.VISIBLE);
                    ll_content_three.setVisibility(View.GONE);
                    ll_content_two.setVisibility(View.GONE);
                    rl_content.setVisibility(View.GONE);
                    rl_content_complete.setVisibility(View.VISIBLE);
                } else if (2 == medicationPlan.getStatus()) {
                }

                // Listeners are attached to every row whatever its status, including buttons
                // inside hidden panels. Each listener gets the row's own plan and
                // SwipeLinearLayout, because the loop variables are final and new per iteration.
                tv_select_wrong.setOnClickListener(new EatPillsStatus0ClickListener(this, medicationPlan, sll));
                tv_finish_two.setOnClickListener(new EatPillsHideThenStatus1ClickListener(this, sll, medicationPlan));
                tv_ignore_two.setOnClickListener(new EatPillsHideThenStatus2ClickListener(this, sll, medicationPlan));
                tv_finish_three.setOnClickListener(new EatPillsStatus1ThenHideClickListener(this, medicationPlan, sll));
                tv_ignore_three.setOnClickListener(new EatPillsStatus2ThenHideClickListener(this, medicationPlan, sll));
                tv_remind_other.setOnClickListener(new EatPillsDetailClickListener(this, medicationPlan, sll));
                contentLayout.addView(adView);
            }
        } else {
            contentLayout.removeAllViews();
            dateLayout.setVisibility(RelativeLayout.GONE);
            futureView.setVisibility(TextView.GONE);
        }
    }

    /**
     * The message is built by plain string concatenation, so any null field appears in it as
     * "null"; a null plan skips the send.
     */
    final void sendReminderSms(MedicationPlanResponse medicationPlan) {
        if (medicationPlan != null) {
            // The smsto: URI carries the plan's phone number as the recipient, and ACTION_SENDTO
            // with the sms_body extra opens a messaging app with the text already filled in.
            Uri uri = Uri.parse("smsto:" + medicationPlan.getUnameTell());
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", "吃药时间到了，记得准时服药！"
                    + medicationPlan.getRemindHour() +
                    "," + medicationPlan.getMedicineName() + medicationPlan.getMedicineNum() + medicationPlan.getMedicineUnit() + ".");
            // The activity is started from the context returned by RKApplication.app(), not from
            // this view's Activity. FLAG_ACTIVITY_NEW_TASK lets that start succeed from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RKApplication.app().startActivity(intent);
        }
    }

    public void setOnChangeHeaderListener(OnChangeHeaderListener l) {
        this.headerListener = l;
    }

    /**
     * Callback type stored through setOnChangeHeaderListener; its method receives a year and a
     * month as strings.
     */
    public interface OnChangeHeaderListener {
        void onHeaderChanged(String year, String month);
    }
}
