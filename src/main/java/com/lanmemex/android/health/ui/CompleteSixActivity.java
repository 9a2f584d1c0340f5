/*
 * Offers seven mutually exclusive options, keeps the chosen index as a string in selected, and
 * sends it through UpdateHealthTargetTask when the title-bar text is tapped. onClick updates
 * selected and the selected state of all seven text views together, so exactly one shows as
 * chosen. handleMessage opens CompleteFinishActivity on result code 1006 and shows the returned
 * text or a save-failed string on 1007. Without a network the request is skipped and a toast is
 * shown.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.UpdateHealthTargetTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class CompleteSixActivity extends BaseActivity implements View.OnClickListener {
    private TextView oneButton;
    private TextView twoButton;
    private TextView threeButton;
    private TextView fourButton;
    private TextView fiveButton;
    private TextView sixButton;
    private TextView sevenButton;
    /**
     * Index "0" to "6" of the chosen option; the default "0" matches oneButton being the one
     * selected in initView.
     */
    private String selected = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar resource is set before the content view is inflated.
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.activity_complete_six);
        initView();
    }

    private void initView() {
        oneButton = (TextView) findViewById(R.id.tv_one);
        oneButton.setOnClickListener(this);
        twoButton = (TextView) findViewById(R.id.tv_two);
        twoButton.setOnClickListener(this);
        threeButton = (TextView) findViewById(R.id.tv_three);
        threeButton.setOnClickListener(this);
        fourButton = (TextView) findViewById(R.id.tv_four);
        fourButton.setOnClickListener(this);
        fiveButton = (TextView) findViewById(R.id.tv_five);
        fiveButton.setOnClickListener(this);
        sixButton = (TextView) findViewById(R.id.tv_six);
        sixButton.setOnClickListener(this);
        sevenButton = (TextView) findViewById(R.id.tv_seven);
        sevenButton.setOnClickListener(this);
        // These initial states must agree with the default of selected, because submit sends the
        // field and never reads the views' states.
        oneButton.setSelected(true);
        twoButton.setSelected(false);
        threeButton.setSelected(false);
        fourButton.setSelected(false);
        fiveButton.setSelected(false);
        sixButton.setSelected(false);
        sevenButton.setSelected(false);
        initTitleBar();
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("\u5065\u5eb7\u76ee\u6807");
        ((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
        // rlOperateTxt is only made visible; the click listener is on tvOperate alone.
        TextView tvBBQ = (TextView) findViewById(R.id.tvOperate);
        tvBBQ.setText("\u4e0b\u4e00\u6b65");
        tvBBQ.setOnClickListener(this);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    public void submit() {
        // Offline, only a toast appears. Otherwise the task gets handler and the current value of
        // selected.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new UpdateHealthTargetTask(this,true,handler,selected).execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // super runs first. Code 1006 moves on without finishing this screen. Code 1007 toasts
        // msg.obj, or the save-failed string when that is null or empty.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                toActivity(CompleteFinishActivity.class);
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The option cases map button position to index, one to "0" through seven to "6", and each
        // clears the other six views; for example, tapping tv_four gives "3" with only fourButton
        // selected.
        switch (v.getId()) {
            case R.id.tv_one:
                selected = "0";
                oneButton.setSelected(true);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                fiveButton.setSelected(false);
                sixButton.setSelected(false);
                sevenButton.setSelected(false);
                break;
            case R.id.tv_two:
                selected = "1";
                oneButton.setSelected(false);
                twoButton.setSelected(true);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                fiveButton.setSelected(false);
                sixButton.setSelected(false);
                sevenButton.setSelected(false);
                break;
            case R.id.tv_three:
                selected = "2";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(true);
                fourButton.setSelected(false);
                fiveButton.setSelected(false);
                sixButton.setSelected(false);
                sevenButton.setSelected(false);
                break;
            case R.id.tv_four:
                selected = "3";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(true);
                fiveButton.setSelected(false);
                sixButton.setSelected(false);
                sevenButton.setSelected(false);
                break;
            case R.id.tv_five:
                selected = "4";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                fiveButton.setSelected(true);
                sixButton.setSelected(false);
                sevenButton.setSelected(false);
                break;
            case R.id.tv_six:
                // In this case selected is assigned after the state changes rather than before;
                // the outcome is the same as in the other cases.
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                fiveButton.setSelected(false);
                sixButton.setSelected(true);
                sevenButton.setSelected(false);
                selected="5";
                break;
            case R.id.tv_seven:
                selected = "6";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                fiveButton.setSelected(false);
                sixButton.setSelected(false);
                sevenButton.setSelected(true);
                break;
            // Back closes with the fade-out animation from doFinish.
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvOperate:
                submit();
                break;
        }
    }
}
