/*
 * Binds a list of Doctor entries to rows of the my_doctor_item layout, filling in name, title,
 * hospital and department, avatar and consult status, and hiding the divider under the last row.
 * setDoctors copies the given list into an internal list and refreshes the view, and getView reads
 * that list by position through getDoctor. Each bound row gets fresh click listeners for consult,
 * follow and detail that carry this adapter and that row's doctor.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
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
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter
{
    Activity activity;
    Handler handler;

    /**
     * Internal list owned by the adapter. It is created on the first setDoctors call and then
     * cleared and refilled, so the caller's list object is never kept.
     */
    private List<Doctor> doctors;

    @Override
    public Object getItem(int position)
    {
        return getDoctor(position);
    }

    /**
     * Fills the internal list through setDoctors, so it exists before any getView call. The list
     * passed in must not be null, because addAll needs a collection.
     */
    public DoctorListAdapter(Activity activity, Handler handler, List<Doctor> doctors)
    {
        this.activity = activity;
        this.handler = handler;
        setDoctors(doctors);
    }

    @Override
    public int getCount()
    {
        return doctors == null ? 0 : doctors.size();
    }

    public Doctor getDoctor(int position)
    {
        return doctors == null ? null : doctors.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids change when rows are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Doctor doctor = getDoctor(position);
        // A null element in the list yields no row view.
        if (doctor == null)
        {
            return null;
        }
        DoctorViewHolder holder = null;
        // A view is inflated only when no recycled view is handed in. The holder is stored as the
        // view's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.my_doctor_item, null);
            holder = new DoctorViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvNameAndKs);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.ivAvatar);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.consultLayout = (RelativeLayout) convertView.findViewById(R.id.rlZxzx);
            holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.rlGzw);
            holder.signView = (ImageView) convertView.findViewById(R.id.iv_sign);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_iscon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        // Each field is set in both branches because a recycled view still shows the previous
        // doctor's values.
        if (!TextUtils.isEmpty(doctor.getReaName()))
        {
            holder.nameView.setText(doctor.getReaName());
        }
        else
        {
            holder.nameView.setText("");
        }

        if (!TextUtils.isEmpty(doctor.getProfessionalTitle()))
        {
            holder.titleView.setText(doctor.getProfessionalTitle());
        }
        else
        {
            holder.titleView.setText("");
        }

        // Missing parts become empty strings around the separator, e.g. a null hospital and
        // department "Cardiology" give " | Cardiology".
        holder.hospitalView.setText((doctor.getHospitalName() == null ? "" : doctor.getHospitalName()) + " | " + (doctor.getDptName() == null ? "" : doctor.getDptName()));

        // The remote avatar loads only when the application instance exists and a head path is
        // set. Otherwise the bundled default avatar is shown, which also replaces a stale image on
        // a recycled view.
        if (RKApplication.app != null && !TextUtils.isEmpty(doctor.getHeadPath()))
        {
            ImageLoaderUtil.displayImage(doctor.getHeadPath(), holder.avatarView,
                    RKApplication.app.getImageOptions(),
                    RKApplication.app.getImageLoadingListener());

        }
        else
        {
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }
        // Hides the divider under the last row only: with 3 doctors, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == doctors.size() - 1)
        {
            holder.dividerView.setVisibility(View.GONE);
        }
        else
        {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Consulting doctors get the to_zx icon and 咨询中 in the regular font color. All others get
        // the consult icon and 可咨询 in the main color.
        if (doctor.isConsulting())
        {
            holder.signView.setImageResource(R.drawable.to_zx);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
            holder.statusView.setText("咨询中");
        }
        else
        {
            holder.signView.setImageResource(R.drawable.icon_zxzx_s);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.common_main));
            holder.statusView.setText("可咨询");
        }

        // Listeners are created on every bind, so a recycled row's buttons act on the doctor it
        // now shows rather than the one it was first built for.
        holder.consultLayout.setOnClickListener(new DoctorConsultClickListener(this, doctor));
        holder.followLayout.setOnClickListener(new DoctorFollowClickListener(this, doctor));

        convertView.setOnClickListener(new DoctorDetailClickListener2(this, doctor));
        return convertView;
    }


    /**
     * Refills the same list instance and notifies observers so the attached list redraws. The
     * argument's elements are copied, so later changes to that list are not seen until the next
     * call.
     */
    public void setDoctors(List<Doctor> doctors)
    {
        if (this.doctors == null)
        {
            this.doctors = new ArrayList<Doctor>();
        }
        this.doctors.clear();
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }


    /**
     * Holds the row's child views so each lookup runs once per inflated view.
     */
    private static class DoctorViewHolder
    {
        private TextView nameView;
        private TextView statusView;
        private TextView titleView;
        private ImageView signView;
        private TextView hospitalView;
        private CircleImageView avatarView;
        private RelativeLayout consultLayout;
        private RelativeLayout followLayout;
        private View dividerView;
    }
}
