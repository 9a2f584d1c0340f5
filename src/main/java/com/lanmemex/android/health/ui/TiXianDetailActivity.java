/*
 * Shows the details of a withdrawal. start packs the tips, account name, amount and time into
 * intent extras, and onCreate reads them back into four text views. Both the back row and the
 * confirm button simply close the page.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 提现详情
 */

public class TiXianDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView timeText;
    TextView typeText;
    TextView nameText;
    TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_result);
        initViews();
        fillData();
    }

    private void fillData() {
        Intent intent = getIntent();
        // Keys must match those in start: the account is stored under "name" and the tips text
        // fills the type view; a missing extra comes back as null.
        timeText.setText(intent.getStringExtra("time"));
        typeText.setText(intent.getStringExtra("tips"));
        nameText.setText(intent.getStringExtra("name"));
        moneyText.setText(intent.getStringExtra("money"));
    }

    private void initViews() {
        ((TextView)findViewById(R.id.tvTitle)).setText("转出详情");
        findViewById(R.id.rlBack).setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.tv_time);
        typeText = (TextView) findViewById(R.id.tv_type);
        nameText = (TextView) findViewById(R.id.tv_name);
        moneyText = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Confirm does the same as back, and no result is returned to the caller.
            case R.id.tv_comfirm:
                finish();
                break;
        }
    }

    /**
     * 跳转到提现详情页
     * @param activity
     * @param tips 提示信息
     * @param account 账户名称
     * @param money 提现金额
     * @param time 提现时间
     */
    public static void start(Activity activity,String tips, String account, String money, String time){
        // All four values arrive as ready-made strings, so the caller formats the money and time
        // before calling.
        Intent intent = new Intent(activity, TiXianDetailActivity.class);
        intent.putExtra("tips", tips);
        intent.putExtra("name", account);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        activity.startActivity(intent);
    }
}
