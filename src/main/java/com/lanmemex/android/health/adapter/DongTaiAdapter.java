/*
 * Binds a list of feed items (DongTai) to list rows and routes each row action back through this
 * adapter. getView fills a recycled ViewHolder row with the avatar and badge, name, follow text,
 * time, body text, a delete control for the user's own posts, a picture pager with dot indicators,
 * the tag, supporter avatars and replies. It then attaches a new listener object to each control,
 * holding the adapter, the item and usually its position. requestAttention, requestPraise and
 * requestReply start tasks whose results arrive on the shared handler. The screen then calls
 * toggleSupport, addReply, removeItem, removeReply, markFollowed or updateItem, which change the
 * list and redraw it. Positions given to tasks index into the list, so a removal shifts the
 * positions held for later rows.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.CommentDynamicTask;
import com.lanmemex.android.health.task.SetFollowRequest;
import com.lanmemex.android.health.task.ZanDongTaiTask;
import com.lanmemex.android.health.ui.DongTaiImageView;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.NewViewPager;
import com.lanmemex.android.health.ui.view.CirclerLayout;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ExpandableTextSpan;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class DongTaiAdapter extends BaseAdapter {

    /**
     * This field is package-visible so the click listeners in this package can start activities
     * and build dialogs from it.
     */
    Activity activity;
    private List<DongTai> dongTaiList;
    /**
     * Receives task results, and also message code 10075 with the connectivity-failed text from
     * the request methods.
     */
    Handler handler;
    /**
     * While false, getView attaches no tag tap listener.
     */
    private boolean tagClickEnabled = true;

    @Override
    public Object getItem(int i) {
        // Uses the same lookup as getDongTai, so it returns null while no data has been set.
        return getDongTai(i);
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; the holder is stored as the
     * row view's tag.
     */
    static class ViewHolder {
        TextView attentionText;
        View bottomView;
        LinearLayout avatarLayout;
        RelativeLayout avatarContainer;
        CircleImageView avatar;
        TextView contentText;
        ImageView commentIcon;
        TextView deleteText;
        ImageView forwardIcon;
        NewViewPager picPager;
        TextView nameText;
        MyListView replyList;
        RelativeLayout replyLayout;
        ImageView likeIcon;
        LinearLayout moreLayout;
        TextView moreText;
        TextView timeText;
        TextView tagText;
        RelativeLayout topLayout;
        TextView likeText;
        ImageView superIcon;
        View viewIsShow;
        LinearLayout indicatorLayout;
        RelativeLayout zanLayout;

        private ViewHolder() {
        }
    }

    public DongTaiAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // Returns zero until setData runs, so getView is not called on an adapter without data.
        return dongTaiList == null ? 0 : dongTaiList.size();
    }

    public DongTai getDongTai(int i) {
        return dongTaiList == null ? null : dongTaiList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is also the id, so ids change after setData or a removal.
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A reused view still shows its previous item, so every part of the row is rebound below.
        final DongTai dongTai = dongTaiList.get(i);
        if (dongTai == null) {
            return null;
        }
        // A new row and holder are built only when there is no view to recycle.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_dongtai, null);
            viewHolder = new ViewHolder();
            viewHolder.topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.iv_userhead);
            viewHolder.superIcon = (ImageView) view.findViewById(R.id.iv_super);
            viewHolder.avatarContainer = (RelativeLayout) view.findViewById(R.id.rl_avatar);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.deleteText = (TextView) view.findViewById(R.id.tv_delete);
            viewHolder.picPager = (NewViewPager) view.findViewById(R.id.dtViewPager);
            viewHolder.indicatorLayout = (LinearLayout) view.findViewById(R.id.indicatorLayout);
            viewHolder.likeIcon = (ImageView) view.findViewById(R.id.iv_zan);
            viewHolder.commentIcon = (ImageView) view.findViewById(R.id.iv_ping);
            viewHolder.forwardIcon = (ImageView) view.findViewById(R.id.iv_zhuan);
            viewHolder.viewIsShow = view.findViewById(R.id.view_isshow);
            viewHolder.zanLayout = (RelativeLayout) view.findViewById(R.id.rl_zanlayout);
            viewHolder.avatarLayout = (LinearLayout) view.findViewById(R.id.ll_touxiang);
            viewHolder.likeText = (TextView) view.findViewById(R.id.tv_dianzan);
            viewHolder.replyLayout = (RelativeLayout) view.findViewById(R.id.rl_pllayout);
            viewHolder.replyList = (MyListView) view.findViewById(R.id.pl_list);
            viewHolder.moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
            viewHolder.moreText = (TextView) view.findViewById(R.id.tv_more);
            viewHolder.bottomView = view.findViewById(R.id.bottom_view);
            viewHolder.attentionText = (TextView) view.findViewById(R.id.tv_attention);
            viewHolder.tagText = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Listeners are recreated on each bind so they capture this row's item and not the one the
        // recycled view last showed.
        viewHolder.topLayout.setOnClickListener(new DongTaiDetailClickListener(this, dongTai));
        // Uses the bundled avatar when the application object or the head path is missing.
        if (RKApplication.app == null || TextUtils.isEmpty(dongTai.getHeadPath())) {
            viewHolder.avatar.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoaderUtil.displayImage(dongTai.getHeadPath(), viewHolder.avatar, RKApplication.app.getImageOptions());
        }
        // Super users and topic users get different ring backgrounds; the super icon is hidden in
        // every branch.
        if (dongTai.isSuperUser()) {
            viewHolder.superIcon.setVisibility(View.GONE);
            viewHolder.avatarContainer.setBackgroundResource(R.drawable.super_small);
        } else if (dongTai.isTopicUser()) {
            viewHolder.superIcon.setVisibility(View.GONE);
            viewHolder.avatarContainer.setBackgroundResource(R.drawable.offical_circle);
        } else {
            viewHolder.superIcon.setVisibility(View.GONE);
            viewHolder.avatarContainer.setBackgroundResource(R.color.transparent);
        }
        viewHolder.avatar.setOnClickListener(new UserCenterClickListener(this, dongTai));
        if (!TextUtils.isEmpty(dongTai.getNickName())) {
            viewHolder.nameText.setText(dongTai.getNickName());
        } else {
            viewHolder.nameText.setText("");
        }
        // The follow text shows only while getHasFollow is 0; markFollowed sets it to 1 to hide
        // it.
        if (dongTai.getHasFollow() == 0) {
            viewHolder.attentionText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.attentionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dongTai.getPubTime())) {
            viewHolder.timeText.setText(dongTai.getPubTime());
        }
        if (TextUtils.isEmpty(dongTai.getContent())) {
            viewHolder.contentText.setVisibility(View.GONE);
        } else {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            // Text longer than 100 characters gets a grey ExpandableTextSpan; for example, 150
            // characters get the span, while 100 are set directly.
            if (dongTai.getContent().length() > 100) {
                new ExpandableTextSpan(viewHolder.contentText, dongTai.getContent()).setColor(Color.parseColor("#A5A5A5")).apply();
            } else {
                viewHolder.contentText.setText(dongTai.getContent());
            }
        }
        // Delete shows only on the current user's own posts, and a uid of 0 never shows it, even
        // if the stored user id is 0.
        if (dongTai.getUid() == 0 || AppPrefs.getUserId() != dongTai.getUid()) {
            viewHolder.deleteText.setVisibility(View.GONE);
        } else {
            viewHolder.deleteText.setVisibility(View.VISIBLE);
        }
        viewHolder.deleteText.setOnClickListener(new CommentClickListener(this, dongTai, i));
        if (dongTai.getPics() == null || dongTai.getPics().size() <= 0) {
            viewHolder.indicatorLayout.setVisibility(View.GONE);
            viewHolder.picPager.setVisibility(View.GONE);
        } else {
            viewHolder.picPager.setVisibility(View.VISIBLE);
            viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
            // A missing status falls back to "720-1080", which bindPics reads as width 720 and
            // height 1080.
            if (!TextUtils.isEmpty(dongTai.getStatus())) {
                bindPics(dongTai.getPics(), viewHolder, dongTai.getStatus());
            } else {
                bindPics(dongTai.getPics(), viewHolder, "720-1080");
            }
        }
        if (!TextUtils.isEmpty(dongTai.getTagName())) {
            // A tag shows when it has a name and its id is not "4"; an empty id also shows.
            if (TextUtils.isEmpty(dongTai.getTagId()) || !"4".equals(dongTai.getTagId())) {
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(dongTai.getTagName());
            } else {
                viewHolder.tagText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tagText.setVisibility(View.GONE);
        }
        // The bottomView state set here is provisional; the replies block below sets it again and
        // decides its final state.
        if (dongTai.getSupporters() == null || dongTai.getSupporters().getSupporterList() == null || dongTai.getSupporters().getSupporterList().size() <= 0) {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.likeIcon.setImageResource(R.drawable.xin);
            viewHolder.zanLayout.setVisibility(View.GONE);
        } else {
            viewHolder.bottomView.setVisibility(View.GONE);
            // The heart is drawn filled only when the supporters' support flag is set.
            if (dongTai.getSupporters().isSupportFlag()) {
                viewHolder.likeIcon.setImageResource(R.drawable.shixin);
            } else {
                viewHolder.likeIcon.setImageResource(R.drawable.xin);
            }
            viewHolder.zanLayout.setVisibility(View.VISIBLE);
            viewHolder.viewIsShow.setVisibility(View.GONE);
            // Old supporter avatars are cleared first so a recycled row does not pile them on top
            // of its previous item's avatars.
            viewHolder.avatarLayout.removeAllViews();
            // The label uses the stored supporter count, which can be larger than the number of
            // avatars shown.
            viewHolder.likeText.setText(dongTai.getSupporters().getSupportersCount() + "人点过赞");
            int size = dongTai.getSupporters().getSupporterList().size();
            // show at most five supporter avatars
            int shownCount = size < 5 ? size : 5;
            // With 8 supporters, shownCount is 5, so entries 0 to 4 get avatars and the rest
            // appear only in the count.
            for (int j = 0; j < shownCount; j++) {
                UserBean userBean = dongTai.getSupporters().getSupporterList().get(j);
                CirclerLayout circlerLayout = new CirclerLayout(activity, userBean);
                viewHolder.avatarLayout.addView(circlerLayout);
            }
            viewHolder.likeText.setOnClickListener(new ZanListClickListener(this, dongTai));
        }
        // With no replies, the reply block and its "more" row are hidden, and bottomView ends
        // hidden whatever the supporters block chose.
        if (dongTai.getReplies() == null || dongTai.getReplies().getReplyList() == null || dongTai.getReplies().getReplyList().size() <= 0) {
            viewHolder.bottomView.setVisibility(View.GONE);
            viewHolder.moreLayout.setVisibility(View.GONE);
            viewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.viewIsShow.setVisibility(View.GONE);
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            // Each bind creates a new ReplyAdapter2 that carries the row position and item id
            // along with the replies.
            ReplyAdapter2 replyAdapter2 = new ReplyAdapter2(activity, dongTai.getReplies().getReplyList(), handler, i, dongTai.getId());
            viewHolder.replyList.setAdapter(replyAdapter2);
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
            // The count in this text is the number of replies currently in the item's list.
            viewHolder.moreText.setText("查看全部" + dongTai.getReplies().getReplyList().size() + "条评论");
            viewHolder.moreLayout.setOnClickListener(new DetailClickListener(this, dongTai));
        }
        viewHolder.attentionText.setOnClickListener(new PingClickListener(this, dongTai, i));
        if (tagClickEnabled) {
            viewHolder.tagText.setOnClickListener(new TagClickListener(this, dongTai));
        }
        viewHolder.likeIcon.setOnClickListener(new ZanClickListener(this, dongTai, i));
        viewHolder.commentIcon.setOnClickListener(new ReplyDialogClickListener(this, dongTai, i));
        viewHolder.forwardIcon.setOnClickListener(new ShareClickListener(this, dongTai));
        return view;
    }

    public boolean isTagClickEnabled() {
        return tagClickEnabled;
    }

    public void setTagClickEnabled(boolean enabled) {
        tagClickEnabled = enabled;
    }

    /**
     * Refills the adapter's own list, so later changes to the caller's list do not reach the
     * adapter, although the items themselves are shared.
     */
    public void setData(List<DongTai> list) {
        if (dongTaiList == null) {
            dongTaiList = new ArrayList<>();
        }
        dongTaiList.clear();
        dongTaiList.addAll(list);
        notifyDataSetChanged();
    }

    // sizeSpec has the form "width-height" and sets the pager's aspect ratio
    private void bindPics(List<PicsBean> list, ViewHolder viewHolder, String sizeSpec) {
        // Does nothing for a null or empty list; getView calls it only when there is at least one
        // picture.
        if (list != null && list.size() != 0) {
            viewHolder.indicatorLayout.removeAllViews();
            // Each dot is 7 dp converted to pixels, and each dot after the first gets a 10-pixel
            // left margin.
            float indicatorSize = (float) DensityUtil.dp2px(activity, 7.0f);
            ImageView[] indicators = new ImageView[list.size()];
            // A single picture hides the dots, overriding the VISIBLE that getView set.
            if (list.size() <= 1) {
                viewHolder.indicatorLayout.setVisibility(View.GONE);
            } else {
                viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < indicators.length; i++) {
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) indicatorSize, (int) indicatorSize, 1.0f);
                if (i != 0) {
                    layoutParams.leftMargin = 10;
                }
                imageView.setLayoutParams(layoutParams);
                indicators[i] = imageView;
                // The first dot starts selected to match setCurrentItem(0) below.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.indicator_select);
                } else {
                    indicators[i].setBackgroundResource(R.drawable.indicator_normal);
                }
                viewHolder.indicatorLayout.addView(imageView);
            }
            // All picture views are created up front; only the first gets true for the last
            // constructor argument.
            DongTaiImageView[] imageViews = new DongTaiImageView[list.size()];
            for (int j = 0; j < imageViews.length; j++) {
                if (j == 0) {
                    imageViews[j] = new DongTaiImageView(activity, list.get(j), sizeSpec, true);
                } else {
                    imageViews[j] = new DongTaiImageView(activity, list.get(j), sizeSpec, false);
                }
            }
            viewHolder.picPager.setOnTouchListener(new PhotoTouchListener(this, list, viewHolder));
            // The offscreen limit equals the picture count, so each page stays attached once it
            // has been created.
            viewHolder.picPager.setOffscreenPageLimit(list.size());
            viewHolder.picPager.setAdapter(new PicPagerAdapter(imageViews));
            viewHolder.picPager.setOnPageChangeListener(new PicPageChangeListener(indicators));
            viewHolder.picPager.setCurrentItem(0);
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Example: "720-1080" on a screen 1080 pixels wide gives a ratio of 1.5, which is over
            // 1.26, so the height is 1.26 × 1080, truncated to 1360; "1080-720" gives a ratio of
            // 0.667 and a height of 720. A spec without a dash, or with parts that are not
            // numbers, throws here.
            String[] split = sizeSpec.split("-");
            float picWidth = (float) Integer.parseInt(split[0]);
            float picHeight = (float) Integer.parseInt(split[1]);
            float screenWidth = (float) displayMetrics.widthPixels;
            float ratio = picHeight / picWidth;
            float scale = picWidth / screenWidth;
            ViewGroup.LayoutParams pagerParams = viewHolder.picPager.getLayoutParams();
            // The pager always spans the full screen width; only its height follows the picture
            // shape.
            pagerParams.width = (int) screenWidth;
            // The height is capped at 1.26 times the screen width, so tall pictures never make the
            // pager taller than that.
            if (ratio <= 1.26f) {
                pagerParams.height = (int) (ratio * screenWidth);
            } else {
                pagerParams.height = (int) (1.26f * screenWidth);
            }
            viewHolder.picPager.setLayoutParams(pagerParams);
        }
    }

    /**
     * Serves the prebuilt picture views; each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    private class PicPagerAdapter extends PagerAdapter {
        DongTaiImageView[] views;

        public PicPagerAdapter(DongTaiImageView[] imageViews) {
            views = imageViews;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(View view, int i) {
            ((ViewPager) view).addView(views[i], 0);
            // It returns the same view it added, so the page object and the page view are one
            // object.
            return views[i];
        }
    }

    /**
     * Only page selection has any effect: it moves the selected dot.
     */
    private class PicPageChangeListener implements ViewPager.OnPageChangeListener {
        ImageView[] imageViews;

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int offsetPixels) {
        }

        public PicPageChangeListener(ImageView[] indicators) {
            imageViews = indicators;
        }

        @Override
        public void onPageSelected(int i) {
            updateIndicator(i, imageViews);
        }
    }

    /**
     * Marks dot i as selected and every other dot as normal; for example, i = 2 of 4 selects the
     * third dot.
     */
    private void updateIndicator(int i, ImageView[] indicators) {
        for (int j = 0; j < indicators.length; j++) {
            if (j == i) {
                indicators[j].setBackgroundResource(R.drawable.indicator_select);
            } else {
                indicators[j].setBackgroundResource(R.drawable.indicator_normal);
            }
        }
    }

    /**
     * When offline, nothing is sent and the handler gets 10075 with the connectivity-failed text;
     * otherwise a ZanDongTaiTask runs with the item id, position and support flag.
     */
    void requestAttention(String dynamicId, int position, boolean support) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075, activity.getString(R.string.str_connectivity_failed));
        } else {
            new ZanDongTaiTask(activity, true, handler, dynamicId, position, support).execute();
        }
    }

    /**
     * Uses the same offline path; online, it sends a SetFollowRequest with 1, the user id and the
     * row position, which reports to the handler.
     */
    void requestPraise(int uid, int position) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075, activity.getString(R.string.str_connectivity_failed));
        } else {
            new SetFollowRequest(handler, 1, uid, position).request();
        }
    }

    /**
     * Uses the same offline path; online, it posts the reply text through CommentDynamicTask with
     * the row position.
     */
    void requestReply(String dynamicId, String content, int position) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 10075, activity.getString(R.string.str_connectivity_failed));
        } else {
            new CommentDynamicTask(activity, true, handler, dynamicId, content, position).execute();
        }
    }

    final void startLogin() {
        openActivity(LoginActivity.class);
    }

    /**
     * A null class is ignored; the new screen enters from the bottom, unlike the slide from the
     * right used by the doctor listeners.
     */
    public void openActivity(Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent();
            intent.setClass(activity, cls);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }

    /**
     * Flips the current user's support for item i locally: taking support back clears the flag,
     * removes the user's entries and decrements the count, while giving support prepends a bean
     * built from stored prefs and increments it, so a count of 3 becomes 2 or 4. The item must
     * have non-null supporters and a supporter list.
     */
    public void toggleSupport(int i) {
        if (dongTaiList.get(i).getSupporters().isSupportFlag()) {
            dongTaiList.get(i).getSupporters().setSupportFlag(false);
            for (int j = 0; j < dongTaiList.get(i).getSupporters().getSupporterList().size(); j++) {
                if (dongTaiList.get(i).getSupporters().getSupporterList().get(j).getUid() == AppPrefs.getUserId()) {
                    dongTaiList.get(i).getSupporters().getSupporterList().remove(j);
                }
            }
            dongTaiList.get(i).getSupporters().setSupportersCount(dongTaiList.get(i).getSupporters().getSupportersCount() - 1);
        } else {
            dongTaiList.get(i).getSupporters().setSupportFlag(true);
            UserBean userBean = new UserBean();
            userBean.setHeadPath(AppPrefs.getAvatarUrl());
            userBean.setUid(AppPrefs.getUserId());
            userBean.setNickName(AppPrefs.getNickName());
            // If formatting the time fails, the error is swallowed and the bean's time stays
            // unset.
            try {
                userBean.setTime(DateUtil.getTimeAgo(DateUtil.getCurrentDateTime()));
            } catch (Exception e) {
            }
            // Inserting at index 0 puts the current user first, so their avatar is among the five
            // shown.
            dongTaiList.get(i).getSupporters().getSupporterList().add(0, userBean);
            dongTaiList.get(i).getSupporters().setSupportersCount(dongTaiList.get(i).getSupporters().getSupportersCount() + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the reply from the comment's id and content plus the current user's stored profile,
     * stamped with the current hour and minute. It inserts the reply first in the reply list of
     * the item at the comment's position, so that item must already have a reply list.
     */
    public void addReply(CommentEntity commentEntity) {
        replyList reply = new replyList();
        reply.setId(commentEntity.getId());
        reply.setContent(commentEntity.getContent());
        reply.setPubTime(DateUtil.getCurrentHourMinute());
        reply.setNickName(AppPrefs.getNickName());
        reply.setSuperUser(AppPrefs.isSuper());
        reply.setUid(AppPrefs.getUserId());
        reply.setHeadPath(AppPrefs.getAvatarUrl());
        dongTaiList.get(commentEntity.getPosition()).getReplies().getReplyList().add(0, reply);
        notifyDataSetChanged();
    }

    void showDeleteDialog(String dynamicId, int position) {
        // The buttons are looked up after show(): Sure passes the id and position to
        // ConfirmDeleteListener, and Cancel dismisses the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, activity.getString(R.string.str_sure_delete), activity.getString(R.string.str_sure), activity.getString(R.string.str_cancel));
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.findViewById(R.id.btnSure).setOnClickListener(new ConfirmDeleteListener(this, confirmDialog, dynamicId, position));
        confirmDialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(this, confirmDialog));
    }

    /**
     * Each later item moves down one position.
     */
    public void removeItem(int i) {
        dongTaiList.remove(i);
        notifyDataSetChanged();
    }

    /**
     * main is the item's position, and second is the reply's index within that item's reply list.
     */
    public void removeReply(DeleteReplyEntity deleteReplyEntity) {
        int main = deleteReplyEntity.getMain();
        int second = deleteReplyEntity.getSecond();
        dongTaiList.get(main).getReplies().getReplyList().remove(second);
        notifyDataSetChanged();
    }

    /**
     * Setting 1 hides the follow text on the next bind.
     */
    public void markFollowed(int i) {
        dongTaiList.get(i).setHasFollow(1);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first item whose id equals the given one; with no match, the list is unchanged
     * but still refreshed, and a null item or list is ignored.
     */
    public void updateItem(DongTai dongTai) {
        if (dongTai == null || dongTaiList == null) {
            return;
        }
        for (int i = 0; i < dongTaiList.size(); i++) {
            if (dongTaiList.get(i).getId().equals(dongTai.getId())) {
                dongTaiList.set(i, dongTai);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
