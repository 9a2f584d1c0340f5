/*
 * Custom LinearLayout that builds the whole chat input area in code. A bar holds a voice toggle,
 * the text field, a hold-to-talk button, and emoticon, more and send buttons. Below it sit a paged
 * emoticon grid and a panel with picture, camera and file buttons. An InputMode decides which
 * pieces are visible and whether the soft keyboard shows. User actions go to the ChatInputListener
 * given through setChatView, which must be set before buttons are used. The focus, voice-touch and
 * page-change listeners receive this view, and switchInputMode, refreshVoiceState, voicePressed
 * and pageIndicator are package-visible.
 */
package com.lanmemex.android.health.chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.presentation.view.ChatInputListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏：文字（可插表情）、按住说话、表情面板、更多（图片、拍照、文件）
 */
public class ChatInput extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * With the 7-column grid this is three rows per page. 50 faces need (50 + 20) / 21 = 3 pages.
     */
    private static final int FACES_PER_PAGE = 21;

    private ChatInputListener chatView;
    /**
     * Starts as NONE, so the first press of any bar button opens that button's mode instead of
     * returning to TEXT.
     */
    private InputMode inputMode = InputMode.NONE;
    private TextView voiceToggle;
    private EditText editText;
    private TextView voiceButton;
    private TextView emoticonButton;
    private TextView moreButton;
    private TextView sendButton;
    private LinearLayout emoticonPanel;
    private LinearLayout morePanel;
    /**
     * Created in initEmoticonPanel with one dot per page; switchPage moves the highlight between
     * dots.
     */
    PageIndicator pageIndicator;
    /**
     * refreshVoiceState reads this to choose between starting and stopping a recording. It is not
     * assigned in this class.
     */
    boolean voicePressed;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // button() registers this view as the click listener, so onClick must tell apart every
        // view it returns.
        voiceToggle = button(bar, "语音");
        editText = new EditText(context);
        editText.setOnFocusChangeListener(new FocusModeListener(this));
        editText.addTextChangedListener(this);
        // Width 0 with weight 1 makes the field take the remaining bar width. The voice button
        // fills the same slot while the field is hidden.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voiceButton = new TextView(context);
        voiceButton.setGravity(Gravity.CENTER);
        voiceButton.setText("按住 说话");
        voiceButton.setVisibility(GONE);
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        bar.addView(voiceButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        emoticonButton = button(bar, "表情");
        moreButton = button(bar, "+");
        sendButton = button(bar, "发送");
        // Stays hidden until afterTextChanged sees text, and then it takes the place of the more
        // button.
        sendButton.setVisibility(GONE);
        addView(bar);
        initEmoticonPanel(context);
        morePanel = new LinearLayout(context);
        // These three buttons are not kept in fields. onClick tells them apart by their label
        // text, so changing a label needs a matching change there.
        button(morePanel, "图片");
        button(morePanel, "拍照");
        button(morePanel, "文件");
        morePanel.setVisibility(GONE);
        addView(morePanel);
    }

    private TextView button(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // 10 dp converted to pixels: at density 3.0 this is 30 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        parent.addView(button);
        return button;
    }

    /**
     * 表情面板：每页若干表情，下面是页码点
     */
    private void initEmoticonPanel(Context context) {
        // A snapshot of the face names in the map's key iteration order, fixed for the life of
        // this pager.
        final List<String> faces = new ArrayList<String>(EmojiUtil.resourceMap.keySet());
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 42 faces give 2 pages, and 43 give 3.
                return (faces.size() + FACES_PER_PAGE - 1) / FACES_PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With 50 faces, page 2 covers indexes 42 to 49. The min keeps the last page short
                // so the sublist does not run past the list.
                final List<String> page = faces.subList(position * FACES_PER_PAGE,
                        Math.min(faces.size(), (position + 1) * FACES_PER_PAGE));
                GridView grid = new GridView(getContext());
                grid.setNumColumns(7);
                // Resource id 0 is never inflated, because getView builds each ImageView itself
                // and does not reuse convertView.
                grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, page) {
                    @Override
                    public View getView(int i, View convertView, ViewGroup parent) {
                        ImageView face = new ImageView(getContext());
                        // resourceMap gives the drawable resource id for each face name.
                        face.setImageResource(EmojiUtil.resourceMap.get(page.get(i)));
                        return face;
                    }
                });
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        insertFace(page.get(i));
                    }
                });
                // The page must be added to the container and returned as the key, so
                // isViewFromObject can match view to object by identity.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new PagerChangeListener(this));
        // The dot count is taken from the adapter once, so it matches the page count computed
        // above.
        pageIndicator = new PageIndicator(context, pager.getAdapter().getCount());
        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonPanel.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (150 * getResources().getDisplayMetrics().density)));
        emoticonPanel.addView(pageIndicator);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel);
    }

    /**
     * 在光标处插入表情：文字为表情名，显示为表情图片
     */
    private void insertFace(String face) {
        // The span covers the face name's own characters. The Editable keeps the name, which is
        // what getText hands on, while the field draws the image.
        Drawable drawable = getResources().getDrawable(EmojiUtil.resourceMap.get(face));
        // With 16 px text, the face is drawn 20 px square, because (int) 20.8 is 20.
        int size = (int) (editText.getTextSize() * 1.3f);
        drawable.setBounds(0, 0, size, size);
        SpannableString span = new SpannableString(face);
        span.setSpan(new ImageSpan(drawable), 0, face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart can be -1 when the field has no cursor, and max clamps that to the
        // start of the text.
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), span);
    }

    public void setChatView(ChatInputListener chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        switchInputMode(mode);
    }

    void switchInputMode(InputMode mode) {
        // Each panel is visible only in its own mode, so at most one of the emoticon and more
        // panels shows. In VOICE mode the text field and hold-to-talk button swap places.
        inputMode = mode;
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        editText.setVisibility(mode == InputMode.VOICE ? GONE : VISIBLE);
        voiceButton.setVisibility(mode == InputMode.VOICE ? VISIBLE : GONE);
        voiceToggle.setText(mode == InputMode.VOICE ? "键盘" : "语音");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only TEXT focuses the field and raises the keyboard. Every other mode, NONE included,
        // clears focus and hides it.
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            editText.clearFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 按下开始录音，松开结束
     */
    void refreshVoiceState() {
        // Each call invokes either startVoiceRecording or stopVoiceRecording on chatView, so
        // calling it twice with the same state repeats that call.
        if (voicePressed) {
            voiceButton.setText("松开 结束");
            chatView.startVoiceRecording();
        } else {
            voiceButton.setText("按住 说话");
            chatView.stopVoiceRecording();
        }
    }

    @Override
    public void onClick(View v) {
        // Each bar button toggles. Pressed in its own mode it returns to TEXT; otherwise it
        // switches to its mode.
        if (v == voiceToggle) {
            switchInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
        } else if (v == emoticonButton) {
            switchInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        } else if (v == moreButton) {
            switchInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        } else if (v == sendButton) {
            chatView.sendText();
        } else if ("图片".equals(((TextView) v).getText())) {
            chatView.openGallery();
        } else if ("拍照".equals(((TextView) v).getText())) {
            chatView.openCamera();
        } else {
            // Any label other than the picture or camera label falls through to the file picker.
            chatView.openFilePicker();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 有文字时显示“发送”，并告诉对方正在输入
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Send and more swap places: text present shows send and hides more, and an empty field
        // does the reverse.
        sendButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        moreButton.setVisibility(s.length() > 0 ? GONE : VISIBLE);
        // The null check lets edits before setChatView pass quietly. After that, every change that
        // leaves text sends a typing notice, including insertFace and setText.
        if (s.length() > 0 && chatView != null) {
            chatView.sendTyping();
        }
    }

    /**
     * NONE is the initial value, set without calling switchInputMode, so the constructor's default
     * visibilities apply until a button is pressed.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, NONE
    }

    /**
     * 表情面板的页码点
     */
    static class PageIndicator extends LinearLayout {

        /**
         * Adds one dot per page, all in the divider colour, and switchPage(0, 0) then highlights
         * the first. Dot padding is in raw pixels, not dp.
         */
        PageIndicator(Context context, int count) {
            super(context);
            setGravity(Gravity.CENTER);
            for (int i = 0; i < count; i++) {
                TextView dot = new TextView(context);
                dot.setText("●");
                dot.setTextColor(getResources().getColor(R.color.common_divider));
                dot.setPadding(6, 0, 6, 0);
                addView(dot);
            }
            switchPage(0, 0);
        }

        void switchPage(int from, int to) {
            // The bounds checks skip indexes past the dot count. For example, with zero pages the
            // constructor's switchPage(0, 0) touches nothing.
            if (from < getChildCount()) {
                ((TextView) getChildAt(from)).setTextColor(getResources().getColor(R.color.common_divider));
            }
            if (to < getChildCount()) {
                ((TextView) getChildAt(to)).setTextColor(getResources().getColor(R.color.common_main));
            }
        }
    }
}
