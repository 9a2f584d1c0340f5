/*
 * Supplies list rows for a doctor list, each showing name, professional title, hospital, avatar,
 * rating, consultation count and whether the doctor can be consulted. The constructor copies the
 * given doctors into an internal list through setDoctors, and the list widget then asks getCount
 * and getView for rows. getView reuses recycled row views through a holder kept in the view tag
 * and rebinds every field on each call. Tapping the avatar or the row hands the adapter and that
 * row's doctor to separate listener objects.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生适配器
 */
public class DoctorAdapter2 extends BaseAdapter {

    /**
     * 当前activity
     */
    Activity activity;
    /**
     * Set by the constructor; left package-private, so classes in this package can reach it.
     */
    Handler handler;
    /**
     * 列表数据
     */
    private List<Doctor> items;
    /**
     * 选中的医生
     */
    private Doctor selectedDoctor;

    /**
     * 构造方法
     *
     * @param activity   当前activity
     * @param handler    handler
     * @param doctors    列表数据
     * @param selectedDoctor 选中的医生
     */
    public DoctorAdapter2(Activity activity, Handler handler, List<Doctor> doctors,
                         Doctor selectedDoctor) {
        this.activity = activity;
        this.handler = handler;
        this.selectedDoctor = selectedDoctor;
        // Routed through setDoctors so the given doctors are copied into the adapter's own list;
        // later changes to the caller's list do not show until setDoctors is called again.
        this.setDoctors(doctors);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getDoctor(pos);
    }

    public Doctor getDoctor(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Doctor item = this.getDoctor(position);

        if (item == null) {
            return null;
        }

        DoctorViewHolder holder;
        // A new row is inflated and its child views looked up once; the holder stored in the tag
        // lets recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_doctor_item, null);
            holder = new DoctorViewHolder();
            holder.nameAndKsText = (TextView) convertView.findViewById(R.id.tvNameAndKs);
            holder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.selectText = (TextView) convertView.findViewById(R.id.tvSelect);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.ivAvatar);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.evaluateText = (TextView) convertView.findViewById(R.id.tv_evaluate);
            holder.consultCountText = (TextView) convertView.findViewById(R.id.tv_jie_num);
            holder.starView = (ImageView) convertView.findViewById(R.id.iv_star);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        // Every field is set on each call, including empty text for missing values, because a
        // recycled view would otherwise keep showing the previous doctor's data.
        if (!TextUtils.isEmpty(item.getReaName())) {
            holder.nameAndKsText.setText(item.getReaName());
        } else {
            holder.nameAndKsText.setText("");
        }

        if (!TextUtils.isEmpty(item.getProfessionalTitle())) {
            holder.levelText.setText(item.getProfessionalTitle());
        } else {
            holder.levelText.setText("");
        }

        holder.unitText.setText(TextUtils.isEmpty(item.getHospitalName()) ? "" : item
                .getHospitalName());

        // The remote avatar is loaded only when the application instance exists and a head path is
        // given; otherwise the default avatar is set, which also replaces any image left on a
        // recycled row.
        if (RKApplication.app != null && !TextUtils.isEmpty(item.getHeadPath())) {
            ImageLoaderUtil.displayImage(item.getHeadPath(), holder.avatarView, RKApplication.app
                    .getAvatarOptions(), RKApplication.app.getImageLoadingListener());
        } else {
            //缺省图片
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }

        // A positive grade is shown as its float text in blue with a blue star, e.g. 4.5 becomes
        // "4.5"; zero or a negative grade shows 暂无 in dark grey with an empty star.
        if (item.getGrade() > 0.0F) {
            holder.evaluateText.setText(item.getGrade() + "");
            holder.evaluateText.setTextColor(Color.parseColor("#00b4f0"));
            holder.starView.setBackgroundResource(R.drawable.star_blue);
        } else {
            holder.evaluateText.setText("暂无");
            holder.evaluateText.setTextColor(Color.parseColor("#444444"));
            holder.starView.setBackgroundResource(R.drawable.star_empty);
        }

        // A count of 0 shows 暂无; any other count is shown as its number, e.g. 12 becomes "12".
        holder.consultCountText.setText(item.getConsultCount() == 0 ? "暂无" : item.getConsultCount() + "");

        // The tag's selected state is false while the doctor is consulting and true when 可咨询 is
        // shown.
        if (item.isConsulting()) {
            holder.selectText.setText(activity.getString(R.string.str_zxz));
            holder.selectText.setSelected(false);
        } else {
            holder.selectText.setText("可咨询");
            holder.selectText.setSelected(true);
        }


        // New listeners are created on each bind so a recycled row's clicks refer to the doctor it
        // now shows, not the one it showed before.
        holder.avatarView.setOnClickListener(new DoctorAvatarClickListener(DoctorAdapter2.this, item));
        holder.itemLayout.setOnClickListener(new DoctorItemClickListener(DoctorAdapter2.this, item));

        return convertView;
    }

    /**
     * 设置数据
     *
     * @param doctors 医生列表
     */
    public void setDoctors(List<Doctor> doctors) {
        // The list is created once and then cleared and refilled in place, so the adapter keeps
        // one list object; doctors must be non-null, since addAll throws on null.
        // notifyDataSetChanged makes the list widget redraw with the new content.
        if (items == null) {
            items = new ArrayList<Doctor>();
        }
        items.clear();
        items.addAll(doctors);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    private static class DoctorViewHolder {

        private TextView nameAndKsText;
        private TextView levelText;
        private TextView selectText;
        private CircleImageView avatarView;
        private LinearLayout itemLayout;
        private TextView unitText;
        private TextView evaluateText;
        private TextView consultCountText;
        private ImageView starView;
    }

}
