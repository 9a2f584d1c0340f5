/*
 * Shows today's weather, the life indices, PM2.5 and the coming days for one city, with
 * pull-to-refresh and a city switcher. onCreate makes the status bar transparent and finds the
 * views. setupWeatherPage then either closes at once when no location was saved, or sizes the top
 * panel, picks the city and schedules the first load. Every load goes through requestWeather,
 * which reads the city from the title text. The result returns as a handler message: 10055 fills
 * the page through showWeather, 10056 shows a toast, and any message ends the refresh spinner.
 * Scrolling fades the background image, and a different city picked on the change-city screen
 * triggers a reload.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.MyLocation;
import com.lanmemex.android.health.entity.Weather;
import com.lanmemex.android.health.entity.WeatherCity;
import com.lanmemex.android.health.entity.WeatherFuture;
import com.lanmemex.android.health.entity.WeatherPm25;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.CityWeatherTask;
import com.lanmemex.android.health.ui.view.MyScrollView;
import com.lanmemex.android.health.ui.view.WeatherDayView;
import com.lanmemex.android.health.ui.view.WeatherPullRefreshLayout;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.LocationHelper;
import com.lanmemex.android.health.util.ScoreResources;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.util.WeatherUtils;

import java.util.List;

/**
 * 今日天气界面
 * 
 */
public class WeatherActivity extends BaseActivity implements View.OnClickListener,
		MyScrollView.OnScrollListener, WeatherPullRefreshLayout.OnRefreshListener {

	private ImageView bgImage;// 背景图片
	private RelativeLayout  titleLayout;
	private LinearLayout  currentLayout;

	private TextView cityText, todayDateText, timeText;// 城市、今天日期、中间栏时间
	private TextView tempText, todayTempText, weatherText;// 当前温度、今天温度、今天天气状况
	private TextView windText, windDirectionText, humidityText, uvDescText;// 通俗风力、风向、空气湿度、紫外线描述
	private TextView pm25Text, pm25DescText;// PM2.5指数

	private ImageView weatherIcon;// 天气图标
	private TextView dressingText, uvText, washText, exerciseText;// 穿衣指数、紫外线指数、洗车指数、晨练指数
	private TextView comfortText, travelText, dryingText, dressingAdviceText;// 舒适指数、旅游指数、干燥指数、穿衣建议
	private LinearLayout dayWeatherLayout;// 日期天气

	WeatherPullRefreshLayout refreshLayout;// 下拉刷新布局
	
	/**
	 * Read from the title bar's layout params, not measured. It is used by adjustLayoutHeight and
	 * by the fade span in onScrolled.
	 */
	private int titleBarHeight;// 标题栏高度
	private int screenHeight;// 屏幕高度

	/**
	 * Kept from the last shown weather so that openAirQuality can pass it on. It is null until a
	 * load brings PM2.5 data, and null again after a load without it.
	 */
	private WeatherPm25 pm25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarResource(R.color.transparent);
		setContentView(R.layout.weather);
		
		initStatusBarView();
		setTransparent();
		
		initCurrentViews();
			
		setupWeatherPage();
	}

	// 初始化实时天气信息控件
	private void initCurrentViews() {
		initTitleViews();

		currentLayout = (LinearLayout) findViewById(R.id.llCurrent);
		bgImage = (ImageView) findViewById(R.id.ivWeatherBg);
		
		refreshLayout = (WeatherPullRefreshLayout) findViewById(R.id.pullRefreshLayout);

		todayDateText = (TextView) findViewById(R.id.tvTodayStr);
		timeText = (TextView) findViewById(R.id.tvTime);
		tempText = (TextView) findViewById(R.id.tvTemp);
		todayTempText = (TextView) findViewById(R.id.tvTodayTemp);
		weatherText = (TextView) findViewById(R.id.tvWeather);

		windText = (TextView) findViewById(R.id.tvWind);
		windDirectionText = (TextView) findViewById(R.id.tvFengXiang);
		humidityText = (TextView) findViewById(R.id.tvShiDu);
		uvDescText = (TextView) findViewById(R.id.tvZwxDes);

		pm25Text = (TextView) findViewById(R.id.tvPm25);
		pm25DescText = (TextView) findViewById(R.id.tvPm25Des);

		weatherIcon = (ImageView) findViewById(R.id.ivWeather);

		dressingText = (TextView) findViewById(R.id.tvCyzs);
		uvText = (TextView) findViewById(R.id.tvZwx);
		washText = (TextView) findViewById(R.id.tvXczs);
		exerciseText = (TextView) findViewById(R.id.tvClzs);
		comfortText = (TextView) findViewById(R.id.tvSszs);
		travelText = (TextView) findViewById(R.id.tvLyzs);
		dryingText = (TextView) findViewById(R.id.tvGzzs);
		dressingAdviceText = (TextView) findViewById(R.id.tvCyjy);

		dayWeatherLayout = (LinearLayout) findViewById(R.id.llDayWeather);
		dayWeatherLayout.removeAllViews();// 清空layout里的所有View

		((RelativeLayout) findViewById(R.id.rlCyjy)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llAirQuality))
				.setOnClickListener(this);

		((MyScrollView) findViewById(R.id.scrollView)).setOnScrollListener(this);
	}

	// 初始化标题栏控件
	private void initTitleViews() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rlChangeCity))
				.setOnClickListener(this);

		cityText = (TextView) findViewById(R.id.tvTitle);
		titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
	}

	// 设置天气界面数据
	@SuppressWarnings("deprecation")
	private void setupWeatherPage() {
		MyLocation myLocation = AppPrefs.getLastLocation();
		if (myLocation == null) {// 没有上次定位城市则直接关闭当前界面
			fetchLocation();// 定位

			doFinish();
		} else {
			// A new location lookup starts on every open, but the page is filled from the saved
			// location without waiting for it.
			fetchLocation();// 重新定位

			// Both heights must be set before adjustLayoutHeight and before any scroll reaches
			// onScrolled, because both use them.
			screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
			titleBarHeight = titleLayout.getLayoutParams().height;
			
			adjustLayoutHeight();

			// A city passed under "city" by the opening screen wins over the saved location's
			// city. The title text chosen here is what requestWeather sends.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
				cityText.setText(getIntent().getStringExtra("city"));
			} else {
				cityText.setText(myLocation.getCity());// 当前城市
			}
			todayDateText.setText(DateUtil.getWeekdayDateText());// 设置今日周几和日期
			
			refreshLayout.setOnRefreshListener(this);
			
			refreshWeatherDelayed();
		}
	}
	
	// 定位当前位置
	private void fetchLocation() {
		new LocationHelper(getApplicationContext(), new WeatherLocationListener(this))
				.start();
	}

	// 调整布局高度
	private void adjustLayoutHeight() {
		// The top panel fills the screen below the status and title bars, e.g. 1920 - 72 - 144 =
		// 1704 px. Below API 19 the status bar height is taken as 0.
		int statusBarHeight = Build.VERSION.SDK_INT < 19 ? 0 : ScreenUtil
				.getStatusBarHeight(getApplicationContext());
		ViewGroup.LayoutParams lps = currentLayout.getLayoutParams();
		lps.height = screenHeight - statusBarHeight - titleBarHeight;
		currentLayout.setLayoutParams(lps);
	}

	// 请求城市天气
	private void requestWeather() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			// Posting 10056 instead of returning lets handleMessage still stop the spinner that
			// refreshWeatherDelayed started.
			HandlerUtil.sendMessage(handler, 10056,
					getString(R.string.str_connectivity_failed));
		} else {
			new CityWeatherTask(handler, cityText.getText().toString())
					.loadCityWeather();
		}
	}

	// 显示天气数据
	@SuppressWarnings("deprecation")
	private void showWeather(Weather weather) {
		// A null weather changes nothing on screen; handleMessage has already stopped the spinner.
		if (weather != null) {
			pm25 = weather.getPm25();

			timeText.setText(String.format(getString(R.string.str_time_tip_),
					weather.getCurrent().getTime()));// 更新时间

			tempText.setText(weather.getCurrent().getTemp());// 当前温度
			weatherText.setText(weather.getToday().getWeather());// 今天天气状况

			bgImage.setImageResource(WeatherUtils.getWeatherConditionIcon(weather
					.getToday().getWeather()));// 根据天气状况显示不同的背景图片
			humidityText.setText(weather.getCurrent().getHumidity());// 湿度
			// uv_index feeds both this text and uvText below. An empty value shows the str_fxg
			// placeholder, the same fallback used by most fields here.
			uvDescText
					.setText(TextUtils.isEmpty(weather.getToday().getUv_index()) ? getString(R.string.str_fxg)
							: weather.getToday().getUv_index());// 紫外线

			weatherIcon.setImageResource(WeatherUtils.getWeatherIcon(weather.getToday().getWeather_id().getFa()));// 天气图标

			// Every "℃" is removed and a single one is appended, so "20℃~25℃" and "20~25℃" both
			// become "20~25℃". An empty value leaves the previous text.
			if (!TextUtils.isEmpty(weather.getToday().getTemperature())) {
				todayTempText.setText(weather.getToday().getTemperature()
						.replace("℃", "") + "℃");// 今日温度
			}
			String wind = WeatherUtils.filterWindLevel(weather.getCurrent()
					.getWind_strength());
			windText.setText(TextUtils.isEmpty(wind) ? getString(R.string.str_fxg)
					: wind);// 风力
			windDirectionText
					.setText(TextUtils.isEmpty(weather.getCurrent()
							.getWind_direction()) ? getString(R.string.str_wf)
							: weather.getCurrent().getWind_direction());// 风向
			// Without PM2.5 data both texts return to the placeholder in white, so a colour from
			// an earlier load does not linger. Otherwise both take the colour ScoreResources picks
			// for the PM2.5 value.
			if (pm25 == null) {
				pm25Text.setText(getString(R.string.str_fxg));
				pm25DescText.setText("");
				
				pm25Text.setTextColor(getResources().getColor(R.color.white));
				pm25DescText.setTextColor(getResources().getColor(R.color.white));
			} else {
				pm25Text.setText(pm25.getPM25());// PM2.5
				pm25DescText.setText(pm25.getQuality());// PM2.5描述

				int color = ScoreResources.getScoreColor(getApplicationContext(), pm25.getPM25());
				pm25Text.setTextColor(color);
				pm25DescText.setTextColor(color);
			}

			// 生活指数
			dressingText
					.setText(TextUtils.isEmpty(weather.getToday()
							.getDressing_index()) ? getString(R.string.str_fxg)
							: weather.getToday().getDressing_index());// 穿衣指数
			uvText.setText(TextUtils.isEmpty(weather.getToday().getUv_index()) ? getString(R.string.str_fxg)
					: weather.getToday().getUv_index());// 紫外线指数
			washText.setText(TextUtils.isEmpty(weather.getToday()
					.getWash_index()) ? getString(R.string.str_fxg) : weather
					.getToday().getWash_index());// 洗车指数
			exerciseText.setText(TextUtils.isEmpty(weather.getToday()
					.getExercise_index()) ? getString(R.string.str_fxg)
					: weather.getToday().getExercise_index());// 晨练指数
			comfortText.setText(TextUtils.isEmpty(weather.getToday()
					.getComfort_index()) ? getString(R.string.str_fxg) : weather
					.getToday().getComfort_index());// 舒适度指数
			travelText
					.setText(TextUtils
							.isEmpty(weather.getToday().getTravel_index()) ? getString(R.string.str_fxg)
							: weather.getToday().getTravel_index());// 旅游指数
			dryingText.setText(TextUtils.isEmpty(weather.getToday()
					.getDrying_index()) ? getString(R.string.str_fxg) : weather
					.getToday().getDrying_index());// 干燥指数
			// The advice itself is kept in the view's tag and the text only shows a prompt. A tap
			// on rlCyjy toasts the tag, and a null tag makes that tap do nothing.
			if (TextUtils.isEmpty(weather.getToday().getDressing_advice())) {
				dressingAdviceText.setText(getString(R.string.str_fxg));
				dressingAdviceText.setTag(null);
			} else {
				dressingAdviceText.setText(getString(R.string.str_djck));
				dressingAdviceText.setTag(weather.getToday()
						.getDressing_advice());// 穿衣建议
			}

			showFutureDays(weather.getFutures());// 显示未来几天天气
		}
	}

	// 显示未来几天天气数据
	private void showFutureDays(List<WeatherFuture> futures) {
		// Clearing first stops a reload from appending a second set of day views. Null or empty
		// data leaves the row empty.
		dayWeatherLayout.removeAllViews();// 清空layout里的所有View
		if (futures == null || futures.size() == 0) {
			return;
		}
		// Each entry gets a WeatherDayView, and only the last one gets false as its flag; three
		// days give true, true, false.
		for (int i = 0; i < futures.size(); i++) {
			if (i == futures.size() - 1) {
				dayWeatherLayout.addView(new WeatherDayView(this, futures, i,
						false));
			} else {
				dayWeatherLayout.addView(new WeatherDayView(this, futures, i,
						true));
			}
		}
	}

	// 打开更换城市界面
	private void openChangeCity() {
		Intent intent = new Intent(this, WeatherCityActivity.class);
		// The current title city goes out under "entity_key", and onActivityResult matches request
		// code 101.
		intent.putExtra("entity_key", cityText.getText().toString());
		startActivityForResult(intent, 101);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	// 打开空气质量说明
	private void openAirQuality() {
		// Does nothing until a load has provided PM2.5 data.
		if (pm25 != null) {
			Intent intent = new Intent(this, AirQualityActivity.class);
			intent.putExtra("entity_key", pm25);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
	
	// 延迟显示下拉刷新效果并更新数据
	private void refreshWeatherDelayed() {
		// Shows the spinner and starts the request 100 ms later on the layout's thread. The first
		// load and a city change come through here, while a user pull calls onRefresh instead.
		refreshLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				requestWeather();
			}
		}, 100L);
	}
	
	// 停止刷新
	private void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onScrolled(int y) {
		// The background fades over one screen height plus four title-bar heights. With 1920 and
		// 144 the span is 2496 px, so y = 1248 gives alpha 0.5 and y ≥ 2496 makes it fully
		// transparent; a negative y keeps it opaque.
		float r = (float)y / (screenHeight + titleBarHeight * 4);
		if (r < 0) {
			r = 0;
		} else if (r > 1) {
			r = 1;
		}
		bgImage.setAlpha(1 - r);
	}
	
	@Override
	public void onRefresh() {
		// A user pull starts the request directly, without the 100 ms delay.
		requestWeather();
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:// 关闭
			doFinish();
			break;
		case R.id.llAirQuality:// 查看空气质量
			openAirQuality();
			break;
		case R.id.rlCyjy:
			if (dressingAdviceText.getTag() != null) {
				ToastUtil.showToast((String) dressingAdviceText.getTag(), true);
			}
			break;
		case R.id.rlChangeCity:// 切换城市
			openChangeCity();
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, no returned city, an empty name or the city already shown leaves the
		// page as it is. Otherwise the title is updated before the reload because requestWeather
		// reads the city from it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:// 查看城市天气
				WeatherCity city = data == null ? null : (WeatherCity) data
						.getSerializableExtra("entity_key");
				if (city != null && !TextUtils.isEmpty(city.getCity())
						&& !city.getCity().equals(cityText.getText().toString())) {
					cityText.setText(city.getCity());// 更新标题栏城市
					refreshWeatherDelayed();
				}
				break;
			default:
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The spinner stops for every message, whether success or failure.
		stopRefreshing();
		switch (msg.what) {
		case 10055:// 显示天气
			showWeather((Weather) msg.obj);
			break;
		case 10056:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) ? "" : (String) msg.obj);
			break;
		default:
			break;
		}
	}
}
