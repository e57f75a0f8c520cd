/*
 * ViewPager that turns a tap on a visible neighbouring page into a jump to that page, and can
 * replace its page scroller. In onTouchEvent, a touch that moves 20 px or less on each axis
 * between down and up counts as a tap. The child under the finger is found by screen position, and
 * its left offset is converted into an item index. Every event still reaches the base pager
 * afterwards.
 */
package com.welratec.film.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the raw screen x with each child's screen span, and the local y with the pager
     * height. Returns the first matching child in child order, or null.
     */
    private View findTouchedChild(MotionEvent ev) {
        int count = getChildCount();
        View view = null;
        int[] point = new int[2];
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            view.getLocationOnScreen(point);
            int l = point[0];
            int t = 0;
            int r = l + view.getWidth();
            int b = getHeight();
            float x = ev.getRawX();
            float y = ev.getY();
            if (x > l && x < r && y > t && y < b) {
                return view;
            }
        }
        return null;
    }

    public void setSpeedScroller(int duration) {
        try {
            // Replaces ViewPager's private mScroller field by reflection with a SpeedScroller
            // using an accelerating interpolator and the given duration; if reflection fails, the
            // default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SpeedScroller scroller = new SpeedScroller(getContext(),
                    new AccelerateInterpolator());
            mScroller.set(this, scroller);
            scroller.setScrollDuration(duration);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private float upX, downX, upY, downY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                upX = ev.getX();
                float absY = upY - downY;
                float absX = upX - downX;
                // Moving 15 px across and 5 px down still counts as a tap, while moving 21 px on
                // either axis leaves the gesture to the base pager.
                if (Math.abs(absY) > 20 || Math.abs(absX) > 20) {
                } else {
                    View v = findTouchedChild(ev);
                    if (v != null) {
                        // The child's place gives its item index: item i is laid out i pages (page
                        // width plus margin) from the start. The child order follows no item order.
                        int index = Math.round((float) (v.getLeft() - getPaddingLeft())
                                / (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin()));
                        // For example, a width of 1080, paddings of 100 each and a margin of 20
                        // give a 900 px step, so a child whose left is 1000 maps to item (1000 -
                        // 100) / 900 = 1.
                        if (getCurrentItem() != index) {
                            setCurrentItem(index);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
