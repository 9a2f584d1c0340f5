/*
 * Lists disease entries from BaseListAdapter, writing each name into a text view, with the alias
 * in parentheses when there is one, and colouring every match of the keyword given at
 * construction. updateList swaps in new data through setData while the keyword stays the same.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DiseaseEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiseaseAdapter extends BaseListAdapter<DiseaseEntity> {

    private String keyword;

    public DiseaseAdapter(Context context, List<DiseaseEntity> data, String keyword) {
        super(context, data);
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_disease;
    }

    @Override
    public View bindView(int position, View convertView, BaseListAdapter<DiseaseEntity>.ViewHolder holder) {
        final DiseaseEntity entity = items.get(position);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        // The text is set only when a name exists; with an alias it reads, for example,
        // "Cold(Common cold)".
        if (!TextUtils.isEmpty(entity.getSickName())) {
            if (!TextUtils.isEmpty(entity.getAliasName())) {
                tvName.setText(highlight(R.color.blue_color, entity.getSickName()+"("+entity.getAliasName()+")", keyword));
            }else
                tvName.setText(highlight(R.color.blue_color, entity.getSickName(), keyword));
        }
        return convertView;
    }

    // Colours every literal occurrence of key in the text
    public SpannableString highlight(int id, String entity, String key) {
        SpannableString spannable = new SpannableString(entity);
        // Quoting makes characters such as "(" or "." match themselves, and matching is
        // case-sensitive, so keyword "old" marks "Cold(Common cold)" at 1–4 and 13–16 but would
        // not match "OLD".
        Pattern p = Pattern.compile(Pattern.quote(key));
        Matcher m = p.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), start, end, 33);
        }
        return spannable;
    }

    public void updateList(List<DiseaseEntity> list) {
        setData(list);
    }
}
