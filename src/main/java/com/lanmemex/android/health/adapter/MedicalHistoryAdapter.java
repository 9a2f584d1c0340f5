/*
 * Binds medical record entries to timeline rows for an AdapterView. Each row shows the year and
 * date, a title, one line per illness, symptoms, hospital and doctor, and a photo grid. The
 * adapter keeps its own list, filled by setPojos. getView reads that list for the row being bound
 * and, through findYearIndex, for other rows, to decide which timeline segments to draw. Rows are
 * recycled through a view holder stored in the view's tag, so a part that can change between
 * entries has to be reset on each bind.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ExaminationSick;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.ui.view.BlueView;
import com.lanmemex.android.health.util.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例适配器
 */
public class MedicalHistoryAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Only ever assigned in setPojos, which creates it, so it is non-null once the constructor
     * returns.
     */
    private List<AddBlPojo> pojos;

    public MedicalHistoryAdapter(Activity activity, List<AddBlPojo> data) {
        this.activity = activity;
        setPojos(data);
    }

    @Override
    public int getCount() {
        return pojos == null ? 0 : pojos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPojo(position);
    }

    /**
     * An index outside 0 to getCount()-1 throws from List.get.
     */
    public AddBlPojo getPojo(int position) {
        return pojos == null ? null : pojos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setPojos reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddBlPojo pojo = getPojo(position);
        if (pojo == null) {
            return null;
        }
        MedicalHistoryViewHolder holder;
        // A fresh row looks up each child view once and caches them in a holder on the view's tag,
        // and recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tj_history_item, null);
            holder = new MedicalHistoryViewHolder();
            holder.timelineTop = convertView.findViewById(R.id.view1);
            holder.timelineBottom = convertView.findViewById(R.id.view2);
            holder.yearText = (TextView) convertView.findViewById(R.id.tv_year);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sickContainer = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.symptomText = (TextView) convertView.findViewById(R.id.tv_zz);
            holder.hospitalText = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.picList = (RecyclerView) convertView.findViewById(R.id.recyclerView1);
            convertView.setTag(holder);
        } else {
            holder = (MedicalHistoryViewHolder) convertView.getTag();
        }
        // 日期和时间轴
        if (!TextUtils.isEmpty(pojo.getDate())) {
            // The first four characters are taken as the year, so a non-empty date shorter than
            // four characters throws here; 2019-03-15 gives 2019.
            String date = pojo.getDate().substring(0, 4);
            // 该年份在列表中第一次出现时显示年份并隐藏上方的时间轴线，最后一条隐藏下方的时间轴线
            if (position == findYearIndex(date)) {
                holder.yearText.setVisibility(View.VISIBLE);
                holder.yearText.setText(date + "年");
                holder.timelineTop.setVisibility(View.INVISIBLE);
                holder.timelineBottom.setVisibility(View.VISIBLE);
            } else {
                // The next entry's date decides the lower line, and the last row has no next
                // entry, giving null.
                String nextDate = position + 1 < pojos.size() ? pojos.get(position + 1).getDate() : null;
                // This branch is reached only when the row is not the first of its year, so
                // findYearIndex on a different year cannot return this position. A following date
                // of at least four characters therefore keeps both lines, and otherwise the lower
                // line is removed so the timeline ends here.
                if (nextDate != null && nextDate.length() >= 4 && position != findYearIndex(nextDate.substring(0, 4))) {
                    holder.timelineBottom.setVisibility(View.VISIBLE);
                    holder.timelineTop.setVisibility(View.VISIBLE);
                    holder.yearText.setVisibility(View.GONE);
                } else {
                    holder.timelineBottom.setVisibility(View.GONE);
                    holder.timelineTop.setVisibility(View.VISIBLE);
                    holder.yearText.setVisibility(View.GONE);
                }
            }
            // Everything after the fifth character is shown as the month, so 2019-03-15 gives
            // 03-15, and a date shorter than five characters throws.
            String month = pojo.getDate().substring(5);
            holder.monthText.setText(month);
        }
        // 名称
        if (!TextUtils.isEmpty(pojo.getType())) {
            // Physical-exam records show only the type, while other types append the first
            // illness's name, e.g. type T with illness N gives "T  N".
            if ("体检".equals(pojo.getType())) {
                holder.nameText.setText(pojo.getType());
            } else if (pojo.getSicks() != null && pojo.getSicks().size() > 0 && pojo.getSicks().get(0).getSick() != null &&
                    !TextUtils.isEmpty(pojo.getSicks().get(0).getSick().getName())) {
                holder.nameText.setText(pojo.getType() + "  " + pojo.getSicks().get(0).getSick().getName());
            }
        }
        // 疾病信息
        if (pojo.getSicks() != null && pojo.getSicks().size() > 0) {
            holder.sickContainer.setVisibility(View.VISIBLE);
            // Recycled rows still hold the previous entry's illness views, so they are removed
            // before new ones are added.
            holder.sickContainer.removeAllViews();
            for (ExaminationSick entity : pojo.getSicks()) {
                // An illness is shown as treated only when isCure() is true and all four treatment
                // fields are non-empty. Its text joins treatment type, method, time and result
                // with commas, and physical-exam records put the illness name first.
                if (entity.isCure() && !TextUtils.isEmpty(entity.getCured()) && !TextUtils.isEmpty(entity.getCureMethod()) &&
                        !TextUtils.isEmpty(entity.getCureType()) && !TextUtils.isEmpty(entity.getCureTime())) {
                    if ("体检".equals(pojo.getType()) && entity.getSick() != null) {
                        String name = TextUtils.isEmpty(entity.getSick().getName()) ? "" : entity.getSick().getName();
                        String str1 = name + "," + entity.getCureType() + "," + entity.getCureMethod() + "," + entity.getCureTime() + "," + entity.getCured();
                        String str2 = entity.getCured();
                        holder.sickContainer.addView(new BlueView(activity, str1, str2));
                    } else {
                        String str1 = entity.getCureType() + "," + entity.getCureMethod() + "," + entity.getCureTime() + "," + entity.getCured();
                        String str2 = entity.getCured();
                        holder.sickContainer.addView(new BlueView(activity, str1, str2));
                    }
                } else {
                    if (entity.getSick() != null) {
                        // The ternary binds around the concatenation, so an empty name gives an
                        // empty label and name N gives "N  未治疗". Illnesses without a sick object
                        // add nothing.
                        String name = TextUtils.isEmpty(entity.getSick().getName()) ? "" : entity.getSick().getName() + "  未治疗";
                        holder.sickContainer.addView(new BlueView(activity, name, "未治疗"));
                    }
                }
            }
        } else {
            holder.sickContainer.setVisibility(View.GONE);
        }
        // 症状
        if (!TextUtils.isEmpty(pojo.getSymptom())) {
            holder.symptomText.setVisibility(View.VISIBLE);
            holder.symptomText.setText("症状：" + pojo.getSymptom());
        } else {
            holder.symptomText.setVisibility(View.GONE);
        }
        // 医院和医生
        if (!TextUtils.isEmpty(pojo.getHospital())) {
            if (!TextUtils.isEmpty(pojo.getDoctor())) {
                holder.hospitalText.setText(pojo.getHospital() + "/" + pojo.getDoctor());
            } else {
                holder.hospitalText.setText(pojo.getHospital());
            }
        }
        // 照片
        if (pojo.getPics() == null || pojo.getPics().size() == 0) {
            // With photos, a new image adapter is built on every bind and replaces the grid's
            // previous one.
            holder.picList.setVisibility(View.GONE);
        } else {
            holder.picList.setVisibility(View.VISIBLE);
            // 创建适配器
            GridImageUrlAdapter adapter = new GridImageUrlAdapter(activity, null);
            if (pojo.getPics() != null && pojo.getPics().size() > 0) {
                adapter.setList(pojo.getPics());
                // 设置监听器
                adapter.setOnItemClickListener(new PicClickListener(this, pojo));
                // 创建布局管理器
                FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
                // 关联布局管理器和条目
                holder.picList.setLayoutManager(manager);
                // 关联适配器
                holder.picList.setAdapter(adapter);
            }
        }

        return convertView;
    }

    /**
     * 找到年份在列表中第一次出现的索引
     *
     * @param date 年份
     * @return 这个年份的索引，找不到时返回-1
     */
    public int findYearIndex(String date) {
        // Linear scan returning the first match, so getView's one or two calls per row each cost
        // up to a full pass. Entries with null or short dates are skipped. Dates 2020-01-02,
        // 2019-05-06, 2019-07-08 and year 2019 return 1.
        for (int i = 0; i < pojos.size(); i++) {
            String itemDate = pojos.get(i).getDate();
            if (itemDate != null && itemDate.length() >= 4 && itemDate.substring(0, 4).equals(date)) {
                return i;
            }
        }
        return -1;
    }

    public void setPojos(List<AddBlPojo> pojos) {
        // The adapter's list is reused and refilled from the argument, so later changes to the
        // caller's list are not seen until setPojos runs again. A null argument throws
        // NullPointerException from addAll.
        if (this.pojos == null) {
            this.pojos = new ArrayList<>();
        }
        this.pojos.clear();
        this.pojos.addAll(pojos);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is inflated.
     */
    private static class MedicalHistoryViewHolder {
        private View timelineTop, timelineBottom;
        private TextView yearText, monthText, nameText, symptomText, hospitalText;
        private LinearLayout sickContainer;
        private RecyclerView picList;
    }
}
