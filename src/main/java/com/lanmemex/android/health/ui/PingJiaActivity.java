/*
 * Collects a doctor rating made of two star scores, optional text and an anonymity flag, and sends
 * them with DoCommentTask. The doctor and consultation ids come from the starting intent. Each
 * rating bar reports to its own listener object, which receives this activity. Success (1006) sets
 * RESULT_OK and closes, so a caller waiting for a result can reload. Failure (1007) shows the
 * server text or a default.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.DoCommentTask;
import com.lanmemex.android.health.ui.view.RatingBar;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 评价医生：回复效率、服务态度、评价内容、匿名
 */
public class PingJiaActivity extends BaseActivity implements View.OnClickListener {

    // 回复效率、服务态度评分
    int scoreOne;
    /**
     * Both scores start at 0, which submit treats as not yet rated.
     */
    int scoreTwo;

    private EditText contentEdit;
    private CheckBox anonymityBox;

    private int doctorId;
    private String zxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        initViews();

        // The doctor id falls back to 0 and the consultation id to null when the extras are
        // missing.
        doctorId = getIntent().getIntExtra("doctor_id", 0);
        zxId = getIntent().getStringExtra("zx_id");
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("评价");
        View operateLayout = findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvOperate)).setText("提交");

        ((RatingBar) findViewById(R.id.rb_efficiency)).setOnRatingChangeListener(new PingJiaRatingListener(this));
        ((RatingBar) findViewById(R.id.rb_manner)).setOnRatingChangeListener(new PingJiaScoreListener(this));
        contentEdit = (EditText) findViewById(R.id.et_content);
        anonymityBox = (CheckBox) findViewById(R.id.cb_anonymity);
    }

    private void submit() {
        // Both scores must be non-zero before anything is sent, and this check comes before the
        // network check.
        if (scoreOne == 0 || scoreTwo == 0) {
            ToastUtil.showToast("请为医生评分");
            return;
        }
        // Without network nothing is sent and the screen stays open.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // Anonymity is sent as 1 or 0. The trimmed content may be empty, so the text is optional.
        new DoCommentTask(this, true, handler, doctorId, zxId, scoreOne, scoreTwo,
                anonymityBox.isChecked() ? 1 : 0, contentEdit.getText().toString().trim()).requestDoComment();
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                ToastUtil.showToast(getString(R.string.str_submit_success));
                // RESULT_OK is set before closing so the caller's onActivityResult sees it.
                setResult(RESULT_OK);
                doFinish();
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_submit_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
