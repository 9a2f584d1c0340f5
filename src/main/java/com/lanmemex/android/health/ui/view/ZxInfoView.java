/*
 * Renders the consultation details under the consult tab of the info list: patient sex and age, a
 * title built from the diagnosis and illness duration, the description text and a picture grid.
 * The constructor picks a dark or light layout from isDark, then binds the TopicDetail. The title
 * maps the sick-time code to a duration phrase and puts a diagnosis prefix in front when one is
 * present. Pictures go through a GridImageUrlAdapter in a three-column grid.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicPic;
import com.lanmemex.android.health.util.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表咨询Tab下详细信息布局
 *
 */
public class ZxInfoView extends LinearLayout {
    /**
     * context
     */
    Context context;

    /**
     * isDark
     */
    private boolean isDark;

    /**
     * topicDetail
     */
    private TopicDetail topicDetail;

    /**
     * 性别年龄
     */
    private TextView sexAgeText;

    /**
     * 显示病情描述
     */
    private TextView symptomText;

    /**
     * 咨询标题
     */
    private TextView titleText;

    /**
     * 显示图片
     */
    private RecyclerView picRecycler;

    private GridImageUrlAdapter picAdapter;

    public ZxInfoView(Context context) {
        super(context);
    }

    /**
     * Unlike the other row views, this one is built and inflated with the given context directly.
     */
    public ZxInfoView(Context context, TopicDetail topicDetail,
                      boolean isDark) {
        this(context);
        this.context = context;
        this.topicDetail = topicDetail;
        this.isDark = isDark;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View root;

        // Both layouts must provide the same view ids, since the lookups below do not depend on
        // isDark.
        if (isDark) {
            root = LayoutInflater.from(context).inflate(R.layout.zx_info_dark,
                    this, true);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.zx_info, this,
                    true);
        }

        sexAgeText = (TextView) root.findViewById(R.id.tvSexAndAge);
        titleText = (TextView) root.findViewById(R.id.tvZxbt);
        symptomText = (TextView) root.findViewById(R.id.tvBqms);
        // Inflation attached the layout to this view, so searching this view finds the same
        // RecyclerView as root.findViewById.
        picRecycler = (RecyclerView) findViewById(R.id.recyclerView1);
    }

    private void bindData() {
        if (topicDetail == null) {
            return;
        }

        // 显示性别年龄
        topicDetail.getPatientSex();
        // Sex and age are joined by four spaces and shown as they come from TopicDetail.
        sexAgeText.setText(topicDetail.getPatientSex() + "    "
                + topicDetail.getPatientAgeMonth());

        // 确诊为疾病，患病时间
        String illdTime = "患病";
        // Only codes "0" to "3" add a duration phrase; an empty or unknown code leaves just the
        // "患病" prefix.
        if (!TextUtils.isEmpty(topicDetail.getSickTime())) {
            if (topicDetail.getSickTime().equals("0")) {
                illdTime += "一周";
            } else if (topicDetail.getSickTime().equals("1")) {
                illdTime += "一周至三个月";
            } else if (topicDetail.getSickTime().equals("2")) {
                illdTime += "三个月至六个月";
            } else if (topicDetail.getSickTime().equals("3")) {
                illdTime += "六个月以上";
            }
        }

        // 疾病描述
        String illdDes = illdTime;
        if (!TextUtils.isEmpty(topicDetail.getConfirmSickName())) {
            // Example: diagnosis "X" with code "1" gives "确诊为X，患病一周至三个月"; without a diagnosis the
            // title is the duration text alone.
            illdDes = "确诊为" + topicDetail.getConfirmSickName() + "，" + illdTime;
        }

        // 显示咨询标题
        titleText.setText(illdDes);

        // 显示病情描述
        symptomText.setText(topicDetail.getContent());

        // 显示图片
        showPics(topicDetail.getTopicPics());
    }

    /**
     * 显示图片
     */
    private void showPics(List<TopicPic> pics) {
        if (pics == null || pics.size() == 0) {
            picRecycler.setVisibility(View.GONE);
        } else {
            picRecycler.setVisibility(View.VISIBLE);

            // Image URLs are copied into a plain string list for both the adapter and the click
            // listener.
            List<String> photos = new ArrayList<>();

            for (TopicPic pic : pics) {
                photos.add(pic.getTopicPic());
            }

            // A new adapter is made each time pictures are shown, and the click listener gets the
            // same URL list.
            picAdapter = new GridImageUrlAdapter(context, new ZxInfoViewEmptyListener(this));
            picAdapter.setList(photos);
            picAdapter.setOnItemClickListener(new ZxInfoViewImageClickListener(this, photos));

            // 显示照片的列表
            FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context,
                    3, GridLayoutManager.VERTICAL, false);
            // Three columns, vertical, not reversed.
            picRecycler.setLayoutManager(gridLayoutManager);
            picRecycler.setAdapter(picAdapter);
        }
    }
}
