/*
 * Supplies rows of posts (DongTai) to a list view from one recycled layout. Each row shows the
 * author, tag, text, pictures, supporter avatars and replies, and its buttons are wired to small
 * listener classes that call back into the adapter. The follow, support and reply methods first
 * check connectivity. If the network is down they post a failure message to the shared Handler;
 * otherwise they start a request that also receives the Handler and the row position. The public
 * mutators edit the in-memory list by index and then call notifyDataSetChanged, so any position
 * passed along with a request must still point to the same post when its result is applied.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DeleteReplyEntity;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.CommentDynamicTask;
import com.lanmemex.android.health.task.SetFollowRequest;
import com.lanmemex.android.health.task.ZanDongTaiTask;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.view.CirclerLayout;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.MyGridView;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class DongTaiDetailAdapter extends BaseAdapter {
    /**
     * Package-private so the listener classes in this package can start activities from it; it is
     * also the inflater context.
     */
    Activity activity;
    /**
     * Shared with every request task and with each ReplyAdapter; the connectivity failure message
     * is posted to it as well.
     */
    Handler handler;
    /**
     * Null until the first setDongTais call. getCount and getDongTai treat null as empty, but
     * getView and the mutators need it set.
     */
    private List<DongTai> dongTais;

    public DongTaiDetailAdapter(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }

    public int getCount() {
        return dongTais == null ? 0 : dongTais.size();
    }

    public DongTai getDongTai(int position) {
        return dongTais == null ? null : dongTais.get(position);
    }

    public Object getItem(int position) {
        return getDongTai(position);
    }

    /**
     * The position doubles as the id, so ids change when posts are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * When convertView is given, its cached ViewHolder is reused and visibilities, images and
     * listeners are set again for this post, because a recycled row still carries the previous
     * post's state.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DongTai dongTai = dongTais.get(position);
        if (dongTai == null) {
            convertView = null;
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.adapter_dongtai_detail, null);
                // Caching the findViewById results in the row's tag lets recycled rows skip the
                // lookups.
                holder = new ViewHolder();

                holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_top);

                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_userhead);

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
                holder.superView = (ImageView) convertView.findViewById(R.id.iv_super);
                holder.avatarContainer = (RelativeLayout) convertView.findViewById(R.id.rl_avatar);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

                holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);

                holder.zanView = (ImageView) convertView.findViewById(R.id.iv_zan);

                holder.pingView = (ImageView) convertView.findViewById(R.id.iv_ping);

                holder.forwardView = (ImageView) convertView.findViewById(R.id.iv_zhuan);

                holder.gridView = (MyGridView) convertView.findViewById(R.id.myGridView);

                holder.zanLayout = (RelativeLayout) convertView.findViewById(R.id.rl_zanlayout);

                holder.avatarLayout = (LinearLayout) convertView.findViewById(R.id.ll_touxiang);

                holder.zanCountView = (TextView) convertView.findViewById(R.id.tv_dianzan);

                holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pllayout);

                holder.replyListView = (MyListView) convertView.findViewById(R.id.pl_list);

                holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.ll_more);

                holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);

                holder.bottomView = convertView.findViewById(R.id.bottom_view);

                holder.attentionView = (TextView) convertView.findViewById(R.id.tv_attention);

                holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The display options come from RKApplication.app, so a missing app instance or an
            // empty head path falls back to the default avatar drawable.
            if (RKApplication.app != null && !TextUtils.isEmpty(dongTai.getHeadPath())) {
                ImageLoaderUtil.displayImage(dongTai.getHeadPath(), holder.avatarView,
                        RKApplication.app.getImageOptions());
            } else {
                holder.avatarView.setImageResource(R.drawable.default_avatar);
            }
            // New listeners are created on each bind so they capture this row's post rather than
            // the one the recycled view last showed.
            holder.avatarView.setOnClickListener(new AvatarClickListener(this, dongTai));

            if (!TextUtils.isEmpty(dongTai.getNickName())) {
                holder.nameView.setText(dongTai.getNickName());
            } else {
                holder.nameView.setText("");
            }
            if (!TextUtils.isEmpty(dongTai.getPubTime())) {
                holder.timeView.setText(dongTai.getPubTime());
            }
            // A hasFollow of 0 shows the follow button. markFollowed sets it to 1, which hides the
            // button on the next bind.
            if (dongTai.getHasFollow() == 0) {
                holder.attentionView.setVisibility(View.VISIBLE);
            } else {
                holder.attentionView.setVisibility(View.GONE);
            }
            // The badge image is hidden in all three branches, so super and topic users differ
            // only in the avatar container background, and super takes precedence.
            if (dongTai.isSuperUser()) {
                holder.superView.setVisibility(View.GONE);
                holder.avatarContainer.setBackgroundResource(R.drawable.super_small);
            } else {
                if (dongTai.isTopicUser()) {
                    holder.superView.setVisibility(View.GONE);
                    holder.avatarContainer.setBackgroundResource(R.drawable.offical_circle);
                } else {
                    holder.superView.setVisibility(View.GONE);
                    holder.avatarContainer.setBackgroundResource(R.color.transparent);
                }
            }
            holder.attentionView.setOnClickListener(new AttentionClickListener2(this, dongTai,
                    position));

            // A tag appears only when it has a name; a name with an empty tag id is still shown.
            if (!TextUtils.isEmpty(dongTai.getTagName())) {
                // tag "4" is never shown
                if (TextUtils.isEmpty(dongTai.getTagId()) || !"4".equals(dongTai.getTagId())) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(dongTai.getTagName());
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }

            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dongTai.getContent())) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(dongTai.getContent());
            }
            // The delete button is offered only on the current user's own posts, compared by
            // numeric uid.
            if (AppPrefs.getUserId() == dongTai.getUid()) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, dongTai, position));

            // A new PicGridAdapter is built on each bind, so a recycled grid never keeps the
            // previous post's pictures.
            if (dongTai.getPics() != null && dongTai.getPics().size() > 0) {
                holder.gridView.setVisibility(View.VISIBLE);
                PicGridAdapter picAdapter = new PicGridAdapter(activity, dongTai.getPics(), activity);
                holder.gridView.setAdapter(picAdapter);
            } else {
                holder.gridView.setVisibility(View.GONE);
            }

            // getSupporters() must be non-null here. bottomView is hidden when there are
            // supporters, but the reply block below makes it visible again if replies exist. With
            // no supporters it stays visible.
            if (dongTai.getSupporters().getSupporterList() != null
                    && dongTai.getSupporters().getSupporterList().size() > 0) {
                holder.bottomView.setVisibility(View.GONE);
                if (dongTai.getSupporters().isSupportFlag()) {
                    holder.zanView.setImageResource(R.drawable.shixin);
                } else {
                    holder.zanView.setImageResource(R.drawable.xin);
                }
                holder.zanLayout.setVisibility(View.VISIBLE);
                // Old avatars are removed first so a recycled row does not keep adding more.
                holder.avatarLayout.removeAllViews();
                // The label uses the stored supporter count, not the list size. For example, a
                // count of 12 with 7 list entries shows 12 in the text and five avatars.
                holder.zanCountView.setText(dongTai.getSupporters().getSupportersCount() + "人点过赞");
                int count = dongTai.getSupporters().getSupporterList().size();
                // show at most five supporter avatars
                for (int i = 0; i < (count < 5 ? count : 5); i++) {
                    CirclerLayout circlerLayout = new CirclerLayout(activity, (UserBean) dongTai.getSupporters()
                            .getSupporterList().get(i));
                    holder.avatarLayout.addView(circlerLayout);
                }
                holder.zanCountView.setOnClickListener(new ZanListOpenListener(this, dongTai));
            } else {
                holder.bottomView.setVisibility(View.VISIBLE);
                holder.zanView.setImageResource(R.drawable.xin);
                holder.zanLayout.setVisibility(View.GONE);
            }

            // getReplies() must be non-null. ReplyAdapter receives this row's position and post id
            // along with the Handler, so replies can be linked back to this post.
            if (dongTai.getReplies().getReplyList() != null
                    && dongTai.getReplies().getReplyList().size() > 0) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.bottomView.setVisibility(View.VISIBLE);
                ReplyAdapter replyAdapter = new ReplyAdapter(activity, dongTai.getReplies()
                        .getReplyList(), handler, position, dongTai.getId());
                holder.replyListView.setAdapter(replyAdapter);
                holder.moreLayout.setVisibility(View.VISIBLE);
                // The label counts the replies in the loaded list; for example, 3 entries give
                // "3条全部评论".
                holder.moreView.setText(dongTai.getReplies().getReplyList().size() + "条全部评论");
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.GONE);
            }
            // These three listeners are set on every bound row, whatever its supporter or reply
            // state.
            holder.zanView.setOnClickListener(new DongTaiSupportClickListener(this, dongTai,
                    position));
            holder.pingView.setOnClickListener(new DongTaiMoreClickListener(this, dongTai, position));
            holder.forwardView.setOnClickListener(new DongTaiShareClickListener(this, dongTai));
        }
        return convertView;
    }

    /**
     * Copies the items into a list owned by the adapter. Later changes to the caller's list are
     * not seen here, and the mutators edit only this copy. The argument must be non-null, because
     * addAll rejects null.
     */
    public void setDongTais(List<DongTai> dongTais) {
        if (this.dongTais == null) {
            this.dongTais = new ArrayList<DongTai>();
        }
        this.dongTais.clear();
        this.dongTais.addAll(dongTais);
        notifyDataSetChanged();
    }

    /**
     * Sets the follow flag so the next bind hides this row's follow button. The position must
     * still index the same post.
     */
    public void markFollowed(int position) {
        dongTais.get(position).setHasFollow(1);
        notifyDataSetChanged();
    }

    /**
     * When offline, message 10075 carries the connectivity failure text; otherwise
     * SetFollowRequest receives the Handler, the followed uid and the row position.
     */
    void followUser(int followId, int postion) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075,
                    activity.getString(R.string.str_connectivity_failed));
        } else {
            new SetFollowRequest(handler, 1, followId, postion).request();
        }
    }

    /**
     * Only sends the request, with like giving the direction. The local list is changed separately
     * by toggleSupport.
     */
    void supportDongTai(String id, int position, boolean like) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075,
                    activity.getString(R.string.str_connectivity_failed));
        } else {
            new ZanDongTaiTask(activity, true, handler, id, position, like).execute();
        }
    }

    /**
     * Only sends the comment. addReply is the local step that puts the new reply into the list.
     */
    void replyDongTai(String dongTaiID, String info, int position) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075,
                    activity.getString(R.string.str_connectivity_failed));
        } else {
            new CommentDynamicTask(activity, true, handler, dongTaiID, info, position).execute();
        }
    }

    /**
     * Goes through startActivity so the login screen gets the push-from-bottom transition.
     */
    final void gotoLogin() {
        startActivity(LoginActivity.class);
    }

    /**
     * A null class is ignored. overridePendingTransition is called right after startActivity so it
     * applies to this launch.
     */
    public void startActivity(Class<?> intentClass) {
        if (intentClass != null) {
            Intent intent = new Intent();
            intent.setClass(activity, intentClass);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }

    /**
     * Flips the current user's support on the post at this position. Unsupporting clears the flag,
     * removes list entries whose uid matches the user and lowers the count by one. Supporting sets
     * the flag, inserts a UserBean built from AppPrefs at index 0 so the user appears first among
     * the shown avatars, and raises the count by one. Example: a count of 4 that is not yet
     * supported becomes flagged with a count of 5.
     */
    public void toggleSupport(int position) {
        if (dongTais.get(position).getSupporters().isSupportFlag()) {
            dongTais.get(position).getSupporters().setSupportFlag(false);
            for (int j = 0; j < dongTais.get(position).getSupporters().getSupporterList().size(); j++) {
                if (((UserBean) dongTais.get(position).getSupporters().getSupporterList().get(j)).getUid() == AppPrefs
                        .getUserId()) {
                    dongTais.get(position).getSupporters().getSupporterList().remove(j);
                }
            }
            int count = dongTais.get(position).getSupporters().getSupportersCount() - 1;
            dongTais.get(position).getSupporters().setSupportersCount(count);
        } else {
            dongTais.get(position).getSupporters().setSupportFlag(true);
            UserBean userBean = new UserBean();
            userBean.setHeadPath(AppPrefs.getAvatarUrl());
            userBean.setUid(AppPrefs.getUserId());
            userBean.setNickName(AppPrefs.getNickName());
            // If building the relative time throws, the time stays unset and the rest of the
            // support change still applies.
            try {
                userBean.setTime(DateUtil.getTimeAgo(DateUtil.getCurrentDateTime()));
            } catch (Exception e) {

            }
            dongTais.get(position).getSupporters().getSupporterList().add(0, userBean);
            int count = dongTais.get(position).getSupporters().getSupportersCount() + 1;
            dongTais.get(position).getSupporters().setSupportersCount(count);
        }
        notifyDataSetChanged();
    }

    /**
     * entity.getPosition selects the post. The reply goes to the top of that post's list, with the
     * current hour and minute as its time and the user's name, uid, avatar and super flag from
     * AppPrefs.
     */
    public void addReply(CommentEntity entity) {
        replyList reply = new replyList();
        reply.setId(entity.getId());
        reply.setContent(entity.getContent());
        reply.setPubTime(DateUtil.getCurrentHourMinute());
        reply.setSuperUser(AppPrefs.isSuper());
        reply.setNickName(AppPrefs.getNickName());
        reply.setUid(AppPrefs.getUserId());
        reply.setHeadPath(AppPrefs.getAvatarUrl());
        dongTais.get(entity.getPosition()).getReplies().getReplyList().add(0, reply);
        notifyDataSetChanged();
    }

    /**
     * The buttons are looked up after show(), so content set in the dialog's onCreate is already
     * in place. Cancel, a back press and a touch outside all leave the post untouched.
     */
    void confirmDelete(String itemId, int position) {
        ConfirmDialog dialog = new ConfirmDialog(activity,
                activity.getString(R.string.str_sure_delete), activity.getString(R.string.str_sure),
                activity.getString(R.string.str_cancel));
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.btnSure).setOnClickListener(
                new DialogConfirmDeleteListener(this, dialog, itemId, position));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(
                new DialogDismissClickListener(this, dialog));

    }

    /**
     * Removing a post shifts every later post up one index. Positions held by pending requests for
     * those posts then point one row too far.
     */
    public void removeDongTai(int postion) {
        dongTais.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * main indexes the post and second indexes the reply within it; for example, main 2 and second
     * 0 drop the first reply of the third post.
     */
    public void removeReply(DeleteReplyEntity entity) {
        int main = entity.getMain();
        int second = entity.getSecond();
        dongTais.get(main).getReplies().getReplyList().remove(second);
        notifyDataSetChanged();
    }

    /**
     * Cache of row views, stored as the row's tag by getView.
     */
    private static class ViewHolder {
        RelativeLayout topLayout;
        CircleImageView avatarView;
        TextView nameView, timeView;
        ImageView superView;
        TextView contentView, deleteView;
        ImageView zanView, pingView, forwardView;
        MyGridView gridView;
        RelativeLayout zanLayout;
        LinearLayout avatarLayout;
        TextView zanCountView;
        RelativeLayout replyLayout;
        MyListView replyListView;
        LinearLayout moreLayout;
        TextView moreView;
        View bottomView;
        TextView tagView;
        TextView attentionView;
        RelativeLayout avatarContainer;
    }

}
