/*
 * Shows the replies under a topic as short text rows, each a bold nickname followed by the reply
 * text, with a cap on how many rows appear. Each row's text reacts to a tap and the row itself to
 * a long press, both through listeners that receive this adapter and the reply. confirmDelete
 * opens a bottom dialog whose confirm and cancel buttons go to their own listeners.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.ui.BottomDeleteDialog;

import java.util.List;

public class ReplyAdapter2 extends BaseListAdapter<replyList> {
    /**
     * Caps the number of shown rows; it is 5 unless setMaxVisibleCount changes it.
     */
    private int maxVisibleCount = 5;
    String topicId;
    Handler handler;
    int kind;

    public ReplyAdapter2(Context context, List<replyList> items, Handler handler, int kind,
                         String topicId) {
        super(context, items);
        this.handler = handler;
        this.kind = kind;
        this.topicId = topicId;
    }

    @Override
    public int getCount() {
        // The cap applies only when the list holds more than five items. With a cap of 5, eight
        // replies give 5 and four give 4; with a cap of 3, four replies still give 4.
        return items == null ? 0 : items.size() > 5 ? Math.min(maxVisibleCount, items.size()) : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_comment;
    }

    @Override
    public View bindView(int i, View convertView, ViewHolder holder) {
        final replyList entity = items.get(i);
        if (items == null) {
            return null;
        }
        View v = convertView;
        LinearLayout layout_item = (LinearLayout) holder.findView(R.id.ll_comment);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        // Both name and text are HTML-escaped before being wrapped in markup, so tags typed by
        // users show as plain text; if either one is empty, the row is left blank.
        if (!TextUtils.isEmpty(entity.getNickName()) && !TextUtils.isEmpty(entity.getContent())) {
            String content = "<font color='#444444'>" + "<b>" + TextUtils.htmlEncode(entity.getNickName()) + ":"
                    + "</b>" + "</font>" + TextUtils.htmlEncode(entity.getContent());
            tv_content.setText(Html.fromHtml(content));
        } else {
            tv_content.setText("");
        }
        tv_content.setOnClickListener(new ReplyUserClickListener(this, entity));
        // Unlike the tap listener, the long-press listener also receives the row's position.
        layout_item.setOnLongClickListener(new ReplyLongClickListener(this, entity, i));
        return v;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    /**
     * Builds a cancelable dialog titled as a delete confirmation. The confirm listener gets the
     * reply id, position and dialog, while the cancel listener gets only the dialog.
     */
    public void confirmDelete(final String replyId, final int position) {
        final BottomDeleteDialog dialog = new BottomDeleteDialog(context);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("确定删除吗?");
        dialog.findViewById(R.id.tv_sure).setOnClickListener(
                new DeleteReplyConfirmListener(this, replyId, position, dialog));

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(
                new DeleteReplyCancelListener(this, dialog));
    }

}
