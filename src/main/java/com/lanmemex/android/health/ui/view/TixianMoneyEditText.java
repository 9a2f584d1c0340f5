/*
 * A horizontal pair of a fixed ￥ label and an EditText that takes the remaining width, both at
 * text size 24. Callers read a trimmed value or set one with the cursor moved to its end.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提现金额输入框：“￥” + 金额
 */
public class TixianMoneyEditText extends LinearLayout {

    private EditText editText;

    public TixianMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView symbol = new TextView(context);
        symbol.setText("￥");
        symbol.setTextSize(24);
        addView(symbol);
        editText = new EditText(context);
        // Number class with the decimal flag accepts digits and a decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // No background, so only the text shows next to the symbol.
        editText.setBackground(null);
        editText.setTextSize(24);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getValue() {
        // Trimmed, so "" means nothing was typed; the text is not checked as a number.
        return editText.getText().toString().trim();
    }

    public void setValue(String value) {
        editText.setText(value);
        // Moves the cursor to the end so that further typing appends.
        editText.setSelection(editText.getText().length());
    }
}
