/*
 * A ScrollView that takes over a touch gesture only when ScrollView itself would intercept it and
 * the gesture detector also sees a scroll at least as vertical as it is horizontal. Mostly
 * horizontal drags are left to the child views. The two constructors that take attributes also
 * remove the fading edge.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 仅在垂直方向滑动距离不小于水平方向时拦截触摸事件
 */
public class ShowScrollView extends ScrollView {

    GestureDetector gestureDetector;

    public ShowScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
    }

    public ShowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
        this.setFadingEdgeLength(0);
    }

    public ShowScrollView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so the detector only sees events that ScrollView already wants to
        // intercept; equal horizontal and vertical distances count as vertical.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }

}
