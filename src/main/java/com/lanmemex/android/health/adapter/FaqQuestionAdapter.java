/*
 * List adapter that shows each FAQ question as a chat message. It parses the question's stored
 * content as JSON into an AiChatMessage and wraps it so its message elements can be rendered into
 * styled text. The text is then shown in a GifTextView along with the adapter's handler.
 * BaseListAdapter supplies the item list, layout inflation and the view holder. setQuestions
 * replaces the rows through it.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.model.message.ChatMessage;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.AiChatMessage;
import com.lanmemex.android.health.entity.FAQQuestion;

import java.util.ArrayList;
import java.util.List;

public class FaqQuestionAdapter extends BaseListAdapter<FAQQuestion> {
    /**
     * Passed to GifTextView.showText on every bind.
     */
    private Handler handler;

    public FaqQuestionAdapter(Context context, List<FAQQuestion> items, Handler handler) {
        super(context, items);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_voice_tip;
    }

    @Override
    public View bindView(int position, View convertView, BaseListAdapter<FAQQuestion>.ViewHolder holder) {
        RelativeLayout rl_one = (RelativeLayout)holder.findView(R.id.rl_one);
        GifTextView tv_name = (GifTextView)holder.findView(R.id.tv_name);

        FAQQuestion question = items.get(position);
        // Rows whose content is empty skip all text binding.
        if(!TextUtils.isEmpty(question.getQuestionContent())){
            // The content must be JSON for AiChatMessage; malformed JSON makes Gson throw out of
            // bindView.
            AiChatMessage chatMessage  = new Gson().fromJson(question.getQuestionContent(),AiChatMessage.class);
            ChatMessage chatMessageWrapper = new AiChatMessageWrapper(chatMessage);
            List<TIMElem> timElems = new ArrayList<>();
            boolean hasTex = false;
            // Copies every element into the list given to buildSpannable while noting whether any
            // element is plain text.
            for (int i = 0; i < chatMessageWrapper.getTimMessage().getElementCount(); i++) {
                timElems.add(chatMessageWrapper.getTimMessage().getElement(i));
                if (chatMessageWrapper.getTimMessage().getElement(i).getType() == TIMElemType.Text) {
                    hasTex = true;
                }
            }
            SpannableStringBuilder spannableStringBuilder = AiChatMessageWrapper.buildSpannable(timElems, context);
            // 没有文字元素时在前面加一个空格
            if(!hasTex){
                spannableStringBuilder.insert(0, " ");
            }
            tv_name.showText(handler, spannableStringBuilder.toString(), true);
        }

        // Returns the view passed in, which BaseListAdapter supplied with the holder.
        return convertView;
    }

    /**
     * Delegates to BaseListAdapter.setData.
     */
    public void setQuestions(List<FAQQuestion> questions) {
        setData(questions);
    }
}
