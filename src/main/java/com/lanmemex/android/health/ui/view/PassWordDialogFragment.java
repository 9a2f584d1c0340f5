/*
 * Shows a full-screen translucent dialog for entering a six-cell payment password on an on-screen
 * keypad. newInstance stores two strings in the arguments and sets the listener on the instance.
 * In the lifecycle, onCreate picks the style, onCreateView inflates and binds every view, and
 * onActivityCreated fills the texts and then attaches the key, back-button and keypad listeners.
 * The listener classes are each given this fragment, and the package-private fields are reachable
 * from classes in the same package.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.KeyboardAdapter;

public class PassWordDialogFragment extends DialogFragment {
	GridView keyboardView;
	ImageView backButton;
	TextView titleView;
	TextView contentView;
	TextView moneyView;
	PasswordListener listener;
	KeyboardAdapter keyboardAdapter;
	TextView[] passwordViews;
	/**
	 * Starts at -1 and, like the other fields here, has package access.
	 */
	int inputIndex = -1;
	
	/**
	 * Callback to the caller: one method receives the entered password, and the other reports
	 * cancellation.
	 */
	public interface PasswordListener{
		 public void onPasswordEntered(String password);
		 public void onCancel();
	}
	
	public void setListener(PasswordListener listener){
		this.listener = listener;
	}
	
	/**
	 * The listener is set on the instance, not saved in the arguments, so it is not kept if the
	 * system recreates the fragment from its arguments. The title is stored under key content and
	 * the content under key money, and fillTexts reads these same keys.
	 */
	public static PassWordDialogFragment newInstance(String title, String content, PasswordListener listener) {
		PassWordDialogFragment passWordDialogFragment = new PassWordDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", title);
        args.putString("money", content);
        passWordDialogFragment.setArguments(args);
        passWordDialogFragment.setListener(listener);
        return passWordDialogFragment;
    }
	
	@Override
	public void onCreate( @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme_Translucent_NoTitleBar gives the dialog a see-through background and no title bar.
		setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.input_password_layout, container);
		bindViews(contentView);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views that bindViews stored already exist when the texts
		// and listeners use them.
		fillTexts();
		setListeners();
	}

	private void fillTexts() {
		titleView.setText("请输入支付密码");
		Bundle args = getArguments();
		String content = args.getString("content");
		contentView.setText(content);
		String money = args.getString("money");
		moneyView.setText(money);
	}

	public void bindViews(View contentView) {
		backButton = (ImageView) contentView.findViewById(R.id.iv_pay_back);
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		this.contentView = (TextView) contentView.findViewById(R.id.tv_content);
		moneyView = (TextView) contentView.findViewById(R.id.tv_money);
		keyboardView = (GridView) contentView.findViewById(R.id.gv_keybord);
		// Six cells, indexed 0 to 5 in the order of ids tv_pass1 to tv_pass6.
		passwordViews = new TextView[6];
		passwordViews[0] = (TextView) contentView.findViewById(R.id.tv_pass1);
		passwordViews[1] = (TextView) contentView.findViewById(R.id.tv_pass2);
		passwordViews[2] = (TextView) contentView.findViewById(R.id.tv_pass3);
		passwordViews[3] = (TextView) contentView.findViewById(R.id.tv_pass4);
		passwordViews[4] = (TextView) contentView.findViewById(R.id.tv_pass5);
		passwordViews[5] = (TextView) contentView.findViewById(R.id.tv_pass6);
		keyboardAdapter = new KeyboardAdapter();
		keyboardView.setAdapter(keyboardAdapter);
		keyboardAdapter.notifyDataSetChanged();
	}

	public void setListeners() {
		// Key events on the dialog, taps on the back button and taps on keypad cells each go to a
		// listener that holds this fragment.
		getDialog().setOnKeyListener(new PasswordKeyListener(PassWordDialogFragment.this));
		backButton.setOnClickListener(new PasswordCancelListener(PassWordDialogFragment.this));
		keyboardView.setOnItemClickListener(new PasswordKeypadListener(PassWordDialogFragment.this));
	}
}
