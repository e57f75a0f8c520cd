/*
 * A ViewPager whose swipe paging setCanSliding can switch off: while disabled it neither
 * intercepts nor handles touches, so child views still receive them.
 */
package com.welratec.film.view.slideable;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 切换滑动设置
 */

public class SlidingViewPager extends ViewPager
{
    public SlidingViewPager(Context context){
        super(context);
    }

    public SlidingViewPager(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Starts enabled and is read on every event, so a change applies immediately.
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
