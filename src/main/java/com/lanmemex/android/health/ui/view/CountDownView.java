/*
 * Draws a circular countdown: a ring showing the remaining share of the time, with the remaining
 * time as mm:ss text centred inside it. startCountdown runs two clocks side by side. A
 * CountDownTimer rewrites countdownTime each second and notifies the listener at the end. A linear
 * ValueAnimator drives sweepProgress and redraws the view. pauseCountdown stops both clocks, and
 * setPause restarts the timer from the current countdownTime and resumes the animator; before
 * KitKat it restarts the animator from the saved startProgress. onLayout must run before onDraw,
 * because it builds arcRect.
 */
package com.lanmemex.android.health.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanmemex.android.health.R;

public class CountDownView extends View {

    /**
     * Remaining seconds. Both the text and the durations of the timer and the animator come from
     * this value, so it is read again at each start or restart.
     */
    int countdownTime;
	private Paint paint;
	private RectF arcRect;

	private int progressColor;
	private int width;
	private int height;
	private float strokeWidth;
	private int textSize;
	private int textColor;

    private ValueAnimator progressAnimator;
    private CountDownTimer countDownTimer;
    private boolean paused = false;
	CountDownListener countDownListener;
    long elapsedMillis = 0;
    float  sweepProgress ;
    float  startProgress;


    public interface CountDownListener{
		void onCountdownFinished();
	}

    public CountDownView(Context context) {
    	this(context,null);
	}

	public CountDownView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		//获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.CountDownView);
		// Attributes are read by position in the CountDownView styleable, so indexes 0 to 4 must
		// match the attribute order there.
		progressColor = mTypedArray.getColor(0,	context.getResources().getColor(R.color.colorAccent));
	    // Read as a plain float and used as pixels, both for the stroke and for the arc inset.
	    strokeWidth = mTypedArray.getFloat(2, 40.0f);

		textSize = mTypedArray.getDimensionPixelSize(1, spToPx(context, 20.0f));
		textColor = mTypedArray.getColor(3,context.getResources().getColor(R.color.colorAccent));
		// With the default of 745, formatTime shows "12:25".
		countdownTime = mTypedArray.getInteger(4, 745);
		mTypedArray.recycle();
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);

		setWillNotDraw(false);
	}	
	
	public void setCountdownTime(int countdownTime) {
		this.countdownTime = countdownTime;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
		// The rectangle is inset by half the stroke so the stroke, which is centred on the path,
		// stays inside the view. A 200x200 view with a 40 stroke gives a rect from 20 to 180.
		arcRect = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2, width- strokeWidth / 2, height - strokeWidth / 2);   //确定外切矩形范围
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
//开始画圆形
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// The arc starts at 12 o'clock and sweeps clockwise over the remaining part. At
		// sweepProgress 90, an arc of 270 degrees is drawn.
		canvas.drawArc(arcRect, -90, 360 - sweepProgress, false, paint); //绘制剩余进度的圆弧

		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		String showTime   = formatTime(countdownTime);
		textPaint.setTextSize(textSize);

		textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Computes the baseline that centres the text vertically, since top is negative and bottom
        // is positive. For a rect from 20 to 180 with top -30 and bottom 8, y = (200 - 8 + 30) / 2
        // = 111.
        int y = (int) ((arcRect.bottom + arcRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        canvas.drawText(showTime, arcRect.centerX(), y, textPaint);
	}


    private ValueAnimator createAnimator(long duration) {
        // Animates a percentage from 0 to 100, which the update listener converts to degrees.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

	/**
	 * 745 gives 12 and 25, so "12:25", and 65 gives "01:05". Values of 6000 or more produce three
	 * or more minute digits.
	 */
	private String formatTime(int time) {
		int minute = time / 60;
		int second = time % 60;
		String minuteStr = "" + minute;
		String secondStr = "" + second;
		if(minute < 10){
			minuteStr = "0" + minuteStr;
		}
		if(second < 10){
			secondStr = "0" + secondStr;
		}
		return minuteStr + ":" + secondStr;
	}

    /**
     * Schedules the next message 1 while seconds remain, and clears the queue once countdownTime
     * reaches zero.
     */
    final void onTick() {
        if (countdownTime > 0) {
            tickHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            tickHandler.removeCallbacksAndMessages(null);
        }
    }

    Handler tickHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 1:
				// Each message takes one second off and adds 1000 ms to elapsedMillis, which
				// setPause subtracts from the animator duration before KitKat.
				countdownTime --;
				elapsedMillis += 1000;
				invalidate();
				onTick();
				break;

			default:
				break;
			}
    	};
    };

	public void startCountdown(){
		// The view stays unclickable while counting; onFinish restores this.
		setClickable(false);

        startTimer();

        // The duration is computed in int milliseconds, so 745 gives 745000.
        progressAnimator = createAnimator(countdownTime * 1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On API 19 and 20, frames are ignored while paused is set, so sweepProgress holds
                // its value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT<= Build.VERSION_CODES.KITKAT_WATCH) {
                    if (paused) {
                        return;
                    }
                }
                // Converts the percentage to degrees: a value of 25 gives 90.
                sweepProgress = 360 * (Float) animation.getAnimatedValue() / 100;
                invalidate();
            }
        });
        progressAnimator.start();
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startTimer() {
        // Cancels any earlier timer so only one timer writes countdownTime.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(countdownTime * 1000, 1000) {  //最后一个参数是tick时间
            @Override
            public void onTick(long millisUntilFinished) {
				// The division truncates, so 4999 ms left shows as 4 seconds.
				countdownTime  = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
				// A full sweep makes the remaining arc zero degrees long.
				sweepProgress = 360f;
                onFinishInflate();
                setClickable(true);
                if(countDownListener!= null) countDownListener.onCountdownFinished();
            }


        }.start();
    }

    public void scheduleTick() {
        tickHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Whatever value is passed, the timer restarts from the current countdownTime. The argument
     * only sets the flag read by the update listener on API 19 and 20. startCountdown must have
     * run first, because progressAnimator is used directly.
     */
    public void setPause(boolean paused) {
        this.paused = paused;
        startTimer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            progressAnimator.resume();
        } else {
            progressAnimator.setFloatValues(startProgress, 100);
            // For example, with countdownTime 600 and elapsedMillis 0, the animator runs for
            // 600000 ms from startProgress.
            progressAnimator.setDuration(countdownTime * 1000 - elapsedMillis);
            progressAnimator.setRepeatCount(0);
            progressAnimator.start();
        }
    }

    public void pauseCountdown() {
        if (tickHandler != null) {
            // Sets the flag and drops pending tick messages so the handler path stops
            // decrementing.
            paused = true;
            tickHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) countDownTimer.cancel();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            progressAnimator.pause();
        } else {
            // Before KitKat the animator cannot pause, so its current value is saved for setPause
            // to restart from.
            startProgress = (Float) progressAnimator.getAnimatedValue();
            progressAnimator.cancel();
        }
    }

	public void setAddCountDownListener(CountDownListener listener){
		this.countDownListener  = listener;
	}

	//px转dp
	public int pxToDp(Context context, float pxValue) {
		final float scaleDensity = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive results to the nearest integer: 30 px at density 2 gives 15.
		return (int) (pxValue / scaleDensity + 0.5f);
	}

	//dp转px
	public int dpToPx(Context context, float dpValue) {
		final float scaleDensity = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding: 10 dp at density 3 gives 30 px.
		return (int) (dpValue * scaleDensity + 0.5f);
	}

	//px转sp
	public int pxToSp(Context context, float pxValue) {
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// Uses scaledDensity, which includes the user's font scale.
		return (int) (pxValue / scaledDensity + 0.5f);
	}

	//sp转px
	public int spToPx(Context context, float spValue) {
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// The constructor uses this to get the default text size: 20 sp at scaledDensity 2 gives
		// 40 px.
		return (int) (spValue * scaledDensity + 0.5f);
	}

}
