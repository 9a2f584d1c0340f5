/*
 * Shows a ranking list of PhbEntity entries, one row per entity with avatar, rank badge, name and
 * either a step count or a finished-days count. The adapter owns a copy of the entity list, filled
 * through setEntities, and recycles rows through a RankHolder kept as the view tag. The choice
 * between step count and finished days is fixed by showStepCount at construction and applies to
 * every row. Each bound row gets a RankItemClickListener for its entity, which reads the adapter's
 * activity field.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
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
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseAdapter {

    /**
     * Package-visible because RankItemClickListener starts activities and transitions through it.
     */
    Activity activity;
    private List<PhbEntity> entities;
    /**
     * true shows step counts and false shows finished days, for all rows alike.
     */
    private boolean showStepCount;

	public RankAdapter(Activity activity, List<PhbEntity> entities,
			boolean showStepCount) {
		this.activity = activity;
		this.showStepCount = showStepCount;
		setEntities(entities);
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntityAt(position);
	}

	public PhbEntity getEntityAt(int position) {
		return entities == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PhbEntity entity = getEntityAt(position);
		if (entity == null) {
			return null;
		}
		RankHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.phb_item, null);
			holder = new RankHolder();
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.ivAvatar);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.tvNumber);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.finishDaysText = (TextView) convertView
					.findViewById(R.id.tvFinishDays);
			holder.stepCountText = (TextView) convertView
					.findViewById(R.id.tvStepCount);
			holder.finishDaysLayout = (LinearLayout) convertView
					.findViewById(R.id.llGjDes);
			holder.stepCountLayout = (LinearLayout) convertView
					.findViewById(R.id.llJbDes);
            holder.avatarLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_avatar);
            holder.superIcon = (ImageView)  convertView
                    .findViewById(R.id.iv_super);
			convertView.setTag(holder);
		} else {
			holder = (RankHolder) convertView.getTag();
		}

		// Without a head path or application instance the default avatar is set, so a recycled row
		// does not keep another user's image.
		if (RKApplication.app != null && !TextUtils.isEmpty(entity.getHeadPath()))
			ImageLoaderUtil.displayImage(entity.getHeadPath(), holder.avatar,
					RKApplication.app.getImageOptions());
		else
			holder.avatar.setImageResource(R.drawable.default_avatar);

		// Ranks 1 to 3 use the phb_one, phb_two and phb_three backgrounds with empty text; any
		// other rank, say 7, shows the text "7" on null_bg. Each branch sets both text and
		// background, so a recycled row loses the previous rank's look.
		if (entity.getNoId() == 1) {
			holder.rankText.setBackgroundResource(R.drawable.phb_one);
			holder.rankText.setText("");
		} else if (entity.getNoId() == 2) {
			holder.rankText.setBackgroundResource(R.drawable.phb_two);
			holder.rankText.setText("");
		} else if (entity.getNoId() == 3) {
			holder.rankText.setBackgroundResource(R.drawable.phb_three);
			holder.rankText.setText("");
		} else {
			holder.rankText.setBackgroundResource(R.drawable.null_bg);
			holder.rankText.setText(String.valueOf(entity.getNoId()));
		}

        // The super-user ring takes precedence over the topic-user ring; the super icon is hidden
        // in every case.
        if (entity.isSuperUser()) {
            holder.superIcon.setVisibility(View.GONE);
            holder.avatarLayout.setBackgroundResource(R.drawable.super_small);
        } else if(entity.isTopicUser()){
            holder.superIcon.setVisibility(View.GONE);
            holder.avatarLayout.setBackgroundResource(R.drawable.offical_circle);
        }else {
            holder.superIcon.setVisibility(View.GONE);
            holder.avatarLayout.setBackgroundResource(R.color.transparent);
        }

		holder.nameText.setText(entity.getuName());

		// Exactly one of the two count layouts is made visible, and only its text is filled.
		if (showStepCount) {
			holder.stepCountText.setText(String.valueOf(entity.getStepCount()));
			holder.finishDaysLayout.setVisibility(View.GONE);
			holder.stepCountLayout.setVisibility(View.VISIBLE);
		} else {
			holder.finishDaysText
					.setText(String.valueOf(entity.getFinishDays()));
			holder.stepCountLayout.setVisibility(View.GONE);
			holder.finishDaysLayout.setVisibility(View.VISIBLE);
		}
        // A new listener per bind ties a recycled row to the entity it now shows.
        convertView.setOnClickListener(new RankItemClickListener(this, entity));
		return convertView;
	}

    /**
     * Copies the given list's elements into the owned list and redraws; list must not be null, and
     * later changes to the caller's list are not seen here.
     */
    public void setEntities(List<PhbEntity> list){
        if(entities == null) {
            entities = new ArrayList<PhbEntity>();
        }
        entities.clear();
        entities.addAll(list);
        notifyDataSetChanged();
    }

	private static class RankHolder {
		private CircleImageView avatar;
		private TextView rankText;
		private TextView nameText;
		private TextView finishDaysText;
		private TextView stepCountText;
		private LinearLayout finishDaysLayout;
		private LinearLayout stepCountLayout;
        private RelativeLayout avatarLayout;
        private ImageView superIcon;
	}
}
