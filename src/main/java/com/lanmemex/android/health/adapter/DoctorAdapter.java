/*
 * Binds a list of Doctor entries to rows of a list widget, one inflated doctor_item row per entry.
 * The adapter keeps its own ArrayList. setDoctors and addDoctors fill it, updateFollowState edits
 * it in place, and each of these calls notifyDataSetChanged so the list redraws. getView reuses
 * rows through a tagged view holder. It fills in the text, the consulting and follow state and the
 * avatar, then attaches new click listeners bound to that row's Doctor. navigateToLogin opens
 * LoginActivity from the stored activity with a bottom slide-in animation.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter {
    /**
     * This list is owned by the adapter. setDoctors and addDoctors copy entries into it rather
     * than keeping the caller's list, so later changes to the caller's list are not seen here.
     */
    private List<Doctor> doctors;
    Activity activity;
    Handler handler;

    public DoctorAdapter(Activity activity, Handler handler, List<Doctor> doctors) {
        this.activity = activity;
        this.handler = handler;
        setDoctors(doctors);
    }

    @Override
    public int getCount() {
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return getDoctor(position);
    }

    public Doctor getDoctor(int position) {
        return doctors == null ? null : doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the doctor when
        // the list is replaced or extended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        Doctor doctor = getDoctor(position);
        if (doctor == null) {
            convertView = null;
        } else {
            // A recycled row already carries its DoctorViewHolder as its tag, so the findViewById
            // lookups run only once per inflated row. A new row is inflated without a parent and
            // tagged here.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_item, null);
                holder = new DoctorViewHolder();
                holder.nameAndDept = (TextView) convertView.findViewById(R.id.tvNameAndKs);
                holder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
                holder.stateText = (TextView) convertView.findViewById(R.id.tvState);
                holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.ivAvatar);
                holder.followImage = (ImageView) convertView.findViewById(R.id.ivState);
                holder.consultLayout=(RelativeLayout)convertView.findViewById(R.id.rlZxzx);
                holder.followLayout=(RelativeLayout)convertView.findViewById(R.id.rlGzw);
                holder.signImage=(ImageView)convertView.findViewById(R.id.iv_sign);
                holder.hospitalText=(TextView)convertView.findViewById(R.id.tv_hospital);
                holder.consultText=(TextView)convertView.findViewById(R.id.tv_iscon);
                convertView.setTag(holder);
            } else {
                holder = (DoctorViewHolder) convertView.getTag();
            }
            // Each text, color and image below is set in both branches, so a recycled row never
            // keeps content from the doctor it showed before.
            if (!TextUtils.isEmpty(doctor.getReaName()))
                holder.nameAndDept.setText(doctor.getReaName());
            else
                holder.nameAndDept.setText("");

            if (!TextUtils.isEmpty(doctor.getProfessionalTitle()))
                holder.levelText.setText(doctor.getProfessionalTitle());
            else
                holder.levelText.setText("");

            // A missing hospital or department name becomes an empty string, so a doctor with
            // neither still shows the separator " | ".
            holder.hospitalText.setText((doctor.getHospitalName()==null?"":doctor.getHospitalName())+" | "+(doctor.getDptName()==null?"":doctor.getDptName()));

            // The consulting flag chooses the icon, the text color and a fixed label together, so
            // the three always match.
            if(doctor.isConsulting()){
                holder.signImage.setImageResource(R.drawable.to_zx);
                holder.consultText.setTextColor(activity.getResources().getColor(R.color.common_font_color));
                holder.consultText.setText("咨询中");
            }else {
                holder.signImage.setImageResource(R.drawable.icon_zxzx_s);
                holder.consultText.setTextColor(activity.getResources().getColor(R.color.common_main));
                holder.consultText.setText("可咨询");
            }

            // This reads the follow flag, which updateFollowState may have changed in place before
            // the redraw it triggers.
            if (doctor.isPayAttention()) {
                holder.followImage.setImageResource(R.drawable.icon_gz_y);
                holder.stateText.setText(activity.getString(R.string.str_ygz));
                holder.stateText.setTextColor(Color.parseColor("#ec645e"));
            } else {
                holder.followImage.setImageResource(R.drawable.icon_gz_n);
                holder.stateText.setText(activity.getString(R.string.str_gzw));
                holder.stateText.setTextColor(Color.parseColor("#444444"));
            }

            // The remote avatar is loaded only when the application instance exists and the doctor
            // has a head path. Otherwise default_avatar is set, which also replaces an image left
            // on a recycled row.
            if(RKApplication.app!=null&&!TextUtils.isEmpty(doctor.getHeadPath())){
                ImageLoaderUtil.displayImage(doctor.getHeadPath(), holder.avatarImage, RKApplication.app.getImageLoader(), RKApplication.app.getDisplayOptions());
            }else {
                holder.avatarImage.setImageResource(R.drawable.default_avatar);
            }
            // New listeners are created on every bind so each holds the Doctor at the current
            // position, not one from the row's earlier use. Each listener also receives this
            // adapter.
            holder.consultLayout.setOnClickListener(new ConsultClickListener(this,doctor));
            holder.followLayout.setOnClickListener(new AttentionClickListener(this,doctor));
            convertView.setOnClickListener(new DoctorDetailClickListener(this,doctor));
        }
        return convertView;
    }

    /**
     * Replaces the content by clearing the owned list and copying the given entries in, so the
     * same list instance is kept.
     */
    public void setDoctors(List<Doctor> doctors) {
        if (this.doctors == null) this.doctors = new ArrayList<Doctor>();
        this.doctors.clear();
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without clearing, so passing the same entries twice shows them twice.
     */
    public void addDoctors(List<Doctor> doctors) {
        if (this.doctors == null) this.doctors = new ArrayList<Doctor>();
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    /**
     * Sets the follow flag on every doctor whose uid equals followDoctor. A followState of 1
     * stores 1 and any other value stores 0, so updateFollowState(42, 2) unfollows doctor 42. Null
     * entries are skipped, and an empty list returns without a refresh.
     */
    public void updateFollowState(int followDoctor, int followState) {
        if (doctors == null || doctors.size() == 0)
            return;
        for (Doctor doctor : doctors) {
            if (doctor == null)
                continue;
            if (doctor.getUid() == followDoctor) {
                if (followState == 1)
                    doctor.setIsPayAttention(1);
                else
                    doctor.setIsPayAttention(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so that binding a recycled row needs no further lookups.
     */
    private static class DoctorViewHolder {
        private TextView nameAndDept;
        private TextView levelText;
        private TextView stateText;
        private TextView hospitalText;
        private CircleImageView avatarImage;
        private ImageView followImage;
        private ImageView signImage;
        private TextView consultText;
        private RelativeLayout consultLayout;
        private RelativeLayout followLayout;
    }

    /**
     * Does nothing without an activity. Otherwise it starts LoginActivity, with push_bottom_in for
     * the new screen and no_move for the current one.
     */
    final void navigateToLogin() {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }
}
