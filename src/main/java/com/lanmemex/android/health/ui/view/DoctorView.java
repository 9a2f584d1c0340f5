/*
 * Builds one doctor list row by inflating doctor_item into itself, filling it from a Doctor, and
 * turning taps on its two buttons into navigation or a follow request. The Activity/Handler/Doctor
 * constructor stores its arguments, then initViews finds the child views and wires listeners, then
 * bindData writes text and icons. A tap on the consult button opens either the existing chat or
 * the new-topic screen, chosen by the doctor's consulting flag. A tap on the follow button sends
 * an AttentionTask that carries the supplied Handler. Both buttons first divert to the login
 * screen when ImageLoaderUtil.isLoggedIn() returns false.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.task.AttentionTask;
import com.lanmemex.android.health.ui.AddTopicActivity;
import com.lanmemex.android.health.ui.ChatActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class DoctorView extends LinearLayout implements android.view.View.OnClickListener {
    /**
     * Host activity, used for inflation, resources and starting screens, while the superclass
     * receives only the application context.
     */
    Activity activity;
    private TextView nameAndKsView;
    private TextView levelView;
    private TextView stateView;
    private TextView hospitalView;
    private CircleImageView avatarView;
    private ImageView stateIcon;
    private TextView consultingView;
    /**
     * The row's data, read by bindData and again on every click, so the buttons always act on the
     * doctor passed at construction.
     */
    Doctor doctor;
    private ImageView signIcon;
    /**
     * Handed to the follow request sent from onClick; this view never reads messages from it
     * itself.
     */
    private Handler handler;

    public DoctorView(Context context) {
        super(context);
    }

    public DoctorView(Activity activity, Handler handler, Doctor doctor) {
        // The superclass gets the application context, but inflation below uses the activity, so
        // the inflated children are built with the activity context.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.doctor = doctor;
        // initViews must run before bindData, which writes into the views that initViews looks up.
        initViews();
        bindData();
    }

    private void initViews() {
        // attachToRoot is true, so the returned view is this layout and the inflated children
        // become its own children.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.doctor_item, this, true);
        nameAndKsView = (TextView) view.findViewById(R.id.tvNameAndKs);
        levelView = (TextView) view.findViewById(R.id.tvLevel);
        stateView = (TextView) view.findViewById(R.id.tvState);
        avatarView = (CircleImageView) view.findViewById(R.id.ivAvatar);
        stateIcon = (ImageView) view.findViewById(R.id.ivState);
        signIcon = (ImageView) view.findViewById(R.id.iv_sign);
        consultingView = (TextView) view.findViewById(R.id.tv_iscon);
        hospitalView = (TextView) view.findViewById(R.id.tv_hospital);
        RelativeLayout rlzxBtn = (RelativeLayout) view.findViewById(R.id.rlZxzx);
        RelativeLayout rlgzBtn = (RelativeLayout) view.findViewById(R.id.rlGzw);
        rlzxBtn.setOnClickListener(this);
        rlgzBtn.setOnClickListener(this);
        // Taps on the row outside the two buttons go to the detail listener, which is given this
        // view.
        view.setOnClickListener(new DoctorViewDetailClickListener(this));
    }

    private void bindData() {
        // With a null doctor, every child keeps what the layout defines.
        if (doctor != null) {
            nameAndKsView.setText(doctor.getReaName() == null ? "" : doctor.getReaName());
            levelView.setText(doctor.getProfessionalTitle() == null ? "" : doctor.getProfessionalTitle());
            // Null parts become empty strings, so the separator always shows; e.g. a null hospital
            // and the department "Cardiology" give " | Cardiology".
            hospitalView.setText((doctor.getHospitalName() == null ? "" : doctor.getHospitalName()) + " | " + (doctor.getDptName() == null ? "" : doctor.getDptName()));
            // The consulting flag sets the icon, text colour and label together, and onClick reads
            // the same flag to choose between chat and a new topic.
            if (doctor.isConsulting()) {
                signIcon.setImageResource(R.drawable.to_zx);
                consultingView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
                consultingView.setText("咨询中");
            } else {
                signIcon.setImageResource(R.drawable.icon_zxzx_s);
                consultingView.setTextColor(activity.getResources().getColor(R.color.common_main));
                consultingView.setText("可咨询");
            }
            if (doctor.isPayAttention()) {
                stateIcon.setImageResource(R.drawable.icon_gz_y);
                stateView.setText(activity.getString(R.string.str_ygz));
            } else {
                stateIcon.setImageResource(R.drawable.icon_gz_n);
                stateView.setText(activity.getString(R.string.str_gzw));
            }
            // The avatar is loaded from the network only when the application instance exists and
            // a head path is set; otherwise the bundled default avatar is shown.
            if (RKApplication.app != null && !TextUtils.isEmpty(doctor.getHeadPath())) {
                ImageLoaderUtil.displayImage(doctor.getHeadPath(), avatarView, RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
            } else {
                avatarView.setImageResource(R.drawable.default_avatar);
            }
        }
    }

    private void gotoLogin() {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Login slides in from the bottom while the current screen stays still.
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlZxzx:
                // Not logged in means the login screen opens and the consult action is skipped
                // entirely.
                if (!ImageLoaderUtil.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // An ongoing consultation reopens its one-to-one chat by topic id; otherwise the
                // whole doctor object goes to the new-topic screen under entity_key.
                if (doctor.isConsulting()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ChatActivity.class);
                    intent.putExtra("topicid", doctor.getTopicId());
                    intent.putExtra("chattype", "select");
                    intent.putExtra("type", TIMConversationType.C2C);//单聊
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, AddTopicActivity.class);
                    intent.putExtra("entity_key", doctor);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                }
                break;
            case R.id.rlGzw:
                if (!ImageLoaderUtil.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // The request type flips the current state: an already followed doctor gives 0, a
                // doctor not yet followed gives 1.
                int payAttentionType;
                if (doctor.isPayAttention()) {
                    payAttentionType = 0;
                } else {
                    payAttentionType = 1;
                }
                // Without a network the user sees a toast and no task is sent; neither branch
                // updates the follow icon or label in this view.
                if (!SystemUtils.isAppNetworkAvailable()) {
                    ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));
                } else {
                    new AttentionTask(activity, true, handler, doctor.getUid(), payAttentionType).send();
                }
                break;
        }
    }
}
