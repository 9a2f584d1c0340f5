/*
 * Shows four swipeable video pages, each a NewSurfaceView bound to its own raw video resource,
 * with a timed music session and a looping background sound. onCreate builds the views, then
 * initData loads four sounds into a SoundPool keyed 1 to 4, fills the ViewPager, starts page 0 and
 * runs FinishTaskTask with the task id from the launching intent. The switch button either starts
 * the MediaPlayer from scratch or resumes it at pausedPosition, and CountDownView counts down the
 * track length until onCountdownFinished reveals the end layout. The flags playing and
 * playerVisible, along with mediaPlayer and pausedPosition, are shared by the click, pause,
 * back-key and finish paths, and doFinish releases the image loader, SoundPool and player before
 * closing.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DeepEntity;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.task.FinishTaskTask;
import com.lanmemex.android.health.ui.view.BellDialog;
import com.lanmemex.android.health.ui.view.CountDownView;
import com.lanmemex.android.health.ui.view.MusicDialog;
import com.lanmemex.android.health.ui.view.NewSurfaceView;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoActivity extends BaseActivity implements View.OnClickListener, CountDownView.CountDownListener {
	private RelativeLayout backLayout;
	private ViewPager viewPager;

	private ImageView switchButton, heartButton, musicButton;

	RelativeLayout musicLayout;

	private ImageView stopButton, pauseButton;

	private RelativeLayout bottomLayout;

	private CountDownView countDownView;

	private TextView musicNameView;
	private RelativeLayout endLayout;

	private static int initialCountdown = 1;

	private SoundPool soundPool;
	/**
	 * Maps keys 1 to 4 to the ids returned by SoundPool.load in initData; playSound looks up
	 * currentSoundKey here, so the key has to be one of those four.
	 */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * Starts at 1, the first sound loaded in initData.
	 */
	int currentSoundKey = 1;

	private TaskResponse taskResponse;

	private ArrayList<DeepEntity> entities = new ArrayList<DeepEntity>();
	boolean soundEnabled = true;
	MediaPlayer mediaPlayer;
	/**
	 * True once startPlayback runs and false after pausePlayback; onKeyDown uses it to decide
	 * whether back asks for confirmation.
	 */
	boolean playing = false;
	/**
	 * While true, the next switch press starts playback from the beginning; pausePlayback clears
	 * it so the next press resumes instead.
	 */
	boolean playerVisible = true;
	int countdown = 5;
	private int durationSeconds;

	/**
	 * Playback position in milliseconds, saved by pausePlayback and used for seekTo when resuming.
	 */
	private int pausedPosition;

	Handler handler = new Handler();
	/**
	 * Posted by the switch button and removed by the pause button, so a pause leaves the controls
	 * on screen.
	 */
	Runnable hideControlsRunnable = new VideoHideControlsTask(this);

	private Uri musicUri;
	private Uri resourceUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStatusBarResource(R.color.transparent);
		setContentView(R.layout.activity_video);
		initStatusBarView();
		initViews();
		initData();
	}

	protected void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		switchButton = (ImageView) findViewById(R.id.iv_switch);
		heartButton = (ImageView) findViewById(R.id.iv_heart);
		musicButton = (ImageView) findViewById(R.id.iv_music);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);

		switchButton.setOnClickListener(this);
		heartButton.setOnClickListener(this);
		musicButton.setOnClickListener(this);

		musicLayout = (RelativeLayout) findViewById(R.id.rl_music);

		stopButton = (ImageView) findViewById(R.id.iv_stop);
		pauseButton = (ImageView) findViewById(R.id.iv_pause);
		countDownView = (CountDownView) findViewById(R.id.countDownView);

		stopButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		countDownView.setAddCountDownListener(this);

		endLayout = (RelativeLayout) findViewById(R.id.rl_end);
		findViewById(R.id.iv_close).setOnClickListener(this);
		musicLayout.setOnClickListener(this);
		musicNameView = (TextView) findViewById(R.id.tv_music_name);
	}

	private void initData() {
		// The intent must carry this extra, because initData later reads its id for
		// FinishTaskTask.
		taskResponse = (TaskResponse) getIntent().getSerializableExtra("entity");

		// With maxStreams of 1, starting a new sound takes over the single stream from any sound
		// already playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.yuyuemp3, 1));
		soundIds.put(2, soundPool.load(this, R.raw.yushengmp3, 1));
		soundIds.put(3, soundPool.load(this, R.raw.huomp3, 1));
		soundIds.put(4, soundPool.load(this, R.raw.ganenmp3, 1));

		soundPool.setOnLoadCompleteListener(new VideoSoundLoadListener(this));

		// There are only four pages, so a limit of 4 keeps every page and its surface attached
		// while the user swipes.
		viewPager.setOffscreenPageLimit(4);


		NewSurfaceView surfaceView1 = null;
		NewSurfaceView surfaceView2 = null;
		NewSurfaceView surfaceView3 = null;
		NewSurfaceView surfaceView4 = null;
		DeepEntity deepEntity1 = new DeepEntity();
		deepEntity1.setVideoUrl(R.raw.yuyue);
		surfaceView1 = new NewSurfaceView(VideoActivity.this, deepEntity1, bottomLayout);
		DeepEntity deepEntity2 = new DeepEntity();
		deepEntity2.setVideoUrl(R.raw.yusheng);
		surfaceView2 = new NewSurfaceView(VideoActivity.this, deepEntity2, bottomLayout);
		DeepEntity deepEntity3 = new DeepEntity();
		deepEntity3.setVideoUrl(R.raw.huo);
		surfaceView3 = new NewSurfaceView(VideoActivity.this, deepEntity3, bottomLayout);
		DeepEntity deepEntity4 = new DeepEntity();
		deepEntity4.setVideoUrl(R.raw.ganen);
		surfaceView4 = new NewSurfaceView(VideoActivity.this, deepEntity4, bottomLayout);

		NewSurfaceView[] surfaceViews = new NewSurfaceView[4];
		surfaceViews[0] = surfaceView1;
		surfaceViews[1] = surfaceView2;
		surfaceViews[2] = surfaceView3;
		surfaceViews[3] = surfaceView4;

		// Added in the same order as surfaceViews, so index i refers to the same page in both.
		entities.add(deepEntity1);
		entities.add(deepEntity2);
		entities.add(deepEntity3);
		entities.add(deepEntity4);

		viewPager.setAdapter(new SurfacePagerAdapter(surfaceViews));
		viewPager.addOnPageChangeListener(new VideoPageChangeListener(this, surfaceViews));

		viewPager.setCurrentItem(0);
		// Page 0 is already the current item, so its video mode is started here directly instead
		// of through a page change.
		surfaceViews[0].switchVideoMode();

		// The task receives the activity's handler; handleMessage below has no cases, so any reply
		// goes only to the base class.
		new FinishTaskTask(handler, taskResponse.getId()).execute();
	}

	/**
	 * Maps a page index from 0 to 3 to the label for that track; any other index leaves the text
	 * unchanged.
	 */
	final void setMusicName(int position) {
		switch (position) {
			case 0:
				musicNameView.setText("愉悦满足");
				break;
			case 1:
				musicNameView.setText("减压雨声");
				break;
			case 2:
				musicNameView.setText("帮助睡眠");
				break;
			case 3:
				musicNameView.setText("感恩");
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.rlBack:
				doFinish();
				break;
			case R.id.iv_stop:
				showExitDialog();
				break;
			case R.id.iv_music:
				showMusicSettingDialog();
				bottomLayout.setVisibility(View.GONE);
				break;
			case R.id.iv_switch:

				// On the first press, or when playback has not been paused, this starts fresh;
				// after a pause the else branch seeks back to pausedPosition and restarts the
				// countdown tick.
				if (playerVisible) {
					bottomLayout.setVisibility(View.GONE);
					musicLayout.setVisibility(View.VISIBLE);
					startPlayback();
				}
				else {
					bottomLayout.setVisibility(View.GONE);
					musicLayout.setVisibility(View.VISIBLE);
					playerVisible = true;
					if (mediaPlayer != null) {
						if (!mediaPlayer.isPlaying()) {
							mediaPlayer.seekTo(pausedPosition);
							mediaPlayer.start();
							countDownView.scheduleTick();
						}
					}
					countDownView.setPause(false);
					// musicLayout was made visible just above, so this branch always resets
					// countdown to 5.
					if (musicLayout.getVisibility() == View.VISIBLE) {
						countdown = 5;
					}
				}

				// A delay of 0 still defers the hide until the handler's next pass, after this
				// click has finished.
				handler.postDelayed(hideControlsRunnable, 0);

				break;
			case R.id.iv_heart:
				startActivity(new Intent(this, RestActivity.class));
				bottomLayout.setVisibility(View.GONE);
				break;
			case R.id.iv_close:
				doFinish();
				break;
			case R.id.iv_pause:
				pausePlayback();
				bottomLayout.setVisibility(View.GONE);
				// Drops any pending hide so the controls that pausePlayback just made visible stay
				// visible.
				if (handler != null) {
					handler.removeCallbacks(hideControlsRunnable);
				}
				break;
			default:
				break;

		}
	}

	private void startPlayback() {
		try{
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}

			playing = true;

			// reset puts a reused player back in the idle state so that setDataSource can be
			// called again.
			mediaPlayer.reset();

			musicUri = Uri.parse("android.resource://" + getPackageName() + "/2131165198");

			mediaPlayer.setDataSource(this, musicUri);
			mediaPlayer.prepare();

			// Milliseconds are truncated to whole seconds, so for example 185400 ms gives 185
			// seconds as the countdown length.
			durationSeconds = mediaPlayer.getDuration() / 1000;

			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));


			countDownView.setCountdownTime(durationSeconds);
			countDownView.startCountdown();
		} catch (Exception e){

		}
	}

	private void pausePlayback() {
		playing = false;
		musicLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		playerVisible = false;
		countDownView.pauseCountdown();
		if (mediaPlayer != null) {
			// The position is read before pausing so the resume branch in onClick can seek back to
			// it.
			pausedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
		}
	}

	@Override
	public void onCountdownFinished() {
		endLayout.setVisibility(View.VISIBLE);
		countDownView.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
	}

	private void releasePlayer()
	{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	@Override
	public void doFinish() {
		// The base class's doFinish runs first, and then this activity's own resources are
		// released before finish.
		super.doFinish();
		ImageLoaderUtil.releaseImageLoader();
		soundPool.release();
		releasePlayer();

		finish();
	}

	private void showExitDialog() {
		BellDialog dialog = new BellDialog(this);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		TextView tvTips = (TextView)dialog.findViewById(R.id.tv_tip);
		tvTips.setText("冥想还没结束，确定退出吗？");

		dialog.findViewById(R.id.tv_sure).setOnClickListener(new VideoExitConfirmClick(this, dialog));

		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new VideoDialogDismissClick(this, dialog));
	}

	public void playSound(){
		try{
			if(!soundEnabled)
				return;
			Log.e("play", "" + currentSoundKey);
			// Plays at full left and right volume with priority 0, loop -1 (repeat until stopped)
			// and normal rate 1, so it continues until pauseSound or the pool is released.
			soundPool.play(soundIds.get(currentSoundKey),1,1,0,-1,1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void pauseSound(){
		Log.e("ddddddd", "d");
		// autoPause pauses every active stream in the pool, not just the one that playSound
		// started.
		soundPool.autoPause();
	}

	private void showMusicSettingDialog() {
		MusicDialog dialog = new MusicDialog(this);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new VideoOptionDialogDismissClick(this, dialog));
		SwitchButton mSwitchButton = (SwitchButton)dialog.findViewById(R.id.sw_music);
		// The switch starts out in the state given by soundEnabled, and VideoSwitchClickListener
		// receives that switch.
		if (soundEnabled){
			mSwitchButton.setChecked(true);
		}else {
			mSwitchButton.setChecked(false);
		}
		mSwitchButton.setOnClickListener(new VideoSwitchClickListener(this, mSwitchButton));

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While playing, back opens the confirmation dialog and returns false without finishing;
		// otherwise the activity's resources are released before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (playing){
				showExitDialog();
				return false;
			}else {
				doFinish();
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Serves the fixed array of surface views; each view is also its own key object, so
	 * isViewFromObject compares by identity.
	 */
	private class SurfacePagerAdapter extends PagerAdapter {
		NewSurfaceView[] surfaceViews;

		public SurfacePagerAdapter(NewSurfaceView[] sviews) {
			surfaceViews = sviews;
		}

		@Override
		public int getCount() {
			return surfaceViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(surfaceViews[position], 0);
			// The view is added at child index 0 and returned as the key that destroyItem later
			// removes.
			return surfaceViews[position];
		}
	}
}
