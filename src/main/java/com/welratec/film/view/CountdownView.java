/*
 * Wraps an Android CountDownTimer in a TextView. timer and remainTime are the shared state: the
 * timer callbacks update them, and stop and restart read them. start always cancels any running
 * timer first, so at most one runs at a time, and detaching the view from its window stops the
 * countdown as well.
 */
package com.welratec.film.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件，显示剩余的 分:秒
 *
 * start runs the countdown from the given milliseconds; each second the tick listener gets the
 * time left, and at zero the end listener is called once. stop keeps the time left, and restart
 * goes on from it.
 */
public class CountdownView extends TextView {
    private static final long INTERVAL = 1000;

    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;
    private OnCountdownTickListener mCountdownTickListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     *
     * @param millis 剩余毫秒数
     */
    public void start(long millis) {
        stop();
        remainTime = millis;
        // Zero or a negative value shows 00:00 and starts no timer, so the end listener is not
        // called.
        if (millis <= 0) {
            showTime(0);
            return;
        }
        showTime(millis);
        // CountDownTimer needs a Looper on the calling thread and delivers its onTick and onFinish
        // callbacks on that thread.
        timer = new CountDownTimer(millis, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Because remainTime follows each tick, a restart after stop resumes from the last
                // tick's value, not from the exact moment of stopping.
                remainTime = millisUntilFinished;
                showTime(millisUntilFinished);
                if (mCountdownTickListener != null) {
                    mCountdownTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                // Clearing timer here, with remainTime at 0, makes a later restart do nothing.
                timer = null;
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，保留剩余时间
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 从停止时的剩余时间继续
     */
    public void restart() {
        // Does nothing while a timer is running or after the countdown has reached zero.
        if (timer == null && remainTime > 0) {
            start(remainTime);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public void setmCountdownTickListener(OnCountdownTickListener countdownTickListener) {
        this.mCountdownTickListener = countdownTickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remainTime is kept, so restart can resume after the view is attached again.
        stop();
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 1 ms left shows 00:01 and only zero shows 00:00. For
        // example, 61500 ms becomes 62 s, shown as 01:02, and minutes above 99 take more digits.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownTickListener {
        void onTick(long remainTime);
    }
}
