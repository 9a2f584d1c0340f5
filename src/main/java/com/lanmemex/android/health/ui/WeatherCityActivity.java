/*
 * Lets the user pick a weather city from a letter-indexed list or by search, and returns the pick
 * to the caller as the activity result. onCreate builds the views, then loadCities wires
 * pull-to-refresh and empty adapters. When refresh runs, it starts WeatherCityTask with the shared
 * handler, or sends 1003 if offline. handleMessage stops the refresh and, on 1002, hands the list
 * to showCities, which fills the indexed adapter and the allCities copy that search filters. A
 * pick from the indexed list goes through doCityPicked, which sets RESULT_OK and finishes.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.IndexedWeatherCityAdapter;
import com.lanmemex.android.health.adapter.WeatherCityListAdapter;
import com.lanmemex.android.health.entity.WeatherCity;
import com.lanmemex.android.health.task.WeatherCityTask;
import com.lanmemex.android.health.ui.view.SideLetterBar;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气城市界面
 * 
 */
public class WeatherCityActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	PullToRefreshListView listView;// 城市列表控件
	private TextView operateText;// 当前城市

	private ListView searchListView;// 搜索结果列表
	private TextView emptyText;// 搜索结果为空tip
	IndexedWeatherCityAdapter cityAdapter;// 城市适配器
	private WeatherCityListAdapter searchAdapter;// 搜索结果适配器
	/**
	 * Source for search filtering; stays empty until a 1002 message arrives, so typing before then
	 * shows no results.
	 */
	private List<WeatherCity> allCities;// 全部城市

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_city);
		setTransparent();

		initViews();

		loadCities();
	}

	// 初始化控件
	private void initViews() {
		initTitleBar();

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		searchListView = (ListView) findViewById(R.id.searchListView);
		emptyText = (TextView) findViewById(R.id.tvSearchEmpty);

		SideLetterBar letterBar = (SideLetterBar) findViewById(R.id.sideLetterBar);
		letterBar.setOverlay((TextView) findViewById(R.id.tvOverlay));
		letterBar.setOnLetterChangedListener(new SideLetterBar.LetterChangedListener() {

			@Override
			public void onLetterChanged(String letter) {
				// The adapter returns -1 for a letter with no matching section, and the guard
				// leaves the list where it is.
				int position = cityAdapter.getPositionForSection(letter);
				if (position != -1) {
					listView.getRefreshableView().setSelection(position);
				}
			}
		});

		((EditText) findViewById(R.id.etSearch)).addTextChangedListener(this);
	}

	// 初始化标题栏
	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle))
				.setText(getString(R.string.str_change_city_title));
		operateText = (TextView) findViewById(R.id.tvOperate);

		((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
	}

	// 加载城市
	private void loadCities() {
		// The caller's current city name arrives under the same "entity_key" that doCityPicked
		// uses for the result extra.
		String city = getIntent().getStringExtra("entity_key");
		if (!TextUtils.isEmpty(city)) {
			operateText.setText(city);// 当前城市
		}

		PullRefreshUtil.setupListRefresh(WeatherCityActivity.this, listView,
				this, this);// 设置下拉刷新
		allCities = new ArrayList<WeatherCity>();
		// Starts empty so the list can be attached now; showCities fills it later.
		cityAdapter = new IndexedWeatherCityAdapter(WeatherCityActivity.this,
				new ArrayList<WeatherCity>());
		cityAdapter.setOnCitySelectedListener(new IndexedWeatherCityAdapter.OnCitySelectedListener() {

			@Override
			public void onCitySelected(WeatherCity city) {
				doCityPicked(city);
			}
		});
		listView.setAdapter(cityAdapter);// 城市列表
		// Resets the list to its top when it is first set up.
		PullRefreshUtil.scrollListToTop(listView);

		// 搜索结果
		searchAdapter = new WeatherCityListAdapter(WeatherCityActivity.this,
				new ArrayList<WeatherCity>());
		searchListView.setAdapter(searchAdapter);// 默认列表
	}

	// 城市点击
	public void doCityPicked(WeatherCity city) {
		// A null city is ignored, and the screen stays open with no result set.
		if (city != null) {
			Intent intent = new Intent();
			intent.putExtra("entity_key", city);
			setResult(RESULT_OK, intent);

			doFinish();
		}
	}

	// 显示城市列表
	private void showCities(List<WeatherCity> cities) {
		// A null payload becomes an empty list, so both the adapter and allCities are cleared
		// rather than keeping stale cities.
		if (cities == null) {
			cities = new ArrayList<WeatherCity>();
		}
		cityAdapter.setCities(cities);

		if (allCities ==  null) {
			allCities = new ArrayList<WeatherCity>();
		}
		// Clearing before addAll means each refresh replaces the search source instead of
		// appending, so cities are not duplicated across refreshes.
		allCities.clear();
		allCities.addAll(cities);// 全部城市
	}

	// 过滤城市
	private List<WeatherCity> filterCities(String text) {
		List<WeatherCity> results = new ArrayList<WeatherCity>();
		if (allCities != null && allCities.size() > 0) {
			for (WeatherCity city : allCities) {
				// Case-sensitive substring match on the name or the pinyin. For example, "bei"
				// matches a pinyin containing "bei" but not "Bei". Cities with an empty name are
				// skipped.
				if (city != null && !TextUtils.isEmpty(city.getCity())
						&& (city.getCity().contains(text) || city.getPinyin().contains(text))) {
					results.add(city);
				}
			}
		}

		return results;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Clearing the search box hides both the results list and the empty tip.
		if (TextUtils.isEmpty(text)) {
			emptyText.setVisibility(View.GONE);
			searchListView.setVisibility(View.GONE);
		} else {
			searchListView.setVisibility(View.VISIBLE);// 显示搜索结果列表

			List<WeatherCity> cities = filterCities(text);
			if (cities == null || cities.size() == 0) {// 无搜索结果
				emptyText.setVisibility(View.VISIBLE);// 显示搜索结果为空tip
				// An empty list is set so results from the previous query do not stay visible
				// under the empty tip.
				searchAdapter.setCities(new ArrayList<WeatherCity>());// 清空搜索结果
			} else {
				emptyText.setVisibility(View.GONE);
				searchAdapter.setCities(cities);// 更新搜索结果
			}
		}
	}

	@Override
	public void doFinish() {
		finish();
		// Runs right after finish so the screen leaves with the slide-out animation.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refresh() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));

			// Sending 1003 still routes through handleMessage, which stops the pull-to-refresh
			// indicator even though no task ran.
			HandlerUtil.sendMessage(handler, 1003);
		} else {
			new WeatherCityTask(handler).execute();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Runs for every message, not only 1002, so any reply ends the refresh state.
		PullRefreshUtil.stopListRefreshing(listView);// 停止下拉刷新
		switch (msg.what) {
		case 1002:// 显示城市列表
			// Unchecked cast: msg.obj is assumed to be a List of WeatherCity. A null payload is
			// handled in showCities.
			showCities((List<WeatherCity>) msg.obj);
			break;
		default:
			break;
		}
	}
}
