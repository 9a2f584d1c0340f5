/*
 * A LinearLayout header that inflates the food_head_view layout into itself and shows a meal's
 * energy, protein, fat and carbohydrate figures, a greeting and the names of the checked food
 * categories. The Activity constructor stores the activity, wires the views and then calls
 * bindData, which does nothing until data arrives. setData stores the task, standard food and new
 * standard food and binds again. bindData reads nutrients from newStandardFood and passes its
 * category list to showCategories, which reads taskResponse, so setData must supply a task
 * whenever newStandardFood is non-null.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Categories;
import com.lanmemex.android.health.entity.NewStandardFood;
import com.lanmemex.android.health.entity.StandardFood;
import com.lanmemex.android.health.entity.TaskResponse;

import java.util.List;

/**
 * 功能描述：营养建议
 *
 */

public class FoodHeadView extends LinearLayout{

    private TextView energyView;
    private TextView proteinView;
    private TextView fatView;
    private TextView carbView;
    private TextView moreView;
    private TextView suggestTipView;
    private TextView suggestFoodView;
    private TaskResponse taskResponse;
    private NewStandardFood newStandardFood;
    StandardFood standardFood;

    /**
     * Used as the inflater context in initViews, so it must be assigned before initViews runs.
     */
    Activity activity;

    public FoodHeadView(Context context) {
        super(context);
    }

    public FoodHeadView(Activity context) {
        // The superclass receives the application context, but inflation uses the Activity stored
        // on the next line.
        this(context.getApplicationContext());
        activity = context;
        initViews();
        bindData();
    }

    private void initViews(){
        View v = LayoutInflater.from(activity).inflate(R.layout.food_head_view,this,true);
        energyView = v.findViewById(R.id.tv_kaluli);
        proteinView = v.findViewById(R.id.tv_dbz);
        fatView = v.findViewById(R.id.tv_zf);
        carbView = v.findViewById(R.id.tv_hhw);
        moreView = v.findViewById(R.id.tv_more);
        // The click listener is built with this header view.
        moreView.setOnClickListener(new FoodHeadClickListener(this));
        suggestTipView = findViewById(R.id.tv_suggest_tip);
        suggestFoodView = findViewById(R.id.tv_suggest_food);
    }
    private void bindData(){
        // When newStandardFood is null the text views keep their inflated content, which is always
        // the case during construction.
        if(newStandardFood != null){
            energyView.setText("能量  " + newStandardFood.getStandardFood().getEnergy()+"kacl");
            proteinView.setText("蛋白质  " + newStandardFood.getStandardFood().getProtein()+"g");
            fatView.setText("脂肪  " + newStandardFood.getStandardFood().getFat()+"g");
            carbView.setText("碳水化合物  " + newStandardFood.getStandardFood().getCho()+"g");
            showCategories(newStandardFood.getCategories());
        }
    }

    private void showCategories(List<Categories> categories){
        StringBuffer sb = new StringBuffer();
        // Ids "1", "3" and "5" pick the breakfast, lunch and dinner greetings; any other id leaves
        // the tip text unchanged.
        if(taskResponse.getId().equals("1")){
            //早餐
            suggestTipView.setText(("  早上好! 按照“平衡膳食宝塔”均衡原则，推荐您今日早餐选择以下几种种类进行全面合理营养搭配:"));
        }else if(taskResponse.getId().equals("3")){
            suggestTipView.setText(("  中午好! 按照“平衡膳食宝塔”均衡原则，推荐您今日午餐选择以下几种种类进行全面合理营养搭配:"));

        }else if(taskResponse.getId().equals("5")){
            suggestTipView.setText(("  晚上好! 按照“平衡膳食宝塔”均衡原则，推荐您今日晚餐选择以下几种种类进行全面合理营养搭配:" ));

        }
        for(Categories c : categories){
            if(c.isChecked()){
                sb.append(c.getName()+"、");
            }
        }
        // If categories A and B are checked, sb holds "A、B、" and dropping the last character gives
        // "A、B"; if none are checked the view is cleared.
        if (sb.length() > 0) {
            suggestFoodView.setText(sb.toString().substring(0,sb.toString().length()-1));
        } else {
            suggestFoodView.setText("");
        }
    }

    /**
     * Replaces all three data fields and rebinds; standardFood is stored here, but bindData reads
     * only newStandardFood.
     */
    public void setData(TaskResponse taskResponse,StandardFood standardFood,NewStandardFood newStandardFood){
        this.activity = activity;
        this.taskResponse = taskResponse;
        this.standardFood = standardFood;
        this.newStandardFood = newStandardFood;
        bindData();
    }
}
