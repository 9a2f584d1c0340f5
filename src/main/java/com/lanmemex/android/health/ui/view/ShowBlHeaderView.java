/*
 * Header view for a screen showing a user's profile and body measurements. It inflates its layout
 * into itself, then bindUser fills the avatar, a slash-joined description line, height, weight, a
 * BMI value with its icon and category text, and a row of extra info items. BMI is computed from
 * the height and weight text just written to the views, so bindUser must set those before
 * refreshBmi runs. A tap on the add-history row starts AddBlActivity for a result through the host
 * activity, and a tap on the BMI block opens a non-cancelable info dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.AddBlActivity;
import com.lanmemex.android.health.util.BmiUtils;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class ShowBlHeaderView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvBmi;
    private TextView tvBmiDes;
    private TextView tvEmpty;
    private CircleImageView ivAvatar;
    private TextView tvUserDes;
    private LinearLayout llOtherInfo;

    public ShowBlHeaderView(Context context) {
        super(context);
    }

    /**
     * Passes the application context to the superclass but keeps the Activity for inflation,
     * starting activities and dialogs; child views are looked up only on this path, so with the
     * Context-only constructor every view field stays null.
     */
    public ShowBlHeaderView(Activity context) {
        this(context.getApplicationContext());
        this.activity = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the layout's children are added directly to this LinearLayout,
        // and the returned root is this view itself.
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.show_bl_header, this, true);

        RelativeLayout rl_addHisory = (RelativeLayout) root.findViewById(R.id.rlAddHisory);
        rl_addHisory.setOnClickListener(this);
        tvHeight = (TextView) root.findViewById(R.id.tvSg);
        tvWeight = (TextView) root.findViewById(R.id.tvTz);
        tvBmi = (TextView) root.findViewById(R.id.tvBmi);
        tvBmiDes = (TextView) root.findViewById(R.id.tvBmiDes);
        tvEmpty = (TextView) root.findViewById(R.id.tvEmpty);
        ivAvatar = (CircleImageView) root.findViewById(R.id.ivAvatar);
        tvUserDes = (TextView) root.findViewById(R.id.tvUserDes);
        llOtherInfo = (LinearLayout) root.findViewById(R.id.llOtherInfo);
        LinearLayout llBmiInfo = (LinearLayout) root.findViewById(R.id.llBmiInfo);
        llBmiInfo.setOnClickListener(this);

    }

    /**
     * A null user leaves every view unchanged. Height, weight and BMI are refreshed only when
     * getUserInfo is non-null, otherwise they keep earlier values, while the extra info row is
     * rebuilt for any non-null user.
     */
    public void bindUser(BaseUserResponse user) {
        if (user != null) {
            // Falls back to the default avatar when the application instance is unavailable or the
            // head path is null or empty.
            if (RKApplication.app != null && !TextUtils.isEmpty(user.getHeadPath())) {
                ImageLoaderUtil.displayImage(user.getHeadPath(), ivAvatar,
                        RKApplication.app.getAvatarOptions(),
                        RKApplication.app.getImageLoadingListener());
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }

            tvUserDes.setText(buildDisplayName(user));
            if (user.getUserInfo() != null) {
                tvHeight.setText(String.valueOf(user.getUserInfo().getHeight()));
                tvWeight.setText(String.valueOf(user.getUserInfo().getWeight()));
                refreshBmi();
            }
            bindOtherInfo(user);
        }
    }

    private void bindOtherInfo(BaseUserResponse user) {
        // Cleared first so that binding again replaces the previous items instead of appending to
        // them.
        llOtherInfo.removeAllViews();
        if (user.getUserInfo() == null || user.getUserInfo().getStaticUserInfo() == null || user.getUserInfo().getStaticUserInfo().size() == 0) {
            return;
        }

        for (OtherUserInfo userInfo : user.getUserInfo().getStaticUserInfo()) {
            // Entries that are null or lack an id or a name are skipped; e.g. three entries, one
            // with an empty name, yield two child views.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getInfoId()) || TextUtils.isEmpty(userInfo.getInfoName())) {
                continue;
            }
            llOtherInfo.addView(new OtherInfoView(activity, userInfo, "0"));
        }
    }

    private String buildDisplayName(BaseUserResponse user) {
        // Nickname wins over real name, then the saved user name; each non-empty of sex, age and
        // blood type is appended after a slash, e.g. "Nick/M/30" when blood type is empty.
        String displayName = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getReaName();
        if (TextUtils.isEmpty(displayName)) {
            displayName = AppPrefs.getUserName();
        }

        if (!TextUtils.isEmpty(user.getSex())) {
            displayName += "/" + user.getSex();
        }

        if (!TextUtils.isEmpty(user.getAge())) {
            displayName += "/" + user.getAge();
        }

        if (user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getBloodType())) {
            displayName += "/" + user.getUserInfo().getBloodType();
        }

        return displayName;
    }

    /**
     * Reads back the text bindUser just set, so both must parse as floats or parseFloat throws
     * NumberFormatException; height is divided by 100 first, so "170" is passed as 1.7.
     */
    private void refreshBmi() {
        double bmi = BmiUtils.calculateBmi(Float.parseFloat(tvHeight.getText().toString()) / 100,
                Float.parseFloat(tvWeight.getText().toString()));
        tvBmi.setBackgroundResource(BmiUtils.bmiIconRes(bmi));
        tvBmi.setText(BmiUtils.formatBmi(bmi));
        tvBmiDes.setText(BmiUtils.bmiCategory(bmi));
    }

    public void hideEmpty() {
        if (tvEmpty.getVisibility() != GONE) {
            tvEmpty.setVisibility(GONE);
        }
    }

    public void showEmpty() {
        if (tvEmpty.getVisibility() != VISIBLE) {
            tvEmpty.setVisibility(VISIBLE);
        }
    }

    private void openAddBl() {
        Intent intent = new Intent(activity, AddBlActivity.class);
        // Request code 101 is what the host activity's onActivityResult receives when
        // AddBlActivity returns.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void showBmiDialog() {
        final BmiInfoDialog dialog = new BmiInfoDialog(activity);
        dialog.show();
        // Back presses and outside touches no longer close the dialog; the close button gets its
        // listener afterwards.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new HeaderDismissClickListener(this, dialog));
    }



    @Override
    public void onClick(View v) {
        // The two ids handled are the only views on which initViews registers this listener.
        switch (v.getId()) {
            case R.id.rlAddHisory:
                openAddBl();
                break;
            case R.id.llBmiInfo:
                showBmiDialog();
                break;
        }
    }

}
