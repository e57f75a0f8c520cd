/*
 * A ScrollView that takes over a gesture only when it moves more vertically than horizontally, and
 * that does not scroll on its own to bring a focused child into view. dispatchTouchEvent runs
 * before interception, so it records the down point and updates canScroll on each move before
 * onInterceptTouchEvent reads it.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ListScrollView extends ScrollView {
    /**
     * 按下时的坐标
     */
    private float startX, startY;
    /**
     * 选择是ListView滑动还是ScrollView滑动
     */
    private boolean canScroll;


    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both must hold: the superclass would intercept, and the latest move is mostly vertical.
        return super.onInterceptTouchEvent(ev) && canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                float nowX = ev.getX();
                int deltaY = (int) (nowY - startY);
                int deltaX = (int) (nowX - startX);
                // Moving 30 down and 10 across gives true; equal distances give false, so children
                // keep the events. The value stays as set until the next move.
                canScroll = Math.abs(deltaY) > Math.abs(deltaX);
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 means focus changes and rectangle requests from children never scroll this
        // view.
        return 0;
    }
}
