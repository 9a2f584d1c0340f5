/*
 * Renders chat history records in a list, choosing a header and background by sender and a body by
 * chat type. BaseListAdapter supplies items, context and the view holder, and bindView fills the
 * chat_message_adapter layout. For type 0, the content is JSON that Gson parses into a
 * ChatMessage. That message is wrapped, its elements are turned into a spannable, and the result
 * goes to GifTextView with the handler. Type 1 shows only the picture label, type 3 builds a topic
 * summary, and any other type shows the raw content.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.ChatMessage;
import com.lanmemex.android.health.entity.ChatRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordAdapter extends BaseListAdapter<ChatRecordEntity> {

    /**
     * Passed to GifTextView.setSpanText along with every type 0 message.
     */
    private Handler handler;

    public ChatRecordAdapter(Context context, List<ChatRecordEntity> items,Handler handler) {
        super(context, items);
        this.handler=handler;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getLayoutId() {
        return R.layout.chat_message_adapter;
    }

    @Override
    public View bindView(int i, View convertView, ViewHolder holder) {
        // The entity is read first, so i must be a valid index into items.
        final ChatRecordEntity entity = items.get(i);
        if (items == null) {
            return null;
        }
        View v = convertView;
        LinearLayout rl_chat = (LinearLayout) holder.findView(R.id.rl_chat);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_pic = (TextView) holder.findView(R.id.tv_pic);
        // userType 0 gets the 用户 (user) label and a transparent background. Any other user type
        // gets the nickname plus 医生 (doctor) and the bg_content background; the fromUid == uid
        // branch and the final branch set identical text and background.
        if(entity.getUserType()==0){
            tv_name.setText("用户  "+entity.getIsnertDate());
            rl_chat.setBackgroundResource(R.color.transparent);
        }else if(entity.getFromUid()==entity.getUid()) {
            tv_name.setText(entity.getNickName() + "医生  " + entity.getIsnertDate());
            rl_chat.setBackgroundResource(R.color.bg_content);
        }else{
            tv_name.setText(entity.getNickName() + "医生  " + entity.getIsnertDate());
            rl_chat.setBackgroundResource(R.color.bg_content);
        }

        final GifTextView tv_content = (GifTextView) holder.findView(R.id.tv_content);

        if(entity.getChatType()==0) {
            tv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            // The content must be JSON matching ChatMessage; a malformed string makes Gson throw a
            // JsonSyntaxException.
            ChatMessage message=new Gson().fromJson(entity.getContent(),ChatMessage.class);
            ChatMessage2 message2=new AiChatMessageWrapper(message);
            List<TIMElem> elemList=new ArrayList<TIMElem>();
            boolean isHasText=false;
            // Every element is copied in its original order for buildSpannable, and the loop also
            // records whether any element is text.
            for(int x=0;x<message2.getMessage().getElementCount();x++){
                elemList.add(message2.getMessage().getElement(x));
                if (message2.getMessage().getElement(x).getType()==TIMElemType.Text){
                    isHasText=true;
                }
            }
            SpannableStringBuilder sb=AiChatMessageWrapper.buildSpannable(elemList,context);
            // without a text element the span needs a leading character to render
            if(!isHasText){
                sb.insert(0, " ");
            }
            tv_content.setSpanText(handler, sb.toString(),true);
        }else if(entity.getChatType()==1){
            tv_pic.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }else if(entity.getChatType()==3){
            // tv_pic is shown below only when the topic has at least one picture.
            tv_content.setVisibility(View.VISIBLE);
            if(entity.getTopic()!=null){
                String text="";
                String bct="患病";
                // Maps sickTime "0" to "3" onto durations appended to 患病 (ill): one week, one week
                // to three months, three to six months, over six months. Any other value leaves
                // plain 患病.
                if(!TextUtils.isEmpty(entity.getTopic().getSickTime())){
                    if(entity.getTopic().getSickTime().equals("0")){
                        bct="患病"+"一周";
                    }else if(entity.getTopic().getSickTime().equals("1")){
                        bct="患病"+"一周至三个月";
                    }else if(entity.getTopic().getSickTime().equals("2")){
                        bct="患病"+"三个月至六个月";
                    }else if(entity.getTopic().getSickTime().equals("3")){
                        bct="患病"+"六个月以上";
                    }

                }

                // For example, confirmSickName "X" with sickTime "1" gives "确诊为X，患病一周至三个月", then a
                // newline, then the content.
                if(!TextUtils.isEmpty(entity.getTopic().getConfirmSickName())){
                    text="确诊为"+entity.getTopic().getConfirmSickName()+"，"+bct+"\n";
                }else{
                    text=bct+"\n";
                }
                text=text+entity.getContent();
                tv_content.setText(text);
            }
            if(entity.getTopic()!=null&&entity.getTopic().getTopicPics()!=null&&entity.getTopic().getTopicPics().size()>0){
                tv_pic.setVisibility(View.VISIBLE);
            }else{
                tv_pic.setVisibility(View.GONE);
            }
        }else{
            tv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(entity.getContent());
        }

        // Returns convertView unchanged; the holder's views were updated in place.
        return v;
    }

}
