/*
 * Provides a button that counts down once per second after it is started. A single-thread
 * scheduled executor does the ticking and sends text and state updates back through post, so the
 * UI changes run on the view's thread. Clicks go through a wrapper that starts the countdown when
 * auto-start is on and then calls any caller listener; start, reset and stop drive the countdown
 * directly. The state moves from default to started to finished, and reset returns it to default.
 */
package com.welratec.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.welratec.lib.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 实现了发送验证码按钮的计数器功能<br>
 */
public class CountDownButton extends Button {
    private static final String TAG = "CountDownButton";

    private enum State {
        STATE_DEFAULT, STATE_START, STATE_FINISH
    }

    private State currentState = State.STATE_DEFAULT;
    private String defaultText;
    private String startText;
    private String finishText;

    /**
     * Remaining seconds. The value is decremented on the executor thread and read by the posted
     * text update.
     */
    private long currentTime;
    private ScheduledExecutorService executorService;

    /**
     * Countdown length in seconds, since the ticker runs at one-second intervals.
     */
    private long countTime = 60;
    private boolean isAuto = true;
    private int bgNormalResId;
    private int bgPressedResId;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgNormalResId = R.drawable.count_btn_bg;
        bgPressedResId = R.drawable.disable_count_btn_bg;
        // Installs the wrapper even when there is no caller listener, so a click alone can start
        // the countdown.
        setOnClickListener(null);
    }

    /**
     * Unlike the six-argument overload, this keeps the current backgrounds and enabled state.
     */
    public void init(long countTime, String defaultText, String startText,
                     String finishText) {
        this.countTime = countTime;
        this.defaultText = defaultText;
        this.startText = startText;
        this.finishText = finishText;
        if (!TextUtils.isEmpty(defaultText)) {
            setText(defaultText);
        }
    }

    /**
     * 设置倒计时相关参数
     *
     * @param countTime  倒计时时间
     * @param defaultText 默认Text
     * @param startText  开始Text
     * @param finishText 结束Text
     */
    public void init(long countTime, String defaultText, String startText,
                     String finishText, int normalResId, int pressedResId) {
        this.countTime = countTime;
        this.defaultText = defaultText;
        this.startText = startText;
        this.finishText = finishText;
        this.bgNormalResId = normalResId;
        this.bgPressedResId = pressedResId;
        if (!TextUtils.isEmpty(defaultText)) {
            setText(defaultText);
        }
        // Leaves the button disabled. It is enabled again only when a countdown finishes or when
        // reset runs during a countdown.
        setBackgroundResource(R.drawable.selector_count_btn);
        setTextColor(getResources().getColor(R.color.count_btn_txt_color));
        setEnabled(false);
    }

    public void setAutoStart(boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // With countTime 60, the first tick after one second shows 59 plus startText and the
        // sixtieth shows 0. The sixty-first tick sees 0, re-enables the button and shows
        // finishText.
        currentTime = countTime;
        setEnabled(false);
        // Shutting down any earlier executor first keeps only one ticker running when the
        // countdown restarts.
        stopCountDown();
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (currentTime <= 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setEnabled(true);
                            setText(finishText);
                            currentState = State.STATE_FINISH;
                            setBackgroundResource(bgNormalResId);
                        }
                    });
                    // The finish update is already posted, so shutting the executor down from its
                    // own task still lets that update run.
                    stopCountDown();
                } else {
                    currentTime--;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setText(currentTime + startText);
                        }
                    });

                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * 停止倒计时并且恢复默认状态
     */
    public void reset() {
        stopCountDown();
        // Only a running countdown leaves the button disabled with the pressed background, so only
        // that case is restored.
        if (currentState == State.STATE_START) {
            setEnabled(true);
            setBackgroundResource(bgNormalResId);
        }
        currentState = State.STATE_DEFAULT;
        setText(defaultText);
    }

    public void start() {
        // Repeated calls during a countdown are ignored. Unlike a click, this path does not check
        // the auto-start flag.
        if (currentState != State.STATE_START) {
            currentState = State.STATE_START;
            startCountDown();
            setBackgroundResource(bgPressedResId);
        }
    }

    public void stop() {
        reset();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Every listener, null included, is wrapped so that the countdown check runs before the
        // caller's code.
        super.setOnClickListener(new OnClickListenerWrapper(l));
    }

    private class OnClickListenerWrapper implements OnClickListener {
        private OnClickListener listener;

        public OnClickListenerWrapper(OnClickListener l) {
            this.listener = l;
        }

        @Override
        public void onClick(View v) {
            // With auto-start off, a click only reaches the caller's listener, which must call
            // start itself.
            if (currentState != State.STATE_START && isAuto) {
                currentState = State.STATE_START;
                setBackgroundResource(bgPressedResId);
                startCountDown();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
