/*
 * Backs a list of Live entries, each shown with an avatar, name, finish date and optional view
 * count, and wires every row to LiveItemClickListener2. The list starts absent, so getCount
 * reports 0 and getLive returns null until setLives or appendLives creates it. Both of those
 * methods then refresh the view through notifyDataSetChanged. Rows reuse inflated views through a
 * LiveViewHolder stored as the view tag. The activity field is package-visible because the click
 * listener launches screens from it.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Live;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveReplayAdapter extends BaseAdapter
{
    Activity activity;
    private Handler handler;
    private ArrayList<Live> lives;
    /**
     * getView reads this flag on every bind. setShowRedCount does not notify, so a change only
     * shows on the next redraw.
     */
    private boolean showRedCount;

    @Override
    public Object getItem(int position)
    {
        return getLive(position);
    }

    public LiveReplayAdapter(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getCount()
    {
        return lives == null ? 0 : lives.size();
    }

    public Live getLive(int postion)
    {
        return lives == null ? null : lives.get(postion);
    }

    @Override
    public long getItemId(int apos)
    {
        // Positions double as ids, so an id follows the slot, not the entry, across setLives
        // calls.
        return apos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Live live = lives.get(position);
        if (live == null)
        {
            return null;
        }
        LiveViewHolder holder = null;
        // A view is inflated only when none is offered for reuse. A recycled view already carries
        // its holder as its tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_live_replay_list, null);
            holder = new LiveViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_live);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
            holder.title = (TextView) convertView.findViewById(R.id.tv_tittle);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.redCount = (TextView) convertView.findViewById(R.id.tv_redcount);
            convertView.setTag(holder);
        }
        else
        {
            holder = (LiveViewHolder) convertView.getTag();
        }

        // The remote avatar loads only when the application instance exists and the entry has an
        // image URL. Otherwise the bundled default avatar is set, which also replaces any image
        // left from a recycled row.
        if (RKApplication.app != null && !TextUtils.isEmpty(live.getUserImage()))
        {
            ImageLoaderUtil.displayImage(live.getUserImage(), holder.avatar,
                    RKApplication.app.getImageOptions(),
                    RKApplication.app.getImageLoadingListener());
        }
        else
        {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }
        if (!TextUtils.isEmpty(live.getName()))
        {
            holder.title.setText(live.getName());
        }
        if (!TextUtils.isEmpty(live.getFinishDate()))
        {
            holder.time.setText(live.getFinishDate());
        }

        if (showRedCount)
        {
            holder.redCount.setVisibility(View.VISIBLE);
            // For example, 12 views shows as "12人回看过".
            holder.redCount.setText(live.getViews() + "人回看过");
        }
        else
        {
            holder.redCount.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a click always refers to the entry this
        // recycled row currently shows.
        holder.layout.setOnClickListener(new LiveItemClickListener2(this, live));
        return convertView;
    }


    public void setLives(List<Live> lives)
    {
        if (this.lives == null)
        {
            this.lives = new ArrayList<Live>();
        }
        // Clearing before addAll replaces the contents while keeping the same list instance.
        this.lives.clear();
        this.lives.addAll(lives);
        notifyDataSetChanged();
    }


    public void appendLives(List<Live> lives)
    {
        if (this.lives == null)
        {
            this.lives = new ArrayList<Live>();
        }
        // Unlike setLives, this keeps existing entries and adds new ones at the end. For example,
        // 20 entries plus a page of 10 gives a getCount of 30.
        this.lives.addAll(lives);
        notifyDataSetChanged();
    }

    public void setShowRedCount(boolean showRedCount)
    {
        this.showRedCount = showRedCount;
    }


    /**
     * Holds the five row views that are found once per inflated layout, so rebinding a row skips
     * findViewById.
     */
    private static class LiveViewHolder
    {
        RelativeLayout layout;
        CircleImageView avatar;
        TextView title;
        TextView time;
        TextView redCount;
    }


}
