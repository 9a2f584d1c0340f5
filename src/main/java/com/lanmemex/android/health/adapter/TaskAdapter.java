/*
 * Serves a list of TaskResponse items to a list view in two row layouts: a water row for the task
 * whose id is "6", and a generic task row for every other id. The water row shows eight cups
 * through one shared WaterAdapter and the millilitres drunk. The generic row shows the
 * description, category icon, completion state, an optional picture, a meal-hours banner fed by
 * spotReturn, and an intake tag. lockItems and unlockItems flip the shared clickable flag and
 * rebind, which enables or disables the row views. Row clicks go to TaskItemClickListener and cup
 * clicks to WaterCupSelectListener, each given this adapter and the row's task.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.HealthSpotReturn;
import com.lanmemex.android.health.entity.SpotHoursVo;
import com.lanmemex.android.health.entity.TaskDetail;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.entity.WaterCup;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own copy of the task list and rebinds views from it on every getView call.
 */
public class TaskAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setTasks copies the caller's elements into this list, so later changes
     * to the caller's list do not show until setTasks is called again.
     */
    private List<TaskResponse> tasks;
    Activity activity;
    WaterAdapter waterAdapter;
    Handler handler;
    /**
     * Recomputed on every bind of the water row from the first task detail, then read as a count
     * of full 250 ml cups.
     */
    int waterCount = 0;// 喝水数量
    /**
     * When false, getView disables the views of each row it binds; it changes only through
     * lockItems and unlockItems, which also trigger a rebind.
     */
    boolean clickable = true;
    String street;


    /**
     * Source of the meal service hours; while it is null no meal banner is shown, because getView
     * hides bgLayout before checking it.
     */
    HealthSpotReturn spotReturn;

    /**
     * @param activity
     * @param tasks    制动列表
     */
    public TaskAdapter(Activity activity, List<TaskResponse> tasks, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        setTasks(tasks);
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSpotReturn(HealthSpotReturn spotReturn) {
        this.spotReturn = spotReturn;
    }

    /**
     * 锁定items
     */
    public void lockItems() {
        this.clickable = false;
        notifyDataSetChanged();
    }

    /**
     * 解锁items
     */
    public void unlockItems() {
        this.clickable = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when the list is empty; tasks is non-null once the constructor has run.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    /**
     * 根据下标查询制动
     *
     * @param position
     * @return
     */
    public TaskResponse getTask(int position) {
        // A position outside 0..getCount()-1 throws from List.get rather than returning null.
        return tasks == null ? null : tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow a task when setTasks reorders the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns values 1 to 3, which fall inside the range this count allows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {

        // Id "6" selects the water layout (1) and any other id the generic layout (2); the
        // empty-list value 3 has no layout of its own in getView.
        if (tasks == null || tasks.size() == 0) {
            return 3;
        } else if (tasks.get(position).getId().equals("6")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskViewHolder holder;
        TaskResponse task = getTask(position);
        if (task == null) {
            return null;
        } else if (convertView == null) {
            holder = new TaskViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.jkjh_bottom, null);
                holder.waterList = (RecyclerView) convertView
                        .findViewById(R.id.rv_water);
                holder.waterNumText = (TextView) convertView
                        .findViewById(R.id.tv_water_num);
            } else if (getItemViewType(position) == 2) {
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.jkjh_item, null);
                holder.tipText = (TextView) convertView
                        .findViewById(R.id.tv_tip);
                holder.typeIcon = (ImageView) convertView
                        .findViewById(R.id.iv_type);
                holder.foodTipText = (TextView) convertView
                        .findViewById(R.id.tv_food_tip);
                holder.bgLayout = (LinearLayout) convertView
                        .findViewById(R.id.ll_bg);
                holder.kitchenDescText = (TextView) convertView
                        .findViewById(R.id.tv_kitchen_desc);
                holder.stateIcon = (ImageView) convertView
                        .findViewById(R.id.iv_state);
                holder.contentText = (TextView) convertView
                        .findViewById(R.id.tv_content);
                holder.itemLayout = (LinearLayout) convertView
                        .findViewById(R.id.ll_item);
                holder.bgImage = (ImageView) convertView
                        .findViewById(R.id.iv_bg);
            }
            // The holder rides on the row view, so a recycled view skips the findViewById lookups;
            // the list only hands back a view of the same type, so the holder fields match.
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView
                    .getTag();
        }

        // Enabled state is set both ways on every bind because a recycled row may still carry the
        // state of its previous position.
        if (!clickable) {
            if (getItemViewType(position) == 1) {
                holder.waterList.setEnabled(false);
                holder.waterNumText.setEnabled(false);
            } else if (getItemViewType(position) == 2) {
                holder.tipText.setEnabled(false);
                holder.typeIcon.setEnabled(false);
                holder.stateIcon.setEnabled(false);
                holder.contentText.setEnabled(false);
                holder.itemLayout.setEnabled(false);
                holder.bgImage.setEnabled(false);
            }

        } else {
            if (getItemViewType(position) == 1) {
                holder.waterList.setEnabled(true);
                holder.waterNumText.setEnabled(true);
            } else if (getItemViewType(position) == 2) {
                holder.tipText.setEnabled(true);
                holder.typeIcon.setEnabled(true);
                holder.stateIcon.setEnabled(true);
                holder.contentText.setEnabled(true);
                holder.itemLayout.setEnabled(true);
                holder.bgImage.setEnabled(true);
            }
        }

        if (getItemViewType(position) == 1) {// 喝水
            // Each bind gives this row's RecyclerView a fresh horizontal layout manager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.waterList.setLayoutManager(layoutManager);
            if (task != null && task.getTaskDetails() != null && task.getTaskDetails().size() > 0) {
                // The actual number is truncated to whole cups, e.g. 3.7 becomes 3.
                waterCount = (int) ((TaskDetail) task.getTaskDetails().get(0)).getActualNumber();
            } else {
                waterCount = 0;
            }

            List<WaterCup> cups = new ArrayList<WaterCup>();

            // Exactly eight cups, the first waterCount of them full: waterCount 3 gives cups 0 to
            // 2 full and 3 to 7 empty; any count of 8 or more fills all eight.
            for (int i = 0; i < 8; i++) {
                if (i < waterCount) {
                    cups.add(new WaterCup(true));
                } else {
                    cups.add(new WaterCup(false));
                }
            }
            // The adapter is built once, from the cups of the first bind; later binds update it
            // only through setLevel.
            if (waterAdapter == null) {
                waterAdapter = new WaterAdapter(cups);
            }
            waterAdapter.setLevel(waterCount);
            // The listener is rebuilt on every bind so that it holds the task currently shown in
            // this row.
            waterAdapter.setOnCupClickListener(new WaterCupSelectListener(this, task));
            holder.waterList.setAdapter(waterAdapter);
            // 250 ml per cup, e.g. 3 cups gives "750ml".
            int ml = waterCount * 250;
            holder.waterNumText.setText(ml + "ml");
        } else if (getItemViewType(position) == 2) {

            // An empty description is cleared explicitly so that a recycled row does not keep the
            // previous text.
            if (!TextUtils.isEmpty(task.getDesc())) {
                holder.tipText.setText(task.getDesc());
            } else {
                holder.tipText.setText("");
            }

            // 加载图片
            if (task.getCategory() != null && !TextUtils.isEmpty(task.getCategory().getInternalicon())) {

                // The view tag remembers the URL last loaded into the icon, so rebinding the same
                // row does not reload the same image.
                if (!task.getCategory().getInternalicon().equals(
                        holder.typeIcon.getTag())) {
                    ImageLoaderUtil.displayImage(task.getCategory().getInternalicon(), holder.typeIcon, RKApplication.app.getImageOptions());
                    holder.typeIcon.setTag(task.getCategory().getInternalicon());
                }
            }

            // Any state other than 0 counts as done.
            if (task.getState() == 0) {// 未完成
                holder.stateIcon.setImageResource(R.drawable.xhg);
            } else {
                holder.stateIcon.setImageResource(R.drawable.xlg);
            }


            // Only the task with id "4" shows the picture, taken from the first detail's name
            // image with rounded corners; it uses the same tag check as the icon to avoid reloads.
            if ("4".equals(task.getId())) {

                holder.bgImage.setVisibility(View.VISIBLE);
                if (task.getTaskDetails() != null
                        && task.getTaskDetails().size() > 0) {
                    if (((TaskDetail) task.getTaskDetails().get(0)).getName() != null
                            && !TextUtils.isEmpty(((TaskDetail) task.getTaskDetails().get(0)).getName().getImg())) {
                        if (!((TaskDetail) task.getTaskDetails().get(0)).getName().getImg()
                                .equals(holder.bgImage.getTag())) {
                            ImageLoaderUtil.displayImage(
                                    ((TaskDetail) task.getTaskDetails().get(0))
                                            .getName().getImg(),
                                    holder.bgImage, RKApplication.app.getRoundedOptions(10));
                            holder.bgImage.setTag(((TaskDetail) task.getTaskDetails().get(0)).getName().getImg());
                        }
                    }
                }
            } else {
                holder.bgImage.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(task.getName())) {
                holder.contentText.setText(task.getName());
            } else {
                holder.contentText.setText("");
            }

            //餐制动
            if (task.getCategory() != null && !TextUtils.isEmpty(task.getCategory().getId())) {
                holder.bgLayout.setVisibility(View.GONE);
                try {


                    if ("1".equals(task.getCategory().getId())) {//餐
                        if (spotReturn != null) {
                            // The hours list is read by position: index 0 must be category 1 for
                            // breakfast, 1 category 2 for lunch, and 2 category 3 for dinner; both
                            // the task name and that category must match.
                            List<SpotHoursVo> spotHoursList = spotReturn.getSpotInfo().getOfficeHoursList();
                            if (task.getName().equals("早餐") && spotHoursList.get(0).getCategory() == 1) {
                                // A false flag hides the banner for this meal.
                                if (!spotHoursList.get(0).isFlag()) {
                                    holder.bgLayout.setVisibility(View.GONE);
                                } else {

                                    // Inside service hours the banner is blue with the main colour
                                    // and a two-style message; outside them it is grey with the
                                    // preview message in plain text.
                                    if (spotHoursList.get(0).isInSpotHours()) {
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_blue);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_main));
                                        holder.bgLayout.setVisibility(View.VISIBLE);

                                        // The message is split at its first comma and shown
                                        // without commas. For "ab,cde", the part before the comma
                                        // has length 2 and the text shown is "abcde". style0
                                        // covers 0 to 2 ("ab") and style1 covers 3 to 5 ("de"). A
                                        // message with no comma makes the second span start after
                                        // its end, which throws and is caught below.
                                        String msg = spotHoursList.get(0).getMsg();
                                        String msg2 = msg.split(",")[0];
                                        int length = msg2.length();

                                        SpannableString ss = new SpannableString(msg.replace(",", ""));
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style1), length + 1, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.kitchenDescText.setText(ss, TextView.BufferType.NORMAL);

                                    } else {
                                        // Grey background with the light font colour, showing the
                                        // preview text for hours not yet open.
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_bg);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_font_color_light));
                                        holder.bgLayout.setVisibility(View.VISIBLE);
                                        holder.kitchenDescText.setText(spotHoursList.get(0).getForeshowMsg());
                                    }
                                }

                            } else if (task.getName().equals("午餐") && spotHoursList.get(1).getCategory() == 2) {
                                if (!spotHoursList.get(1).isFlag()) {
                                    holder.bgLayout.setVisibility(View.GONE);
                                } else {

                                    if (spotHoursList.get(1).isInSpotHours()) {
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_blue);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_main));
                                        holder.bgLayout.setVisibility(View.VISIBLE);

                                        String msg = spotHoursList.get(1).getMsg();
                                        String msg2 = msg.split(",")[0];
                                        int length = msg2.length();

                                        SpannableString ss = new SpannableString(msg.replace(",", ""));
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style1), length + 1, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.kitchenDescText.setText(ss, TextView.BufferType.NORMAL);

                                    } else {
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_bg);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_font_color_light));
                                        holder.bgLayout.setVisibility(View.VISIBLE);
                                        holder.kitchenDescText.setText(spotHoursList.get(1).getForeshowMsg());
                                    }
                                }

                            } else if (task.getName().equals("晚餐") && spotHoursList.get(2).getCategory() == 3) {
                                if (!spotHoursList.get(2).isFlag()) {
                                    holder.bgLayout.setVisibility(View.GONE);
                                } else {

                                    if (spotHoursList.get(2).isInSpotHours()) {
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_blue);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_main));
                                        holder.bgLayout.setVisibility(View.VISIBLE);

                                        String msg = spotHoursList.get(2).getMsg();
                                        String msg2 = msg.split(",")[0];
                                        int length = msg2.length();

                                        SpannableString ss = new SpannableString(msg.replace(",", ""));
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss.setSpan(new TextAppearanceSpan(activity, R.style.style1), length + 1, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.kitchenDescText.setText(ss, TextView.BufferType.NORMAL);

                                    } else {
                                        holder.bgLayout.setBackgroundResource(R.drawable.kitchen_tv_bg);
                                        holder.kitchenDescText.setTextColor(activity.getResources().getColor(R.color.common_font_color_light));
                                        holder.bgLayout.setVisibility(View.VISIBLE);
                                        holder.kitchenDescText.setText(spotHoursList.get(2).getForeshowMsg());
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                holder.bgLayout.setVisibility(View.GONE);
            }

            // The intake tag appears only for category "1" tasks with a positive actual intake.
            if (task.getCategory() != null && "1".equals(task.getCategory().getId()) && task.getActualIntake() > 0) {//吃东西的制动进行标记适宜、偏多、偏少
                holder.foodTipText.setVisibility(View.VISIBLE);

                // With recommended 200 and deviate 50: actual 180 gives -20, labelled 适宜; actual
                // 120 gives -80, labelled 偏少; actual 300 gives 100, labelled 偏多. A difference of
                // exactly 0, or of exactly deviate (actual 250), matches no branch and hides the
                // tag.
                float poor = task.getActualIntake() - task.getRecommendedIntake();//实际量跟要求量之差。

                if (poor < 0 && Math.abs(poor) < task.getDeviate()) {//实际量比要求量少
                    holder.foodTipText.setText("适宜");
                    holder.foodTipText.setBackgroundResource(R.drawable.food_green_bg);
                } else if (poor < 0 && Math.abs(poor) > task.getDeviate()) {
                    holder.foodTipText.setText("偏少");
                    holder.foodTipText.setBackgroundResource(R.drawable.food_red_bg);
                } else if (poor > 0 && Math.abs(poor) < task.getDeviate()) {
                    holder.foodTipText.setText("适宜");
                    holder.foodTipText.setBackgroundResource(R.drawable.food_green_bg);
                } else if (poor > 0 && Math.abs(poor) > task.getDeviate()) {
                    holder.foodTipText.setText("偏多");
                    holder.foodTipText.setBackgroundResource(R.drawable.food_red_bg);
                } else {
                    holder.foodTipText.setVisibility(View.GONE);
                }
            } else {
                holder.foodTipText.setVisibility(View.GONE);
            }


            // Rebuilt on every bind so that a click acts on the task now shown in the recycled
            // row.
            holder.itemLayout.setOnClickListener(new TaskItemClickListener(this, task));
        }

        return convertView;
    }

    /**
     * 增加制动列表
     *
     * @param tasks 制动列表
     */
    public void setTasks(List<TaskResponse> tasks) {
        // The list is created once and then cleared and refilled, so the adapter keeps the same
        // list instance. A null argument throws from addAll after the list has already been
        // cleared.
        if (this.tasks == null) {
            this.tasks = new ArrayList<TaskResponse>();
        }
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    /**
     * Which fields are filled depends on the row type: the water row sets only waterList and
     * waterNumText, and the generic row sets all the others.
     */
    static class TaskViewHolder {
        TextView tipText;//制动标题
        TextView foodTipText;//标记适宜、偏多、偏少

        ImageView typeIcon;
        ImageView stateIcon;//是否完成

        TextView contentText;//制动名称

        RecyclerView waterList;//喝水
        TextView waterNumText;

        LinearLayout itemLayout;

        ImageView bgImage;

        LinearLayout bgLayout;
        TextView kitchenDescText;

    }

}
