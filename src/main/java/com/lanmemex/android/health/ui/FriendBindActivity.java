/*
 * Screen where the user types or scans an invitation code to bind a friend. The scan icon opens
 * CaptureActivity for a result, and a non-empty code returned under "entity_key" fills the input.
 * Save checks the trimmed input and runs BindUserTask with the activity's handler. handleMessage
 * then closes the screen on a 10328 message whose value is true, or shows a 10329 message's text.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.BindUserTask;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.zxing.CaptureActivity;

/**
 * 功能描述：好友绑定页面
 *
 */

public class FriendBindActivity extends BaseActivity implements View.OnClickListener {

    private EditText bindInput;

    /**
     * Static launcher that starts this screen from the given Activity.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, FriendBindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_bind);
        initViews();
        initData();
    }

    private void initViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("好友绑定");
        TextView save = (TextView) findViewById(R.id.tvSave);
        save.setOnClickListener(this);
        bindInput = (EditText) findViewById(R.id.et_bind);
        // The watcher receives the save view together with the activity.
        bindInput.addTextChangedListener(new BindTextWatcher(this,save));
        findViewById(R.id.iv_scan).setOnClickListener(this);

    }

    private void initData() {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10328:
                // obj is unboxed as a boolean; when it is false nothing happens and the screen
                // stays open.
                if ((boolean) msg.obj) {
                    finish();
                    ToastUtil.showToast("绑定成功");
                }
                break;
            case 10329:
                // A null or empty message string falls back to the generic "操作失败" text.
                ToastUtil.showToast(TextUtils.isEmpty((String)msg.obj) ? "操作失败" : (String)msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the scan launch in onClick and the check in onActivityResult, which is how scan
     * results are told apart from other results.
     */
    private static final int REQUEST_SCAN = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-empty entity_key extra are checked; the result code is
        // ignored.
        if (requestCode == REQUEST_SCAN){
            if (data!=null && !TextUtils.isEmpty(data.getStringExtra("entity_key"))){
                bindInput.setText(data.getStringExtra("entity_key"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_scan:
                Intent intent = new Intent(this,CaptureActivity.class);
                // Sends entity_key as a boolean flag and name as "health" to the scanner; the
                // scanned code is expected back under the same key as a string.
                intent.putExtra("entity_key",true);
                intent.putExtra("name","health");
                startActivityForResult(intent,REQUEST_SCAN);
                break;
            case R.id.tvSave:
                // Trimming makes whitespace-only input count as empty, and the same trimmed text
                // is what the task receives.
                if (TextUtils.isEmpty(bindInput.getText().toString().trim())) {
                    ToastUtil.showToast("请输入邀请码!");
                } else {
                    BindUserTask bindUserTask = new BindUserTask(handler, bindInput.getText().toString().trim());
                    bindUserTask.execute();
                }
                break;
            default:
                break;
        }

    }
}
