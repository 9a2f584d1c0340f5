/*
 * A frame that hosts a TextureVideoPlayer for one DeepEntity's bundled video. The URI is built
 * once at construction. switchVideoMode sets the player mode and posts startRunnable 100 ms later,
 * and playVideo loads that URI and starts playback.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DeepEntity;

public class NewSurfaceView extends FrameLayout {
	private TextureVideoPlayer player;
	private Uri videoUri;

	/**
	 * Bound to the looper of the thread that builds this view.
	 */
	private Handler handler = new Handler();
	Runnable startRunnable = new ResetSurfaceRunnable(this);

	private Activity activity;

	private DeepEntity entity;

	RelativeLayout container;

	public NewSurfaceView(Context context) {
		super(context);
	}

	public NewSurfaceView(Activity activity, DeepEntity entity, RelativeLayout container) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.entity = entity;
		this.container = container;
		initPlayer();
	}

	private void initPlayer() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.layout_surface, NewSurfaceView.this, true);

		player = (TextureVideoPlayer) view.findViewById(R.id.surfaceView);

		videoUri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + entity.getVideoUrl());

		setOnClickListener(new ToggleVisibilityListener(NewSurfaceView.this));
	}

	public void switchVideoMode() {

		player.setVideoMode(1);
		handler.postDelayed(startRunnable, 100);

	}

	protected void playVideo(int position) {

		try {
			player.setUrl(videoUri);
			player.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
