/*
 * Turns a Gallery into a carousel that steps to the next item on a timer. Setting an adapter
 * starts a Timer, which first fires after delay and then every period. Each tick works out the
 * next position on the Timer thread, wrapping to 0 after the last item, and sends it to a Handler
 * that calls setSelection on the thread that built the view. A fling restarts the timer, so the
 * full delay passes again before the next automatic step.
 */
package com.welratec.film.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播横向展示控件
 * 
 */
public class AutoGallery extends Gallery {

    /** 首次轮播的延迟时间-默认四秒 */
    private long delay = 4 * 1000;

    /** 轮播间隔时间 */
    private long period = 3 * 1000;
    /**
     * Non-null only while a schedule is running; onDestroy cancels it and sets it back to null.
     */
    private Timer timer; // 定时器

    public AutoGallery(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public long getDelay() {
        return delay;
    }

    /**
     * A new delay or period only applies to the next start(), not to a Timer that is already
     * running.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // 设置适配器时就启动轮播
        start();
    }

    /**
     * 取消
     */
    public void cancel() {
        onDestroy();
    }

    /**
     * 开始
     */
    public void start() {
        // To restart, call cancel() then start(), as onFling does. Each call here cancels any
        // running Timer before creating a new one and keeping it in timer.
        onDestroy();
        SpinnerAdapter adapter = getAdapter();

        if (adapter != null) {
            // 启动定时任务
            timer = new Timer();
            // The item count is fixed when the task is scheduled, so the wrap point follows the
            // adapter as it was at start().
            final int count = getAdapter().getCount();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // With 5 items, position 2 becomes 3 and position 4 wraps to 0.
                    int position = getSelectedItemPosition();

                    if (position < count - 1) {
                        position += 1;
                    } else {
                        position = 0;
                    }

                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // The key "pisition" must match the one read in handleMessage, or the Handler
                    // would read 0.
                    data.putInt("pisition", position);
                    msg.setData(data);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

            }, delay, period);
        }
    }



    /**
     * 视图被销毁
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the view, so setSelection runs
     * there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int position = msg.getData().getInt("pisition");
                    setSelection(position);
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Restarting resets the wait to the full delay after the user's gesture. Returning true
        // without calling super means the Gallery's own fling scrolling does not run.
        cancel();
        start();

        return true;
    }

}
