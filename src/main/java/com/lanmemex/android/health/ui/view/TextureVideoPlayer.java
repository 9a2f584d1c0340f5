/*
 * Plays one Uri into a TextureView's surface with MediaPlayer and scales the picture with a
 * transform matrix. start needs the Surface created in onSurfaceTextureAvailable. If called
 * earlier it only sets startWhenReady, and the surface callback then runs it. Each start releases
 * the previous player, then prepares and plays a new one on the calling thread.
 * onSurfaceTextureDestroyed releases the player and drops the surface. The player's listener
 * classes each receive this view.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 用 TextureView 播放视频（循环、有声），可选铺满或完整显示
 */
public class TextureVideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Replaced on each start and set to null by release.
     */
    MediaPlayer mediaPlayer;
    /**
     * init when no player is active, and playing after a successful start.
     */
    PlayState state = PlayState.init;
    OnVideoListener videoListener;
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Video size used for scaling; while either value is 0, updateTextureViewSize does nothing.
     */
    int videoWidth;
    int videoHeight;
    private Uri uri;
    private Surface surface;
    /**
     * Remembers a start request made before the surface existed.
     */
    private boolean startWhenReady;

    public TextureVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setUrl(Uri uri) {
        this.uri = uri;
    }

    public void setOnVideoListener(OnVideoListener listener) {
        videoListener = listener;
    }

    /**
     * @param mode 1：铺满裁剪，其他：完整显示
     */
    public void setVideoMode(int mode) {
        // Applies at once if both sizes are known; otherwise onSurfaceTextureSizeChanged applies
        // the stored scaleType later.
        scaleType = mode == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
        updateTextureViewSize(scaleType);
    }

    public void start() {
        // No surface yet, so the start is deferred until onSurfaceTextureAvailable.
        if (surface == null) {
            startWhenReady = true;
            return;
        }
        // Drops any earlier player so that a second start does not leave the first one playing.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            // prepare is synchronous, so the caller's thread waits until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            state = PlayState.playing;
        } catch (IOException e) {
            // Only IOException is caught; the half-built player is released and state returns to
            // init. Other exceptions from the player reach the caller.
            e.printStackTrace();
            release();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = PlayState.init;
    }

    /**
     * 按视频尺寸和显示方式缩放画面
     */
    void updateTextureViewSize(ImageView.ScaleType scaleType) {
        // Any zero size leaves the transform unchanged and avoids a division by zero before the
        // video or the view has a size.
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = (float) getWidth() / videoWidth;
        float sy = (float) getHeight() / videoHeight;
        // CENTER_CROP takes the larger factor so the video covers the view and is cropped; any
        // other type takes the smaller factor so the whole video fits.
        float scale = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        // Example: view 1080x1080 and video 1920x1080 give sx 0.5625 and sy 1. Fit uses 0.5625, so
        // the matrix scales by (1, 0.5625) about the centre, a letterboxed 1080x607. Crop uses 1,
        // so it scales by (1.78, 1) and cuts off the sides.
        Matrix matrix = new Matrix();
        // TextureView 默认把画面拉伸到整个视图，先还原比例再缩放
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(),
                getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
        invalidate();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture as it becomes available; this is what the player draws
        // into.
        surface = new Surface(surfaceTexture);
        if (startWhenReady) {
            startWhenReady = false;
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTextureViewSize(scaleType);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released first because the surface it renders to is dropped next.
        release();
        surface = null;
        // Returning true tells TextureView that the SurfaceTexture may be released after this
        // call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public enum PlayState {
        init, playing
    }

    public interface OnVideoListener {
        void onVideoCompleted();

        void onVideoSizeChanged(int width, int height);
    }
}
