/*
 * Shows one food chosen on an earlier screen, lets the user pick a portion weight, and works out
 * that portion's kilocalories and how far it leaves the user from the standard. initData reads the
 * food entity and the extras, starts at a weight of 100, computes the energy figures and starts a
 * lookup by the food's name, and handleMessage fills the list view from the list a message
 * carries. The weight picker dialog feeds updateWeight, which redoes the same figures for the new
 * weight. The title-bar done button posts food, weight, energy, pic and state as a ChildEvent on
 * the default EventBus, then calls the application's finishFoodActivities and finishes.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.GoodsGridAdapter;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.ChildEvent;
import com.lanmemex.android.health.entity.DietEntity;
import com.lanmemex.android.health.task.FindGoodsByNameTask;
import com.lanmemex.android.health.ui.view.FoodWeightDialog;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectFoodWeightActivity extends BaseActivity implements View.OnClickListener {

    private final String defaultWeight = "100";
    private TextView nameTextView;
    private RelativeLayout selectLayout;
    private TextView weightTextView;
    private TextView kaluliTextView;
    private CircleImageView foodImage;

    private String pic;
    FoodWeightDialog weightDialog;
    private PickerView pickerView;
    private TextView diffTextView;
    /**
     * Read from the intent and used with no null checks, so the entity, its category and its
     * weight string must all be present.
     */
    private DietEntity food;
    /**
     * Energy of 100 weight units after scaling by eatable: Math.round(energy * eatable) / 100.0,
     * so energy 200 and eatable 80 give 160.0.
     */
    private double totalEnergy;
    private double standardEnergy;
    /**
     * Energy of the selected weight, rounded to two decimals; this is the figure the done button
     * posts.
     */
    private double currentEnergy;
    /**
     * Kept as the picker's string and parsed with Double.valueOf each time energy is worked out or
     * the event is posted, so every option must be numeric.
     */
    private String selectedWeight;
    private String state;
    /**
     * Passed unchanged into the ChildEvent; it is 0 when the extra is missing.
     */
    private int childPosition;
    private RelativeLayout tipLayout;
    private ImageView tipImage;
    private TextView tipText;
    private ListView listView;
    private GoodsGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_foodweight);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        nameTextView = (TextView) findViewById(R.id.tv_name);
        selectLayout = (RelativeLayout) findViewById(R.id.rl_select);
        selectLayout.setOnClickListener(this);
        weightTextView = (TextView) findViewById(R.id.tv_weight);
        kaluliTextView = (TextView) findViewById(R.id.tv_kaluli);
        listView = (ListView) findViewById(R.id.listView);
        diffTextView = (TextView) findViewById(R.id.tv_num);
        foodImage = (CircleImageView) findViewById(R.id.iv_img);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
        tipImage = (ImageView) findViewById(R.id.iv_tip);
        tipText = (TextView) findViewById(R.id.tv_tip);
    }

    private void initTitleBar() {
        RelativeLayout rBack = (RelativeLayout) findViewById(R.id.rlBack);
        rBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_xzweght));
        RelativeLayout rRight = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rRight.setVisibility(View.VISIBLE);
        rRight.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tvOperate);
        tvRight.setText(getString(R.string.str_wc));
    }

    private void initData() {
        food = (DietEntity) getIntent().getSerializableExtra("entity");
        totalEnergy = Math.round(food.getEnergy() * food.getEatable()) / 100.0;
        nameTextView.setText(food.getName());
        pic = getIntent().getStringExtra("pic");
        standardEnergy = getIntent().getDoubleExtra("standard", 0.0);
        state = getIntent().getStringExtra("state");
        childPosition = getIntent().getIntExtra("child", 0);

        // Eat types 1 and 2 show the tip with the cause text in yellow or red; any other value
        // hides it, and a null or empty cause shows as blank.
        if (food.getEatType() == 1) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(TextUtils.isEmpty(food.getCause()) ? "" : food.getCause());
            tipText.setTextColor(getResources().getColor(R.color.food_tip_yellow_color));
            tipImage.setImageResource(R.drawable.food_yellow);
        } else if (food.getEatType() == 2) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(TextUtils.isEmpty(food.getCause()) ? "" : food.getCause());
            tipText.setTextColor(getResources().getColor(R.color.food_tip_red_color));
            tipImage.setImageResource(R.drawable.food_red);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        // The image URL comes from the food's category; if there is no application instance or the
        // URL is empty, the default image is used.
        if (RKApplication.app != null && !TextUtils.isEmpty(food.getCategory().getIcon())) {
            ImageLoaderUtil.displayImage(food.getCategory().getIcon(), foodImage, RKApplication.app.getImageLoader(),
                    RKApplication.app.getImageOptions());
        } else {
            foodImage.setImageResource(R.drawable.default_avatar);
        }
        // Starting at 100 makes currentEnergy equal totalEnergy: 160.0 / 100 * 100 = 160.0.
        selectedWeight = "100";
        weightTextView.setText(selectedWeight);
        currentEnergy = totalEnergy / 100 * Double.valueOf(selectedWeight);
        currentEnergy = Math.round(currentEnergy * 100) / 100.0;
        kaluliTextView.setText(currentEnergy + "千卡");

        // The difference is rounded again after subtracting: a standard of 500 minus 160.0 gives
        // 340.0, shown as still short, while zero or less shows as exceeded through Math.abs.
        double diff = Math.round((standardEnergy - currentEnergy) * 100) / 100.0;
        if (diff > 0) {
            diffTextView.setText("距标准还差" + diff + "千卡");
            diffTextView.setBackgroundResource(R.color.color_difference);
        } else {
            diffTextView.setText("距标准已超出" + Math.abs(diff) + "千卡");
            diffTextView.setBackgroundResource(R.color.color_outof);
        }

        FindGoodsByNameTask task = new FindGoodsByNameTask(this, handler, food.getName());
        task.request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlOperateTxt:
                // If the picker was never confirmed, the posted weight and energy are the
                // 100-based values set in initData.
                EventBus.getDefault().post(new ChildEvent(food, 0, childPosition, currentEnergy, Double.valueOf(selectedWeight), pic,
                        state));
                RKApplication.app().finishFoodActivities();
                finish();
                break;
            case R.id.rl_select:
                showWeightPicker();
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
            case 10178:
                // Each such message builds a new adapter, which replaces any earlier list.
                adapter = new GoodsGridAdapter(this, (ArrayList) msg.obj);
                listView.setAdapter(adapter);
                break;
            default:
                break;
        }
    }

    private void showWeightPicker() {
        // The dialog is created once and reused; its views are looked up after show() because the
        // dialog's content exists only once it has been shown.
        if (weightDialog == null) {
            weightDialog = new FoodWeightDialog(this);
        }
        weightDialog.show();
        weightDialog.setCancelable(false);
        pickerView = (PickerView) weightDialog.findViewById(R.id.pickerView1);
        List<String> list = new ArrayList<String>();

        // Options come from the food's comma-separated weight string: "50,100,150" gives three
        // entries, and the list is rebuilt every time the picker opens.
        String[] str = food.getWeight().split(",");
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        pickerView.setData(list);
        // The picker preselects 100 every time it opens, whatever weight is currently chosen.
        pickerView.setSelected("100");
        // Fresh listeners are attached on each opening, and both receive this activity so they can
        // dismiss or confirm.
        weightDialog.findViewById(R.id.btnCancel).setOnClickListener(new SelectFoodWeightDismissListener(this));
        weightDialog.findViewById(R.id.btnSure).setOnClickListener(new SelectFoodWeightConfirmListener(this));
    }

    public void updateWeight() {
        // An empty selection changes nothing; otherwise weight, energy and difference are redone
        // as in initData, so 150 with totalEnergy 160.0 gives 160.0 / 100 * 150 = 240.0.
        if (!TextUtils.isEmpty(pickerView.getSelectedStr())) {
            selectedWeight = pickerView.getSelectedStr();
            weightTextView.setText(selectedWeight);
            currentEnergy = totalEnergy / 100 * Double.valueOf(selectedWeight);
            currentEnergy = Math.round(currentEnergy * 100) / 100.0;
            kaluliTextView.setText(currentEnergy + "千卡");
            double diff = Math.round((standardEnergy - currentEnergy) * 100) / 100.0;
            if (diff > 0) {
                diffTextView.setText("距标准还差" + diff + "千卡");
                diffTextView.setBackgroundResource(R.color.color_difference);
            } else {
                diffTextView.setText("距标准已超出" + Math.abs(diff) + "千卡");
                diffTextView.setBackgroundResource(R.color.color_outof);
            }
        }
    }
}
