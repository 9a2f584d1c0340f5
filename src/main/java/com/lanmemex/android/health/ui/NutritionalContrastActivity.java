/*
 * Compares what was eaten at one meal with a standard nutrient intake, four nutrients at a time.
 * The standard values and the list of eaten foods arrive as serializable intent extras.
 * computeTotals scales each food's per-100 values to the amount eaten, writes them back into that
 * food's diet entity, and sums them into rounded strings. refreshNutrientView fills the header
 * rows with labels, standard values and totals, and fillContrastList rebuilds the per-food rows.
 * Both are called with the same page index, so the header and the rows always show the same four
 * nutrients.
 */
package com.lanmemex.android.health.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.FoodContrastAdapter;
import com.lanmemex.android.health.entity.ChildEntity;
import com.lanmemex.android.health.entity.FoodContrastEntity;
import com.lanmemex.android.health.entity.StandardFood;
import com.lanmemex.android.health.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Nineteen nutrients are split into five pages of four: page p covers indices 4p to 4p+3 of
 * titles, the standard values array and dietTotals, which all use the same nutrient order.
 */
public class NutritionalContrastActivity extends BaseActivity implements
		View.OnClickListener {
	/* 第一行标签 */
	private TextView firstLabel;
	/* 第二行标签 */
	private TextView secondLabel;
	/* 第三行标签 */
	private TextView thridLabel;
	/* 第四行标签 */
	private TextView fouthLabel;

	/* 第一行标准值 */
	private TextView firstStandard;
	/* 第二行标准值 */
	private TextView secondStandard;
	/* 第三行标准值 */
	private TextView thirdStandard;
	/* 第四行标准值 */
	private TextView fouthStandard;

	/**
	 * Meal name above the standard column, chosen in loadData from the standard's nameId.
	 */
	private TextView titleName;
	/**
	 * Meal name above the intake column, set in loadData together with titleName.
	 */
	private TextView dietName;
	/**
	 * Shows today's weekday in parentheses.
	 */
	private TextView dateView;
	/* 第一行摄入 */
	private TextView firstDiet;
	/* 第二行摄入 */
	private TextView secondDiet;
	/* 第三行摄入 */
	private TextView thirdDiet;
	/* 第四行摄入 */
	private TextView fouthDiet;

	/**
	 * Tapping this layout pages back one group of four nutrients.
	 */
	private RelativeLayout leftLayout;
	/**
	 * Tapping this layout pages forward one group of four nutrients.
	 */
	private RelativeLayout rightLayout;

	/**
	 * Current page, kept between 0 and 4 by onClick.
	 */
	private int pageIndex = 0;

	/**
	 * Read from the "entity" extra; its getters supply the values that the meal totals are
	 * compared against.
	 */
	private StandardFood standardFood;
	/**
	 * Meal totals as two-decimal strings, 19 entries in titles order, appended once by
	 * computeTotals and parsed back in refreshNutrientView.
	 */
	private List<String> dietTotals = new ArrayList<String>();

	/**
	 * Running sums over all foods. They are never reset, so computeTotals must run only once per
	 * activity.
	 */
	private double totalEnergy = 0, totalProtein = 0, totalFat = 0,
			totalCho = 0, totalDf = 0, totalVa = 0, totalVb1 = 0, totalVb2 = 0,
			totalVb3 = 0, totalVe = 0, totalCa = 0, totalKa = 0, totalNa = 0,
			totalMg = 0, totalFe = 0, totalZn = 0, totalSe = 0, totalVc = 0,
			totalChol = 0;

	/**
	 * Nutrient labels in the same order as the value arrays; the 19 entries (indices 0 to 18) are
	 * why 18 is the last valid index for a fourth cell.
	 */
	public static final String[] titles = { "能量(kcal)", "蛋白质(g)", "脂肪(g)", "碳水化合物(g)",
			"膳食纤维(g)", "维生素A(μ\u0261Re)", "维生素B1(mg)", "维生素B2(mg)", "烟酸(mg)",
			"维生素E(mg)", "维生素C(mg)", "胆固醇(mg)", "钙(mg) ", "钾(mg)", "钠(mg)",
			"镁(mg)", "铁(mg)", "锌(mg)", "硒(μ\u0261)" };

	private ListView listView;
	private FoodContrastAdapter adapter;
	/**
	 * Rows shown in the list; this same list object is cleared and refilled on every page change.
	 */
	private List<FoodContrastEntity> contrastEntities;
	/**
	 * Foods eaten at the meal, from the "list" extra; entries with a null food id are skipped in
	 * both the totals and the rows.
	 */
	private List<ChildEntity> childEntities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nutritional_constrast);

		initViews();
		// Runs after initViews because loadData writes into the bound views.
		loadData();
	}

	private void initViews() {
		initTitleBar();

		leftLayout = (RelativeLayout) findViewById(R.id.rlLeft);
		rightLayout = (RelativeLayout) findViewById(R.id.rlRight);

		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);

		firstLabel = (TextView) findViewById(R.id.tv_first);
		secondLabel = (TextView) findViewById(R.id.tv_second);
		thridLabel = (TextView) findViewById(R.id.tv_third);
		fouthLabel = (TextView) findViewById(R.id.tv_fouth);
		titleName = (TextView) findViewById(R.id.tv_name);
		firstStandard = (TextView) findViewById(R.id.tv_bzfirst);
		secondStandard = (TextView) findViewById(R.id.tv_bzsecond);
		thirdStandard = (TextView) findViewById(R.id.tv_bzthird);
		fouthStandard = (TextView) findViewById(R.id.tv_bzfourth);
		dietName = (TextView) findViewById(R.id.tv_dietname);
		dateView = (TextView) findViewById(R.id.tv_date);
		firstDiet = (TextView) findViewById(R.id.tv_dietfirst);
		secondDiet = (TextView) findViewById(R.id.tv_dietsecond);
		thirdDiet = (TextView) findViewById(R.id.tv_dietthird);
		fouthDiet = (TextView) findViewById(R.id.tv_dietfourth);
		listView = (ListView) findViewById(R.id.listView);
	}

	private void initTitleBar() {
		RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.rlBack);
		layoutBack.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(getString(R.string.str_ysbzdb));

	}

	private void loadData() {
		// The activity needs this extra; without it the nameId check below throws.
		standardFood = (StandardFood) getIntent().getSerializableExtra("entity");
		// The nameId values "1", "2" and "3" select the meal labels; any other value leaves both
		// views with their layout text.
		if (standardFood.getNameId().equals("1")) {
			titleName.setText("早餐");
			dietName.setText("我的早餐");
		} else if (standardFood.getNameId().equals("2")) {
			titleName.setText("午餐");
			dietName.setText("我的午餐");
		} else if (standardFood.getNameId().equals("3")) {
			titleName.setText("晚餐");
			dietName.setText("我的晚餐");
		}
		dateView.setText("(周"+DateUtil.getChineseWeekday(DateUtil.getTodayDate())+")");
		if (childEntities == null || contrastEntities == null) {
			childEntities =  new ArrayList<ChildEntity>();
			contrastEntities =  new ArrayList<FoodContrastEntity>();
		}
		// The extra replaces the list created just above and may be null; computeTotals turns a
		// null list into an empty one.
		childEntities = (List<ChildEntity>)getIntent().getSerializableExtra("list");
		// The adapter has to exist before computeTotals, because computeTotals ends by calling
		// fillContrastList, which passes rows to it.
		adapter = new FoodContrastAdapter(this, contrastEntities);
		listView.setAdapter(adapter);
		computeTotals();
		refreshNutrientView(pageIndex);
	}

	
	
	private void computeTotals() {
		// With an empty list the loop adds nothing, so every total is 0.0 and the table has no
		// rows.
		if (childEntities == null) {
			childEntities = new ArrayList<ChildEntity>();
		}
		if (childEntities != null){
			for (int i = 0;i<childEntities.size();i++){
				if(childEntities.get(i).getFoodId() != null){
				// Edible amount in grams. Example: 150 g of a food with eatable 80 gives 150 * 80
				// / 100 = 120.
				double foodAmount = (childEntities.get(i).getFoodNum() * childEntities.get(i).getDietEntity().getEatable()) / 100.00;
				// Each nutrient is overwritten in place with the amount actually eaten, so
				// fillContrastList later reads scaled values. Running this pass again would scale
				// them a second time.
				childEntities.get(i).getDietEntity().setEnergy(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getEnergy()));
				childEntities.get(i).getDietEntity().setProtein(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getProtein()));
				childEntities.get(i).getDietEntity().setFat(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getFat()));
				childEntities.get(i).getDietEntity().setCho(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getCho()));
				childEntities.get(i).getDietEntity().setDf(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getDf()));
				childEntities.get(i).getDietEntity().setVa(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVa()));
				childEntities.get(i).getDietEntity().setVb1(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVb1()));
				childEntities.get(i).getDietEntity().setVb2(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVb2()));
				childEntities.get(i).getDietEntity().setVb3(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVb3()));
				childEntities.get(i).getDietEntity().setVe(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVe()));
				childEntities.get(i).getDietEntity().setVc(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getVc()));
				childEntities.get(i).getDietEntity().setChol(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getChol()));
				childEntities.get(i).getDietEntity().setCa(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getCa()));
				childEntities.get(i).getDietEntity().setKa(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getKa()));
				childEntities.get(i).getDietEntity().setNa(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getNa()));
				childEntities.get(i).getDietEntity().setMg(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getMg()));
				childEntities.get(i).getDietEntity().setFe(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getFe()));
				childEntities.get(i).getDietEntity().setZn(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getZn()));
				childEntities.get(i).getDietEntity().setSe(calcNutrient(foodAmount, childEntities.get(i).getDietEntity().getSe()));
			 
				// The sums add per-food values that calcNutrient has already rounded.
				totalEnergy += childEntities.get(i).getDietEntity().getEnergy();
				totalProtein += childEntities.get(i).getDietEntity().getProtein();
				totalFat += childEntities.get(i).getDietEntity().getFat();
				totalCho += childEntities.get(i).getDietEntity().getCho();
				totalDf += childEntities.get(i).getDietEntity().getDf();
				totalVa += childEntities.get(i).getDietEntity().getVa();
				totalVb1 += childEntities.get(i).getDietEntity().getVb1();
				totalVb2 += childEntities.get(i).getDietEntity().getVb2();
				totalVb3 += childEntities.get(i).getDietEntity().getVb3();
				totalVe += childEntities.get(i).getDietEntity().getVe();
				totalVc += childEntities.get(i).getDietEntity().getVc();
				totalChol += childEntities.get(i).getDietEntity().getChol();
				totalCa += childEntities.get(i).getDietEntity().getCa();
				totalKa += childEntities.get(i).getDietEntity().getKa();
				totalNa += childEntities.get(i).getDietEntity().getNa();
				totalMg += childEntities.get(i).getDietEntity().getMg();
				totalFe += childEntities.get(i).getDietEntity().getFe();
				totalZn += childEntities.get(i).getDietEntity().getZn();
				totalSe += childEntities.get(i).getDietEntity().getSe();
				}
			 }
			 // Rounds to two decimals before converting to text. For example, 12.345 * 100 =
			 // 1234.5 rounds to 1235, then 1235 / 100.0 gives "12.35".
			 dietTotals.add("" + Math.round((totalEnergy * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalProtein * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalFat * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalCho * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalDf * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVa * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVb1 * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVb2 * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVb3 * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVe * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalVc * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalChol * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalCa * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalKa * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalNa * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalMg * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalFe * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalZn * 100)) / 100.0);
			 dietTotals.add("" + Math.round((totalSe * 100)) / 100.0);
			
			 // Fills the rows for the page that opens first, page 0.
			 fillContrastList(pageIndex);
		 }
		
	}

	private void fillContrastList(int index) {
		if (childEntities != null ){
			contrastEntities.clear();
			// Index of the first nutrient on this page, for example 8 on page 2.
			int tag = index * 4;
			for (ChildEntity entity : childEntities) {
				if(entity.getFoodId() != null){
				double[] foodInfo = new double[] {
						entity.getDietEntity().getEnergy(), entity.getDietEntity().getProtein(),
						entity.getDietEntity().getFat(),
						entity.getDietEntity().getCho(), entity.getDietEntity().getDf(),
						entity.getDietEntity().getVa(), entity.getDietEntity().getVb1(),
						entity.getDietEntity().getVb2(), entity.getDietEntity().getVb3(),
						entity.getDietEntity().getVe(), entity.getDietEntity().getVc(),
						entity.getDietEntity().getChol(), entity.getDietEntity().getCa(),
						entity.getDietEntity().getKa(), entity.getDietEntity().getNa(),
						entity.getDietEntity().getMg(), entity.getDietEntity().getFe(),
						entity.getDietEntity().getZn(), entity.getDietEntity().getSe() };
				FoodContrastEntity contrastEntity = new FoodContrastEntity();
				// Row title: the food name, then the eaten weight in grams on a second line.
				contrastEntity.setName(entity.getFoodName() + "\n" + entity.getFoodNum() + "g");
				contrastEntity.setFirst("" + foodInfo[tag]);
				contrastEntity.setSecond("" + foodInfo[tag + 1]);
				contrastEntity.setThird("" + foodInfo[tag + 2]);
				// On the last page tag is 16, so tag + 3 = 19 falls past the 19-value array and
				// the fourth cell is left empty.
				if (tag + 3 <= 18) {
					contrastEntity.setFouth("" + foodInfo[tag + 3]);
				} else {
					contrastEntity.setFouth("");
				}

				contrastEntities.add(contrastEntity);
				} 
			}
			// The same list instance is handed to the adapter again, then the list is told to
			// redraw.
			adapter.setData(contrastEntities);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scales a per-100 value to the edible amount and rounds it to two decimals. Example: 350 per
	 * 100 with 120 g edible gives 350 / 100 * 120 = 420, then 42000 rounds to 42000, so 420.0.
	 */
	private double calcNutrient(double foodAmount, double nutrientValue) {
		return Math.round(nutrientValue / 100 * foodAmount * 100) / 100.0;
	}

	private void refreshNutrientView(int index) {
		// Standard values in the same order as titles and dietTotals, so one index selects the
		// matching label, standard and total.
		double[] values = new double[] { standardFood.getEnergy(),
				standardFood.getProtein(), standardFood.getFat(),
				standardFood.getCho(), standardFood.getDf(),
				standardFood.getVa(), standardFood.getVb1(),
				standardFood.getVb2(), standardFood.getVb3(),
				standardFood.getVe(), standardFood.getVc(),
				standardFood.getChol(), standardFood.getCa(),
				standardFood.getKa(), standardFood.getNa(),
				standardFood.getMg(), standardFood.getFe(),
				standardFood.getZn(), standardFood.getSe() };
		int tag = index * 4;
		firstLabel.setText(titles[tag]);
		secondLabel.setText(titles[tag + 1]);
		thridLabel.setText(titles[tag + 2]);

		// Same last-page rule as in fillContrastList: index 19 does not exist, so the fourth label
		// and standard are blanked.
		if (tag + 3 <= 18) {
			fouthLabel.setText(titles[tag + 3]);
			fouthStandard.setText("" + values[tag + 3]);
		} else {
			fouthLabel.setText("");
			fouthStandard.setText("");
		}

		firstStandard.setText("" + values[tag]);
		secondStandard.setText("" + values[tag + 1]);
		thirdStandard.setText("" + values[tag + 2]);

		if (dietTotals == null) {
			firstDiet.setText("0");
			secondDiet.setText("0");
			thirdDiet.setText("0");
			fouthDiet.setText("0");
		} else {
			// Each total is parsed back from its string and compared strictly with the standard. A
			// total above the standard turns red; an equal total keeps the normal color.
			if (Double.parseDouble(dietTotals.get(tag)) > values[tag])
				firstDiet.setTextColor(Color.RED);
			else
				firstDiet.setTextColor(getResources().getColor(
						R.color.common_font_color_light));
			if (Double.parseDouble(dietTotals.get(tag + 1)) > values[tag + 1])
				secondDiet.setTextColor(Color.RED);
			else
				secondDiet.setTextColor(getResources().getColor(
						R.color.common_font_color_light));
			if (Double.parseDouble(dietTotals.get(tag + 2)) > values[tag + 2])
				thirdDiet.setTextColor(Color.RED);
			else
				thirdDiet.setTextColor(getResources().getColor(
						R.color.common_font_color_light));
			// The texts are set after the colors; both come from the same dietTotals entries.
			firstDiet.setText(dietTotals.get(tag));
			secondDiet.setText(dietTotals.get(tag + 1));
			thirdDiet.setText(dietTotals.get(tag + 2));

			if (tag + 3 <= 18) {
				if (Double.parseDouble(dietTotals.get(tag + 3)) > values[tag + 3])
					fouthDiet.setTextColor(Color.RED);
				else
					fouthDiet.setTextColor(getResources().getColor(
							R.color.common_font_color_light));
				fouthDiet.setText("" + dietTotals.get(tag + 3));
			} else {
				fouthDiet.setText("");
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The back layout closes the screen, and the two paging layouts move between pages.
		switch (v.getId()) {
		case R.id.rlLeft:
			// Page 0 is the first page, so pressing left there does nothing.
			if (pageIndex > 0) {
				pageIndex--;
				// The header and the rows are both redrawn with the new index, so they stay on the
				// same nutrients.
				refreshNutrientView(pageIndex);
				fillContrastList(pageIndex);
			}
			break;
		case R.id.rlRight:
			// Page 4 is the last one, with tag 16 showing indices 16 to 18, so pressing right
			// there does nothing.
			if (pageIndex < 4) {
				pageIndex++;
				refreshNutrientView(pageIndex);
				fillContrastList(pageIndex);
			}
			break;
		case R.id.rlBack:
			finish();
			break;
		}
	}
}
