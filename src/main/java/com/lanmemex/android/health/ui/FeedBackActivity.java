/*
 * Collects a feedback message and a phone string and hands them to FeedBackTask together with the
 * inherited handler. The task's result comes back to handleMessage: one message code swaps the
 * form for a success panel, and another shows an error toast. onCreate must inflate the layout
 * before initViews looks up the views and routes the back control and the submit view to the
 * single onClick switch.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.FeedBackTask;
import com.lanmemex.android.health.util.ToastUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private EditText telephoneEdit;
    private TextView submitView;
    private LinearLayout successLayout;
    private RelativeLayout submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before initViews, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    private void initViews() {
        initTitleBar();
        contentEdit = (EditText) findViewById(R.id.et_content);
        telephoneEdit = (EditText) findViewById(R.id.et_telephone);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        successLayout = (LinearLayout) findViewById(R.id.ll_success);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_submit);
    }

    private void initTitleBar() {
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.rlBack);
        leftLayout.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.str_yjfk));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
        }
    }

    /**
     * Only the content is checked. The telephone text is sent exactly as typed, even when it is
     * empty. Nothing stops repeated taps from starting several FeedBackTask instances.
     */
    private void submitFeedback() {
        String content = contentEdit.getText().toString();
        String telephone = telephoneEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getResources().getString(R.string.str_feedtip));
        } else {
            new FeedBackTask(this, true, handler, content, telephone)
                    .execute();
        }
    }

    /**
     * Codes other than the two handled here pass through to the superclass call and are otherwise
     * ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10122:
                showSuccess();
                break;
            case 10123:
                String message = (String) msg.obj;
                // If the failure message is null or empty, a generic localized failure string is
                // shown instead of a blank toast.
                ToastUtil.showToast(TextUtils.isEmpty(message) ? getString(R.string.str_operate_failed) : message);
                break;
        }
    }

    /**
     * Once the success panel is shown, no code path brings the submit form back, so the user can
     * only leave the screen.
     */
    private void showSuccess() {
        submitLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    /**
     * overridePendingTransition is called right after finish so that the custom exit animation
     * replaces the default one.
     */
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
}
