/*
 * Shows a list of topics, each row holding time, a patient summary, content, the answering
 * doctor's name, hospital and department, title and avatar, plus a status badge whose look depends
 * on the status, evaluation and read flags. getView reuses rows through a ViewHolder stored as the
 * view tag, and it rewrites each field so a recycled row carries no stale text. setTopics copies
 * the given list into the adapter's own list and refreshes. Each bound row gets new listeners for
 * the badge and the row, both built from this adapter and the topic.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的话题列表适配器
 *
 */
public class MyTopicAdapter extends BaseAdapter {

    Activity activity;
    Handler handler;// 消息处理器

    /**
     * This list is owned by the adapter and filled only through setTopics, which creates it on
     * first use, so after the constructor getCount and getTopic see a list, not null.
     */
    private List<TopicDetail> topics;// 我的话题列表

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    /**
     * 构造方法
     *
     * @param activity 上下文
     * @param handler  消息处理器
     * @param topics   我的话题列表
     */
    public MyTopicAdapter(Activity activity, Handler handler,
                          List<TopicDetail> topics) {
        super();
        this.activity = activity;
        this.handler = handler;
        setTopics(topics);
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    /**
     * 获取话题信息
     *
     * @param position 索引位置
     * @return 话题信息
     */
    public TopicDetail getTopic(int position) {
        // Returns null only when the list is null, and a position outside 0..size-1 throws
        // IndexOutOfBoundsException from List.get.
        return topics == null ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicDetail topic = getTopic(position);
        if (topic == null) {
            return null;
        }

        ViewHolder holder = null;
        // On first use of a row view, my_topic_item is inflated, each child is looked up once and
        // kept in a ViewHolder tag; later calls for a recycled view just read the tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.my_topic_item, null);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.stateText = (TextView) convertView
                    .findViewById(R.id.tv_state);
            holder.unreadText = (TextView) convertView
                    .findViewById(R.id.tv_unread);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.iv_Avatar);
            holder.doctorNameText = (TextView) convertView
                    .findViewById(R.id.tvNameAndKs);
            holder.hospitalText = (TextView) convertView
                    .findViewById(R.id.tv_hospital);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.tvLevel);
            holder.patientNameText = (TextView) convertView
                    .findViewById(R.id.tv_patient_name);
            holder.stateLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_state);
            holder.tipText = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.redText = (TextView) convertView.findViewById(R.id.tv_red);
            holder.showLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_isshow);
            holder.rightIcon = (ImageView) convertView
                    .findViewById(R.id.iv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(topic.getPubReadableTime())) {
            holder.timeText.setText(topic.getPubReadableTime());
        } else {
            holder.timeText.setText("");
        }
        // The patient line joins the name, the sex and the getPatientAgeMonth value with single
        // spaces, and null parts become empty, so name "A", sex null and value "6" read "A  6"
        // with two spaces.
        StringBuffer sbf = new StringBuffer();
        sbf.append(topic.getPatientName() == null ? "" : topic.getPatientName()).append(
                " ");
        sbf.append(topic.getPatientSex() == null ? "" : topic.getPatientSex()).append(" ");
        sbf.append(topic.getPatientAgeMonth() == null ? "" : topic.getPatientAgeMonth());
        holder.patientNameText.setText(sbf.toString());
        if (!TextUtils.isEmpty(topic.getContent())) {
            holder.contentText.setText(topic.getContent());
        } else {
            holder.contentText.setText("");
        }

        if (!TextUtils.isEmpty(topic.getDoctorName())) {
            holder.doctorNameText.setText(topic.getDoctorName());
        } else {
            holder.doctorNameText.setText("");
        }
        // Hospital and department are always separated by " | ", so a topic with neither shows
        // just " | ".
        StringBuffer sb = new StringBuffer();
        sb.append(topic.getHospitalName() == null ? "" : topic.getHospitalName()).append(" | ");
        sb.append(topic.getDptName() == null ? "" : topic.getDptName());
        holder.hospitalText.setText(sb.toString());

        if (!TextUtils.isEmpty(topic.getDoctorTitle())) {
            holder.levelText.setText(topic.getDoctorTitle());
        } else {
            holder.levelText.setText("");
        }
        // Falls back to default_avatar when no doctor head path is set or when RKApplication.app
        // is null.
        if (RKApplication.app != null
                && !TextUtils.isEmpty(topic.getDoctorHeadPath())) {
            ImageLoaderUtil.displayImage(topic
                            .getDoctorHeadPath(), holder.avatarView,
                    RKApplication.app.getAvatarDisplayOptions());
        } else {
            holder.avatarView
                    .setImageResource(R.drawable.default_avatar);
        }
        // Status 1 hides the tip area, the arrow and the red mark, and selects the badge with a
        // blue background and white text; only the unread counter depends on getUnread.
        if (topic.getStatus() == 1) {
            holder.rightIcon.setVisibility(View.GONE);
            holder.redText.setVisibility(View.GONE);
            holder.showLayout.setVisibility(View.GONE);
            holder.stateText.setSelected(true);
            // With 3 unread messages the counter shows "3", and with 0 or less it is hidden, while
            // the badge looks the same in both cases.
            if (topic.getUnread() > 0) {
                String status = ImageLoaderUtil.getTopicStatusText(topic.getStatus(),
                        topic.getIsEvaluate());
                holder.stateLayout.setBackgroundResource(R.drawable.chat_ll_blue_bg);
                holder.stateText.setTextColor(activity.getResources().getColor(
                        R.color.white));
                holder.stateText.setText(status);
                holder.unreadText.setVisibility(View.VISIBLE);
                holder.unreadText.setText(topic.getUnread() + "");
            } else {
                holder.stateLayout.setBackgroundResource(R.drawable.chat_ll_blue_bg);
                holder.unreadText.setVisibility(View.GONE);
                holder.stateText.setTextColor(activity.getResources().getColor(
                        R.color.white));
                holder.stateText.setText(ImageLoaderUtil.getTopicStatusText(topic
                        .getStatus(), topic.getIsEvaluate()));
            }
        } else if (topic.getStatus() == 2) {
            // Status 2 shows the tip area and hides the arrow, the red mark and the counter. The
            // badge is unselected on a transparent background with light text, and the tip says
            // the consultation has ended and awaits the doctor's assessment.
            holder.showLayout.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.GONE);
            holder.redText.setVisibility(View.GONE);
            holder.unreadText.setVisibility(View.GONE);
            holder.stateText.setSelected(false);
            holder.stateText.setText(ImageLoaderUtil.getTopicStatusText(topic.getStatus(), topic.getIsEvaluate()));
            holder.stateLayout.setBackgroundResource(R.drawable.chat_ll_tran_bg);
            holder.stateText.setTextColor(activity.getResources().getColor(
                    R.color.common_font_color_light));
            holder.tipText.setTextColor(activity.getResources().getColor(
                    R.color.common_font_color_light));
            holder.tipText.setText("问诊已结束，等待医生填写评估结论");
        } else if (topic.getStatus() == 3) {
            // Status 3 shows the tip area, hides the counter and selects the badge. The badge is
            // blue with white text while getIsEvaluate is 0, and transparent with light text
            // otherwise, and the tip says the doctor's assessment is ready to view.
            holder.showLayout.setVisibility(View.VISIBLE);
            holder.unreadText.setVisibility(View.GONE);
            holder.stateText.setSelected(true);
            holder.stateText.setText(ImageLoaderUtil.getTopicStatusText(topic.getStatus(),
                    topic.getIsEvaluate()));
            if (topic.getIsEvaluate() == 0) {
                holder.stateLayout.setBackgroundResource(R.drawable.chat_ll_blue_bg);
                holder.stateText.setTextColor(activity.getResources().getColor(
                        R.color.white));
            } else {
                holder.stateLayout.setBackgroundResource(R.drawable.chat_ll_tran_bg);
                holder.stateText.setTextColor(activity.getResources().getColor(
                        R.color.common_font_color_light));
            }
            holder.tipText.setTextColor(activity.getResources().getColor(
                    R.color.common_font_color));
            holder.tipText.setText("医生已填写评估结论，请您查看");
            // A getIsRead value of 0 shows the arrow and the red mark, and any other value hides
            // them.
            if (topic.getIsRead() == 0) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.redText.setVisibility(View.VISIBLE);
            } else {
                holder.rightIcon.setVisibility(View.GONE);
                holder.redText.setVisibility(View.GONE);
            }
        }
        // 点击评价
        holder.stateText.setOnClickListener(new TopicEvaluateClickListener(this,topic));
        // 点击查看这条话题
        convertView.setOnClickListener(new TopicItemClickListener(this,topic));
        return convertView;
    }

    /**
     * 设置话题列表信息
     *
     * @param topics the topics to set
     */
    public void setTopics(List<TopicDetail> topics) {
        // The backing list is created once and then reused, so the adapter keeps its own list, and
        // later changes to the caller's list are not seen until setTopics is called again.
        if (this.topics == null) {
            this.topics = new ArrayList<TopicDetail>();
        }
        // Clearing first makes this a replacement, not an append; topics must be non-null, because
        // addAll(null) throws NullPointerException.
        this.topics.clear();
        this.topics.addAll(topics);
        // Tells the attached list view to rebind, which calls getCount and getView again.
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one my_topic_item row, looked up once per inflated view and kept as
     * its tag.
     */
    private static class ViewHolder {
        private TextView timeText;/* 话题创建时间 */
        private TextView contentText;/* 话题主题 */
        private TextView stateText;/* 话题状态 */
        private TextView unreadText;/* 未读消息数目 */
        private CircleImageView avatarView;/* 话题回答者头像 */
        private TextView doctorNameText;/* 回答话题的医生名称 */
        private TextView hospitalText;/* 医院,科室 */
        private TextView levelText;/* 回答话题的医生等级 */
        private TextView patientNameText;/* 患者姓名 */
        private LinearLayout stateLayout;/* 话题状态背景 */
        private TextView tipText;/* 医生提示 */
        private TextView redText;/* 未读标记 */
        private RelativeLayout showLayout;/* 隐藏和重现 */
        private ImageView rightIcon;/* 右边箭头 */
    }
}
