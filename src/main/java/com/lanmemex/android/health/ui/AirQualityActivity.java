/*
 * Displays air-quality details for a WeatherPm25 passed as the intent extra "entity_key". onCreate
 * sets up a transparent status bar, looks up the views, then loadData either shows a toast and
 * closes the screen when the extra is missing, or fills in the date, time and pollutant values.
 * The PM2.5 string decides the quality icon and the colour of the circle bar, and the bar is
 * animated to its integer value. Back presses and the title-bar back button both leave through
 * doFinish.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WeatherPm25;
import com.lanmemex.android.health.ui.view.WeatherCircleBar;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.ScoreResources;
import com.lanmemex.android.health.util.ToastUtil;

public class AirQualityActivity extends BaseActivity implements View.OnClickListener {

    private TextView todayText;
    private TextView timeText;
    private TextView pm25Text;
    private TextView qualityText;
    private TextView pm25TempText;
    private TextView pm10Text;
    private TextView so2Text;
    private TextView no2Text;
    private TextView o3Text;
    private TextView coText;
    private ImageView qualityIcon;
    private WeatherCircleBar circleBar;
    private WeatherPm25 pm25Data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.air_quality);
        initStatusBarView();
        setTransparent();
        initViews();
        loadData();
    }

    private void initViews() {
        initTitleBar();
        todayText = (TextView) findViewById(R.id.tvTodayStr);
        timeText = (TextView) findViewById(R.id.tvTime);
        pm25Text = (TextView) findViewById(R.id.tvPm25);
        qualityText = (TextView) findViewById(R.id.tvQuality);
        pm25TempText = (TextView) findViewById(R.id.tvPm25Temp);
        pm10Text = (TextView) findViewById(R.id.tvPm10);
        so2Text = (TextView) findViewById(R.id.tvSo2);
        no2Text = (TextView) findViewById(R.id.tvNo2);
        o3Text = (TextView) findViewById(R.id.tvO3);
        coText = (TextView) findViewById(R.id.tvCo);
        qualityIcon = (ImageView) findViewById(R.id.ivQuality);
        circleBar = (WeatherCircleBar) findViewById(R.id.circleBar);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_kqzl));
    }

    private void loadData() {
        pm25Data = (WeatherPm25) getIntent().getSerializableExtra("entity_key");
        // The return keeps bindData from running, since it would dereference the missing pm25Data.
        if (pm25Data == null) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
            return;
        }
        todayText.setText(DateUtil.getWeekdayDateText());
        bindData();
    }

    private void bindData() {
        timeText.setText(pm25Data.getFormatTime());
        // The PM2.5 value is shown in two views, tvPm25 and tvPm25Temp.
        pm25Text.setText(pm25Data.getPM25());
        qualityText.setText(pm25Data.getQuality());
        pm25TempText.setText(pm25Data.getPM25());
        pm10Text.setText(pm25Data.getPM10());
        so2Text.setText(pm25Data.getSO2());
        no2Text.setText(pm25Data.getNO2());
        o3Text.setText(pm25Data.getO3());
        coText.setText(pm25Data.getCO());
        // The icon is set outside the try, so any exception from getScoreIcon is not caught here.
        qualityIcon.setImageResource(ScoreResources.getScoreIcon(pm25Data.getPM25()));
        // The colour is set before parsing, so a non-integer PM2.5 such as "35.5" still colours
        // the bar; parseInt then throws NumberFormatException, which is caught and printed, and
        // the bar is not animated.
        try {
            int color = ScoreResources.getScoreColor(getApplicationContext(), pm25Data.getPM25());
            circleBar.setColor(color);
            int pm25Int = Integer.parseInt(pm25Data.getPM25());
            // For a PM2.5 of "75" the bar animates to step 75, with 1000 passed as the second
            // argument.
            circleBar.animateToStep(pm25Int, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void doFinish() {
        this.finish();
        // The exit transition must be set right after finish so that the screen slides out to the
        // right.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through doFinish so it plays the same exit transition as the
        // title-bar button.
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
