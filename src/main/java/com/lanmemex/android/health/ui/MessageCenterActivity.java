package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DataSynEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout yblLayout;// 药不落
    private RelativeLayout dtLayout;// 动态
    private TextView yblUnread; // 药不落未读消息
    private TextView dtUnread;// 动态未读消息
    private int dtCount;// 动态未读消息数量
    private int yblCount;// 药不落未读消息数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        dtCount =0;
        yblCount =0;
        initViews();
        showCounts();
    }

    private void initViews() {
        initTitleBar();
        yblLayout = (RelativeLayout) findViewById(R.id.rl_Ybl);
        dtLayout = (RelativeLayout) findViewById(R.id.rl_DongTai);
        yblUnread = (TextView) findViewById(R.id.tv_YblUnread);
        dtUnread = (TextView) findViewById(R.id.tv_DtUnread);
        yblLayout.setOnClickListener(this);
        dtLayout.setOnClickListener(this);
    }

    private void showCounts() {
        dtCount = getIntent().getIntExtra("dtcount", 0);
        yblCount = getIntent().getIntExtra("yblcount", 0);
        if (dtCount >0) {
            dtUnread.setVisibility(View.VISIBLE);
            dtUnread.setText(""+dtCount);
        }
        if (yblCount >0) {
            yblUnread.setVisibility(View.VISIBLE);
            yblUnread.setText(""+yblCount);
        }
    }

    private void initTitleBar() {
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.rlBack);
        backButton.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_xxzx));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rl_Ybl:
                openYbl();
                break;
            case R.id.rl_DongTai:
                openDongTai();
                break;
        }
    }

    private void openDongTai() {
        // 通知我，如果我就处于消息界面
        EventBus.getDefault().post(new DataSynEvent("zx"));
        Intent intent = new Intent(this, DtMessageActivity.class);
        intent.putExtra("dtcount", dtCount);
        startActivity(intent);
        dtCount = 0;
        dtUnread.setVisibility(View.GONE);
    }

    private void openYbl() {
        // 通知我，如果我就处于消息界面
        EventBus.getDefault().post(new DataSynEvent("zx"));
        Intent intent = new Intent(this, YblMessageActivity.class);
        intent.putExtra("yblcount", yblCount);
        startActivity(intent);
        yblCount = 0;
        yblUnread.setVisibility(View.GONE);
    }

    @Override
    public void doFinish() {
        finish();
        // 右出动画效果
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
}
