/*
 * Offers four mutually exclusive options and, after a network check, passes the chosen index as a
 * string to AddPhysicalTask when the title-bar text is tapped. onClick keeps the selected field
 * and the selected state of the four layouts in step, so exactly one option shows as chosen.
 * handleMessage reacts to the task's result codes: 1006 opens CurrentLocationActivity, and 1007
 * shows the returned text or a generic save-failed message. The back control finishes with a
 * fade-out animation.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.AddPhysicalTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class CompleteFiveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout oneButton;
    private RelativeLayout twoButton;
    private RelativeLayout threeButton;
    private RelativeLayout fourButton;
    /**
     * Index of the chosen option, "0" to "3"; it starts at "0" to match oneButton being the one
     * selected in initView.
     */
    private String selected = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_five);
        initView();
    }

    private void initView() {
        oneButton = (RelativeLayout) findViewById(R.id.rl_one);
        oneButton.setOnClickListener(this);
        twoButton = (RelativeLayout) findViewById(R.id.rl_two);
        twoButton.setOnClickListener(this);
        threeButton = (RelativeLayout) findViewById(R.id.rl_three);
        threeButton.setOnClickListener(this);
        fourButton = (RelativeLayout) findViewById(R.id.rl_four);
        fourButton.setOnClickListener(this);
        // The initial view state mirrors the default value of selected, since submit sends the
        // field rather than reading the views.
        oneButton.setSelected(true);
        twoButton.setSelected(false);
        threeButton.setSelected(false);
        fourButton.setSelected(false);
        initTitleBar();
    }

    /**
     * Only tvOperate gets the click listener here, so a submit fires on taps of the text itself;
     * the surrounding rlOperateTxt is just made visible.
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("\u4f53\u529b\u7a0b\u5ea6");
        ((RelativeLayout) findViewById(R.id.rlOperateTxt)).setVisibility(View.VISIBLE);
        TextView tvBBQ = (TextView) findViewById(R.id.tvOperate);
        tvBBQ.setText("\u4e0b\u4e00\u6b65");
        tvBBQ.setOnClickListener(this);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    /**
     * Without a network only a toast appears and no task starts; otherwise the task gets handler
     * and the current value of selected.
     */
    public void submit() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new AddPhysicalTask(this,true,handler,selected).execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // super runs first. Code 1006 moves on to CurrentLocationActivity with isold set to false,
        // without finishing this screen. Code 1007 toasts msg.obj, or the save-failed string when
        // that is null or empty.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                Intent i = new Intent(this, CurrentLocationActivity.class);
                i.putExtra("isold",false);
                startActivity(i);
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
        // Each option case writes its index to selected and clears the other three layouts; for
        // example, tapping rl_three gives selected "2" with only threeButton selected.
        switch (v.getId()) {
            case R.id.rl_one:
                selected = "0";
                oneButton.setSelected(true);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(false);
                break;
            case R.id.rl_two:
                selected = "1";
                oneButton.setSelected(false);
                twoButton.setSelected(true);
                threeButton.setSelected(false);
                fourButton.setSelected(false);

                break;
            case R.id.rl_three:
                selected = "2";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(true);
                fourButton.setSelected(false);
                break;
            case R.id.rl_four:
                selected = "3";
                oneButton.setSelected(false);
                twoButton.setSelected(false);
                threeButton.setSelected(false);
                fourButton.setSelected(true);
                break;
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvOperate:
                submit();
                break;
        }
    }
}
