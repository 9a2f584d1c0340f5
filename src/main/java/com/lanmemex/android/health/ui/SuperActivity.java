/*
 * Shows the super-user privilege page. onCreate inflates the layout, and initViews sets the title,
 * wires the back row and looks up the tip, cost and type views into fields. onClick closes the
 * page when the back row is tapped.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 超级用户页
 */

public class SuperActivity extends BaseActivity implements View.OnClickListener {

    private TextView tipText;
    private TextView costText;
    private ImageView typeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super);
        initViews();
    }

    private void initViews() {
        ((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("超级用户特权");
        tipText = (TextView) findViewById(R.id.tv_tip);
        costText = (TextView) findViewById(R.id.tv_cost);
        typeImage = (ImageView) findViewById(R.id.iv_type);
    }

    @Override
    public void onClick(View v) {
        // The back row is the only view wired to this listener, so the switch has a single case.
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
