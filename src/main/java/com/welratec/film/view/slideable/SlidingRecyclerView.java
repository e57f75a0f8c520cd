/*
 * A RecyclerView whose touch handling setCanSliding can switch off: while disabled it neither
 * intercepts nor handles touches, so children and parents receive them instead.
 */
package com.welratec.film.view.slideable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 列表滑动控制
 */

public class SlidingRecyclerView extends RecyclerView
{

    public SlidingRecyclerView(Context context){
        super(context);
    }

    public SlidingRecyclerView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Starts enabled and is read on every touch event, so a change applies from the next event.
     */
    private boolean scrollEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setCanSliding(boolean canSliding)
    {
        this.scrollEnabled = canSliding;
    }
}
