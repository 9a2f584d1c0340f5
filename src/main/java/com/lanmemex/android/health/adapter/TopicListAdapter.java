/*
 * Binds topic entries to list rows, each either a consultation or an article, with a doctor
 * header, a coloured HTML title line, read and reply counts, publish time and an optional illness
 * hashtag. getView picks the row variant from userType and builds an HTML string from the pinned
 * flag and the variant's label. It then fills the shared parts and attaches click listeners that
 * receive this adapter and the row's entry. Data lives in the adapter's own list filled by
 * setTopics, and rows are recycled through a holder in the view's tag, so each bind resets what it
 * changes.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.Html;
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
 * 话题适配器
 */
public class TopicListAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Only assigned in setTopics, which creates it, so it is non-null after construction.
     */
    private List<TopicDetail> topics;

    public TopicListAdapter(Activity activity, List<TopicDetail> data) {
        this.activity = activity;
        setTopics(data);
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    public TopicDetail getTopic(int position) {
        // An index outside 0 to getCount()-1 throws from List.get.
        return topics == null ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicDetail detail = getTopic(position);
        if (detail == null) {
            return null;
        }
        TopicViewHolder holder;
        if (convertView == null) {
            // A fresh row caches every child view in a holder on its tag, and recycled rows take
            // the holder back from the tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.topic_item, null);
            holder = new TopicViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.ivAvatar);
            holder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.doctorName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.background = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.diagnoseText = (TextView) convertView.findViewById(R.id.tv_diagnose);
            holder.doctorBlock = (RelativeLayout) convertView.findViewById(R.id.rl_doctor);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.readCountText = (TextView) convertView.findViewById(R.id.tvReadCount);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.tvCommentCount);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTimeStr);
            holder.sickNameText = (TextView) convertView.findViewById(R.id.tv_sickname);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        // Built up as HTML and parsed once by Html.fromHtml further down. A pinned consultation
        // with content C becomes the blue 【置顶】 tag, the yellow 【问诊】 tag, then C.
        String detailContent = "";
        // equals is called on getIsTop(), so it must not be null, and only the exact string "1"
        // marks a pinned topic.
        if (detail.getIsTop().equals("1")) {
            detailContent += "<font color='#00b4f0'>【置顶】</font>";
        }
        // userType为0时是问诊, 否则是文章
        if (detail.getUserType() == 0) {
            if (!TextUtils.isEmpty(detail.getContent())) {
                // The label is added only with non-empty content, so empty content leaves just the
                // pinned tag, if any.
                detailContent += "<font color='#e6c805'>【问诊】</font>" + detail.getContent();
            }
            holder.background.setBackgroundResource(R.drawable.topic_bg);
            holder.diagnoseText.setVisibility(View.VISIBLE);
            holder.doctorBlock.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.getDiseaseAnalysis())) {
                holder.diagnoseText.setText(detail.getDiseaseAnalysis());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous topic's
                // analysis.
                holder.diagnoseText.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(detail.getTitle())) {
                // Articles label the title, while the content goes into the description view
                // below.
                detailContent += "<font color='#e73c09'>【文章】</font>" + detail.getTitle();
            }
            holder.background.setBackgroundResource(R.color.transparent);
            holder.diagnoseText.setVisibility(View.GONE);
            holder.doctorBlock.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getContent())) {
                holder.describeText.setText(detail.getContent());
            } else {
                holder.describeText.setText("");
            }
            // Only the first picture is shown. With pictures but no application instance or an
            // empty URL, the placeholder image is set instead.
            if (detail.getTopicPics() != null && detail.getTopicPics().size() > 0) {
                holder.photo.setVisibility(View.VISIBLE);
                if (RKApplication.app != null && !TextUtils.isEmpty(detail.getTopicPics().get(0).getTopicPic())) {
                    // 加载话题的第一张图片
                    ImageLoaderUtil.displayImage(detail.getTopicPics().get(0).getTopicPic(), holder.photo, RKApplication.app.getImageOptions());
                } else {
                    holder.photo.setImageResource(R.drawable.default_img);
                }
            } else {
                holder.photo.setVisibility(View.GONE);
            }

        }
        // 姓名
        if (!TextUtils.isEmpty(detail.getDoctorName())) {
            holder.doctorName.setText(detail.getDoctorName());
        } else {
            holder.doctorName.setText("");
        }
        // 级别
        if (!TextUtils.isEmpty(detail.getDepartmentName()) && !TextUtils.isEmpty(detail.getDoctorTitle())) {
            holder.levelText.setText(detail.getDepartmentName() + "  " + detail.getDoctorTitle());
        } else {
            holder.levelText.setText("");
        }
        // 内容
        holder.contentText.setText(Html.fromHtml(detailContent));
        // Loading needs RKApplication.app for its avatar options, and without it or a path the
        // default avatar is set.
        if (RKApplication.app != null && !TextUtils.isEmpty(detail.getDoctorHeadPath())) {
            // 加载医生的头像
            ImageLoaderUtil.displayImage(detail.getDoctorHeadPath(), holder.avatar, RKApplication.app.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        holder.readCountText.setText(String.valueOf(detail.getReadCount()));
        holder.commentCountText.setText(String.valueOf(detail.getReplyCount()));
        if (!TextUtils.isEmpty(detail.getPubReadableTime())) {
            holder.timeText.setText(detail.getPubReadableTime());
        } else {
            holder.timeText.setText("");
        }
        if (!TextUtils.isEmpty(detail.getSickName())) {
            holder.sickNameText.setVisibility(View.VISIBLE);
            // The illness name is wrapped in # signs, so N becomes #N#, and the tag gets its own
            // listener for this topic.
            holder.sickNameText.setText("#" + detail.getSickName() + "#");
            holder.sickNameText.setOnClickListener(new SickNameClickListener(this, detail));
        } else {
            holder.sickNameText.setVisibility(View.GONE);
        }
        // 点击
        convertView.setOnClickListener(new TopicClickListener(this, detail));

        return convertView;
    }

    public void setTopics(List<TopicDetail> topics) {
        // The adapter's list is reused and refilled from the argument, so a null argument throws
        // NullPointerException from addAll.
        if (this.topics == null) {
            this.topics = new ArrayList<>();
        }
        this.topics.clear();
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    private static class TopicViewHolder {
        private CircleImageView avatar;
        private TextView doctorName, levelText;
        private LinearLayout background;
        private TextView diagnoseText;
        private RelativeLayout doctorBlock;
        private TextView describeText;
        private ImageView photo;
        private TextView contentText, sickNameText;
        private TextView readCountText;
        private TextView commentCountText, timeText;
    }
}
