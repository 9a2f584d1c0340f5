/*
 * Lists TjHistory records as search results. Each record shows its sick name, with the department
 * in parentheses when present, and the search keyword inside it is highlighted in red; date and
 * hospital are shown too. Tapping a record opens its detail screen through TjHistoryClickListener.
 * setList and addList forward to BaseListAdapter's setData and addData.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TjHistory;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class TjHistoryAdapter extends BaseListAdapter<TjHistory> {

    /**
     * Fixed at construction, so every row highlights the same keyword.
     */
    private String keyword;

    public TjHistoryAdapter(Context context, List<TjHistory> entities, String keyword) {
        super(context, entities);
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_tj_adapter;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TjHistory entity = items.get(position);
        if (entity == null) {
            return null;
        }

        RelativeLayout rl_six = (RelativeLayout) holder.findView(R.id.rl_six);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_hospital = (TextView) holder.findView(R.id.tv_hospital);
        // The listener sits on rl_six and is rebuilt per bind, so it carries the record currently
        // shown.
        rl_six.setOnClickListener(new TjHistoryClickListener(TjHistoryAdapter.this, entity));

        // The text given to highlightText is, for example, "A(B)" for sick name "A" and department
        // "B", or just "A" when the department is empty.
        if (!TextUtils.isEmpty(entity.getSickName()))
            tv_name.setText(ImageLoaderUtil.highlightText(R.color.red,
                    entity.getSickName() + (TextUtils.isEmpty(entity.getDeptName()) ? "" : "(" + entity.getDeptName() + ")"), keyword, true));
        // Empty fields skip setText, leaving whatever the recycled row held.
        if (!TextUtils.isEmpty(entity.getDate())) tv_time.setText(entity.getDate());
        if (!TextUtils.isEmpty(entity.getHospital()))
            tv_hospital.setText(entity.getHospital());
        return convertView;
    }

    public void setList(List<TjHistory> list) {
        setData(list);
    }

    public void addList(List<TjHistory> list) {
        addData(list);
    }
}
