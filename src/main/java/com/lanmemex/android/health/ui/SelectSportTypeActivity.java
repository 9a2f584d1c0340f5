/*
 * Shows a pull-to-refresh list of sport types under a banner saying how far the caller's calorie
 * figure is from the standard. initData reads the "standard" extra, rounds it to two decimals,
 * colours the banner by sign and wires the list, its adapter and its item-click listener. Loading
 * happens in refresh(), which overrides the base activity hook and sends SportTypeListRequest.
 * handleMessage stops the refresh spinner on both outcomes, then either fills the adapter or shows
 * an error toast.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.BaseListAdapter;
import com.lanmemex.android.health.entity.Name;
import com.lanmemex.android.health.task.SportTypeListRequest;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择运动种类
 */
public class SelectSportTypeActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    SportTypeAdapter adapter;
    // 距标准还差的千卡数
    double standard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sport_type);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择运动");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initData() {
        standard = getIntent().getDoubleExtra("standard", 0.0);
        // Rounds half up to two decimals. Example: 123.456 gives round(12345.6) = 12346, shown as
        // 123.46. For negatives, -12.345 gives round(-1234.5) = -1234, shown as -12.34.
        standard = Math.round(standard * 100) / 100.0;
        TextView differenceText = (TextView) findViewById(R.id.tv_num);
        // Zero goes to the exceeded branch and shows "0.0" with the exceeded colour.
        if (standard > 0) {
            differenceText.setText("距标准还差" + standard + "千卡");
            differenceText.setBackgroundResource(R.color.color_difference);
        } else {
            differenceText.setText("距标准已超出" + Math.abs(standard) + "千卡");
            differenceText.setBackgroundResource(R.color.color_outof);
        }

        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        // The adapter starts empty; rows appear only after message 10138.
        adapter = new SportTypeAdapter(this, new ArrayList<Name>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectSportTypeItemClickListener(this));
        PullRefreshUtil.scrollListToTop(listView);
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // The spinner is stopped here as well, or the pull indicator would stay visible when
            // no request is sent.
            PullRefreshUtil.stopListRefreshing(listView);
            return;
        }
        new SportTypeListRequest(this, handler).request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10138:
                // The spinner is stopped on success and on failure alike, before the result is
                // handled.
                PullRefreshUtil.stopListRefreshing(listView);
                List<Name> list = (List<Name>) msg.obj;
                // A null list becomes an empty one. notifyDataSetChanged is then called explicitly
                // after setData.
                adapter.setData(list == null ? new ArrayList<Name>() : list);
                adapter.notifyDataSetChanged();
                break;
            case 10139:
                PullRefreshUtil.stopListRefreshing(listView);
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 运动种类列表
     */
    static class SportTypeAdapter extends BaseListAdapter<Name> {

        /**
         * Binds each Name to the food-type row layout, showing its icon and name.
         */
        SportTypeAdapter(Context context, List<Name> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_foodtype;
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            // Rows are cast from the base adapter's items, which hold Name entries.
            Name name = (Name) items.get(position);
            ImageView iconView = (ImageView) holder.findView(R.id.iv_img);
            TextView nameView = (TextView) holder.findView(R.id.tv_name);
            // The default avatar is used when the application instance is missing or the item has
            // no image URL. It is set explicitly so a recycled row never keeps another item's
            // icon.
            if (RKApplication.app != null && !TextUtils.isEmpty(name.getImg())) {
                ImageLoaderUtil.displayImage(name.getImg(), iconView, RKApplication.app.getIconOptions());
            } else {
                iconView.setImageResource(R.drawable.default_avatar);
            }
            nameView.setText(name.getName());
            return convertView;
        }
    }
}
