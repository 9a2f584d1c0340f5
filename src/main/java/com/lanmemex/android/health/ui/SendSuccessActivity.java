/*
 * Confirms that a DongTai post was published: shows its content and offers to open its detail page
 * or to go back. The "dongtai" extra drives both. When it is absent the content stays empty and
 * the view-detail button is hidden, so the tv_look branch in onClick only runs when a post is
 * present.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DongTai;

/**
 * 动态发布成功
 */
public class SendSuccessActivity extends BaseActivity implements View.OnClickListener {

    private DongTai dongTai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("发布成功");

        dongTai = (DongTai) getIntent().getSerializableExtra("dongtai");
        TextView contentText = (TextView) findViewById(R.id.tv_content);
        if (dongTai != null) {
            contentText.setText(dongTai.getContent());
        }
        View lookView = findViewById(R.id.tv_look);
        lookView.setVisibility(dongTai == null ? View.GONE : View.VISIBLE);
        lookView.setOnClickListener(this);
        findViewById(R.id.tv_goon).setOnClickListener(this);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                Intent intent = new Intent(this, DongTaiDetailActivity.class);
                // Passes the post id to the detail screen and closes this one with a plain finish,
                // since another screen is opening on top.
                intent.putExtra("id", dongTai.getId());
                startActivity(intent);
                finish();
                break;
            case R.id.rlBack:
            // Back and "continue" both just close this screen with the slide-out animation.
            case R.id.tv_goon:
                doFinish();
                break;
            default:
                break;
        }
    }
}
