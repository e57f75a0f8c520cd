// Stand-in for SlidingMenu's SlidingMenu: a layout of two layers, the content ("above") and a menu behind
// it. showBehind() moves the content aside (to the left in RIGHT mode) so the menu shows, leaving
// behindOffset px of the content in view; showAbove() puts the content back and tells the
// OnClosedListener. A tap on the content part in view while the menu shows closes the menu. Swiping the
// menu open (touch modes other than NONE) is not offered; there is no animation.
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_NONE = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int behindOffset;
    private Drawable shadowDrawable;
    private boolean behindShowing;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    /** The layer the menu goes into. */
    public FrameLayout getBehindFrame() {
        return behind;
    }

    /** The layer the content goes into. */
    public FrameLayout getAboveFrame() {
        return above;
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeBehind();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setScrollbarFadingEnabled(boolean enabled) {
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset((int) getContext().getResources().getDimension(resId));
    }

    /** How much of the content stays in view while the menu shows, in px. */
    public void setBehindOffset(int offset) {
        this.behindOffset = offset;
        placeBehind();
        placeAbove();
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public boolean isBehindShowing() {
        return behindShowing;
    }

    public void showBehind() {
        behindShowing = true;
        behind.setVisibility(VISIBLE);
        placeAbove();
    }

    public void showAbove(boolean animate) {
        boolean wasShowing = behindShowing;
        behindShowing = false;
        behind.setVisibility(INVISIBLE);
        placeAbove();
        if (wasShowing && onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeAbove();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return behindShowing && onContentPart(ev.getX()) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (behindShowing && onContentPart(ev.getX())) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                showAbove(true);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (behindShowing && shadowDrawable != null) {
            int width = (int) (8 * getResources().getDisplayMetrics().density);
            int edge = mode == RIGHT ? behindOffset : getWidth() - behindOffset;
            int left = mode == RIGHT ? edge : edge - width;
            shadowDrawable.setBounds(left, 0, left + width, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    private boolean onContentPart(float x) {
        return mode == RIGHT ? x < behindOffset : x > getWidth() - behindOffset;
    }

    /** The menu leaves behindOffset px free on the side the content stays on. */
    private void placeBehind() {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.leftMargin = mode == RIGHT ? behindOffset : 0;
        params.rightMargin = mode == RIGHT ? 0 : behindOffset;
        behind.setLayoutParams(params);
    }

    private void placeAbove() {
        float shift = behindShowing ? Math.max(0, getWidth() - behindOffset) : 0;
        above.setTranslationX(mode == RIGHT ? -shift : shift);
    }
}
