/*
 * Shows a chat conversation as list rows, all inflated from the one layout given at construction.
 * Each row's child views are looked up once, kept in a ViewHolder and stored as the row's tag so
 * recycled rows skip the lookups. Each message fills its own row through its bind method, which
 * gets the holder, context and handler. The adapter then sets the avatar: the logged-in user's
 * avatar and tier frame for right-side messages, and the doctor avatar URL from the constructor
 * for all others.
 */
package com.lanmemex.android.health.chat.message.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<ChatMessage2> {
    private int layoutResId;
    private Handler handler;
    //医生头像
    private String doctorAvatarUrl;

    /**
     * The resource id is kept because getView inflates that same layout for every row. The handler
     * is not used here and is only passed on to each message's bind call.
     */
    public MessageAdapter(Context context, int resoure, List<ChatMessage2> objects, String url, Handler handler) {
        super(context, resoure, objects);
        this.layoutResId = resoure;
        this.doctorAvatarUrl = url;
        this.handler = handler;
    }

    /**
     * 消息内容布局ViewHolder
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;     //左侧消息布局
        public RelativeLayout rightMessage;     //右侧消息布局
        public RelativeLayout rlTopicStatus;   //话题状态布局
        public LinearLayout leftPanel;         //左侧消息框
        public LinearLayout rightPanel;        //右侧消息框
        public ProgressBar sendingProgress;    //发送中的进度条
        public ImageView sendErrorIcon;        //发送错误图标
        public TextView rightDesc;             //右侧文本描述
        public TextView systemMessage;         //系统消息
        /**
         * On every right-side path superIcon is hidden, and avatarLayout's background shows the
         * user's tier.
         */
        CircleImageView avatar, doctorAvatar;
        ImageView superIcon;
        RelativeLayout avatarLayout;

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A single layout holds the left, right, topic-status and system-message parts, so
            // every row has all of them for the message's bind to show or hide.
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
            holder = new ViewHolder();
            holder.leftMessage = convertView.findViewById(R.id.leftMessage);
            holder.rightMessage = convertView.findViewById(R.id.rightMessage);
            holder.rlTopicStatus = convertView.findViewById(R.id.rlTopicStatus);
            holder.leftPanel = convertView.findViewById(R.id.leftPanel);
            holder.rightPanel = convertView.findViewById(R.id.rightPanel);
            holder.sendingProgress = convertView.findViewById(R.id.sending);
            holder.sendErrorIcon = convertView.findViewById(R.id.sendError);
            holder.rightDesc = convertView.findViewById(R.id.rightDesc);
            holder.systemMessage = convertView.findViewById(R.id.systemMessage);
            holder.avatar = convertView.findViewById(R.id.ivAvatar);
            holder.doctorAvatar = convertView.findViewById(R.id.ivDoctorAvatar);
            holder.superIcon = convertView.findViewById(R.id.iv_super);
            holder.avatarLayout = convertView.findViewById(R.id.rl_avatar);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows its previous message's images, so each avatar branch
            // below sets an image on every path rather than only when a URL exists.
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage2 chatMessage = getItem(position);
        // getItem may hold a null entry; such a row is returned as inflated or recycled, without
        // binding.
        if (chatMessage != null && position < getCount()) {
            // Binding runs before the avatar code, so the avatar images set below replace any that
            // bind set.
            chatMessage.bind(holder, getContext(), handler);
            //更换用户图标
            if (chatMessage.isRightMessage()) {
                //用户头像
                if (RKApplication.app != null && !TextUtils.isEmpty(AppPrefs.getAvatarUrl())) {
                    ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), holder.avatar, RKApplication.app.getAvatarOptions(), null);
                } else {
                    holder.avatar.setImageResource(R.drawable.default_avatar);
                }
                //是否为超级用户
                if (AppPrefs.isSuper()) {
                    holder.superIcon.setVisibility(View.GONE);
                    holder.avatarLayout.setBackgroundResource(R.drawable.super_small);
                } else {
                    //是否为话题用户
                    if (AppPrefs.isTopicUser()) {
                        holder.superIcon.setVisibility(View.GONE);
                        holder.avatarLayout.setBackgroundResource(R.drawable.offical_circle);
                    } else {
                        holder.superIcon.setVisibility(View.GONE);
                        holder.avatarLayout.setBackgroundResource(R.color.transparent);
                    }
                }

            } else {
                //医生头像
                if (RKApplication.app != null && !TextUtils.isEmpty(doctorAvatarUrl)) {
                    // Uses the same image options as the user avatar; a null or empty URL falls
                    // back to default_avatar.
                    ImageLoaderUtil.displayImage(doctorAvatarUrl, holder.doctorAvatar, RKApplication.app.getAvatarOptions(), null);
                } else {
                    holder.doctorAvatar.setImageResource(R.drawable.default_avatar);
                }


            }

        }
        return convertView;
    }
}
