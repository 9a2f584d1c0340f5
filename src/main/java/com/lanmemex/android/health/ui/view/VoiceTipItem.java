/*
 * Shows a single line of tip text. The two-argument constructor stores the text and the context,
 * inflates voice_tip_item into this LinearLayout and copies the text into its TextView.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

public class VoiceTipItem extends LinearLayout {
    private TextView tipView;
    private Context context;
    private String tipText;

    /**
     * Used alone, this constructor inflates nothing and leaves tipView null.
     */
    public VoiceTipItem(Context context) {
        super(context);
    }

    public VoiceTipItem(Context context, String tipText) {
        this(context);
        this.tipText = tipText;
        this.context = context;
        // initViews must run before bindText, which writes into the tipView that initViews finds.
        initViews();
        bindText();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.voice_tip_item, this, true);
        this.tipView = (TextView) findViewById(R.id.tv_show_tip);
    }

    /**
     * 绑定文本
     */
    private void bindText() {
        tipView.setText(tipText);
    }
}
