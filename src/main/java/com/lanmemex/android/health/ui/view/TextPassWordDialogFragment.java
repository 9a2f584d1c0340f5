/*
 * A dialog fragment built in code that shows a title, an amount after a ￥ sign, a numeric password
 * field, and confirm and cancel buttons. newInstance stores the title and amount in the arguments
 * and the listener in a field. onCreateView reads the arguments to build the views.
 * onActivityCreated runs once the view exists; it attaches the back-key listener and focuses the
 * field. The cancel, confirm, key and keyboard handlers are separate classes that each receive
 * this fragment.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 输入支付密码（文本框），确定后把密码交给监听者
 */
public class TextPassWordDialogFragment extends DialogFragment {

    EditText passwordEdit;
    PasswordConfirmListener passwordListener;

    public static TextPassWordDialogFragment newInstance(String title, String money, PasswordConfirmListener listener) {
        TextPassWordDialogFragment fragment = new TextPassWordDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("money", money);
        fragment.setArguments(args);
        // Set directly on the new instance; newInstance is the only place here that supplies it.
        fragment.passwordListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = ConfirmDialog.panel(context);
        root.addView(ConfirmDialog.text(context, getArguments().getString("title"), 16));
        // The amount is shown exactly as passed, after the ￥ sign, with no formatting.
        root.addView(ConfirmDialog.text(context, "￥" + getArguments().getString("money"), 20));
        passwordEdit = new EditText(context);
        passwordEdit.setHint("请输入支付密码");
        // Number class with the password variation gives a digit keypad and masked text.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(passwordEdit);
        // The listeners below look up btnCancel and btnSure inside the bar returned here.
        LinearLayout bar = ConfirmDialog.buttonBar(context, getString(R.string.str_sure), getString(R.string.str_cancel));
        bar.findViewById(R.id.btnCancel).setOnClickListener(new DialogCancelClickListener(this));
        bar.findViewById(R.id.btnSure).setOnClickListener(new DialogConfirmClickListener(this));
        root.addView(bar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog has a dialog only after the view has been created, so this setup lives here
        // rather than in onCreateView.
        getDialog().setOnKeyListener(new DialogBackKeyListener(this));
        passwordEdit.requestFocus();
        // Posted so it runs after the current message, once the focused field is attached.
        passwordEdit.post(new ShowKeyboardRunnable(this));
    }

    public interface PasswordConfirmListener {
        void onPasswordEntered(String password);

        void onDialogDismiss();
    }
}
