/*
 * Lets the user pick a height on a wheel and saves it through HeightTask. The starting value
 * depends on the sex stored in AppPrefs. The label mirrors each wheel selection, and submit reads
 * the height back from that label. After a network check the task starts. Its reply either
 * refreshes health data and closes the screen with a slide-out animation, or shows an error toast.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.HeightTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSgActivity extends BaseActivity implements View.OnClickListener, PickerView.OnSelectListener {

    private PickerView pickerView;

    private TextView heightView;

    /**
     * Overwritten in onCreate before the picker is built.
     */
    private String defaultHeight = "160";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_sg);

        // One stored sex value starts the wheel at 160 and any other value at 170; both lie inside
        // the wheel's range.
        if(AppPrefs.getSex().equals("女")){
            defaultHeight = "160";
        } else{
            defaultHeight = "170";
        }

        // initViews must run first, since initPicker uses the picker and label it binds.
        initViews();
        initPicker();
    }


    private void initViews() {
        initTitleBar();

        heightView = (TextView) findViewById(R.id.tvSg);

        pickerView = (PickerView) findViewById(R.id.pickerView);
        pickerView.setOnSelectListener(this);
    }


    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_add_sg));

        RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperateTxt.setVisibility(View.VISIBLE);
        rlOperateTxt.setOnClickListener(this);

        ((TextView)findViewById(R.id.tvOperate)).setText(getString(R.string.str_sure));

    }


    private void initPicker() {
        List<String> data = new ArrayList<String>();
        // Wheel entries are the strings "60" through "250", 191 values in all.
        for (int i = 60; i <= 250; i++) {
            data.add(String.valueOf(i));
        }
        pickerView.setData(data);
        pickerView.setSelected(defaultHeight);

        // The label is set here too, so submitting without moving the wheel sends the default.
        heightView.setText(defaultHeight);
    }


    private void submit() {

        // Height is read from the label, which onSelect keeps in step with the wheel.
        int height = Integer.parseInt(heightView.getText().toString());
        if (height == 0) {
            ToastUtil.showToast(getString(R.string.str_add_sg_tip));
        } else {

            // Without a network the task is not started and the screen stays open.
            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                return;
            }

            new HeightTask(this, true, handler, height).submit();

        }

    }

    private void saveAndFinish() {
        // Runs only on the success message, refreshing health data before closing.
        ImageLoaderUtil.refreshHealthData(getApplicationContext());

        doFinish();
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1006:
                saveAndFinish();
                break;

            case 1007:
                // Shows the text carried in msg.obj when there is any, otherwise the generic
                // save-failed string.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_save_failed) : (String) msg.obj);
                break;

            default:
                break;
        }

    }


    @Override
    public void onSelect(String text) {
        // Empty selections are ignored, so the label keeps its last value.
        if (!TextUtils.isEmpty(text)) {
            heightView.setText(text);
        }
    }


    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The back key goes through doFinish and gets the same slide-out animation as the title
        // bar's back button.
        doFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
