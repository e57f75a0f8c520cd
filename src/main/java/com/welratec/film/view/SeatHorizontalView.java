/*
 * Draws the screen marker above the seat map: a gray trapezoid with the hall name and "荧幕" written
 * over it. Sizes and state come from SeatRootView fields (dpi, width_size, heigh_size,
 * mSeatDimension, isPreview, mTextPaint, hallName). onLayout stores the measured size in
 * mThisWidth, which preview mode uses as the marker width. The attached listener receives scroll
 * and preview changes from the seat view and applies only the horizontal part.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.welratec.film.R;

public class SeatHorizontalView extends SeatRootView {

    /** 屏幕的触摸监听类 */
    public SeatView.OnRowTouchListener onRowTouchListener = new SeatHorizontalViewListener(this);

    /**
     * Constructor
     *
     * @param context
     */
    public SeatHorizontalView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public SeatHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SeatHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /*
     * 初始化公共参数
     */
    public void init() {
        // Every constructor calls this, so the SeatRootView setup runs with the view's own
        // context.
        super.init(getContext());
    }

    /*
     * 绘制屏幕标示
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the seat grid size is known, only the base class drawing happens.
        if (width_size == 0 || heigh_size == 0) {
            return;
        }

        /** 屏幕的宽度 */
        int screenWidth = mThisWidth;
        /** 屏幕标示的高度 */
        float screenKey_H = 14.67f * dpi;
        /** 屏幕标示文本的Y坐标 */
        float screenKeyTxt_Y = 17.33f * dpi;
        /** 屏幕标示文本的大小 */
        float screenKeyTxt_Size = 10.67f * dpi;
        if (!isPreview) {
            // Outside preview the marker spans the whole seat grid rather than the visible view,
            // e.g. a seat size of 60 px across 20 columns gives 1200 px, which the view can then
            // scroll across.
            screenWidth = mSeatDimension * width_size;
            screenKey_H = 18.67f * dpi;
            screenKeyTxt_Y = 20.00f * dpi;
            screenKeyTxt_Size = 12.00f * dpi;

        }

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.getResources().getColor(R.color.gray));
        Path mPath = new Path();
        // Top edge runs from x 30 to width - 30 at y 10, and the bottom edge is inset to 50 and
        // width - 50. Example: width 1200 and dpi 2 outside preview give a bottom edge from 50 to
        // 1150 at y 10 + 37.34.
        mPath.moveTo(30, 10);
        mPath.lineTo(screenWidth - 30, 10);
        mPath.lineTo(screenWidth - 50, 10 + screenKey_H);
        mPath.lineTo(50, 10 + screenKey_H);
        mPath.close();
        canvas.drawPath(mPath, mPaint);

        mTextPaint.setColor(this.getResources().getColor(R.color.dark_gray));
        mTextPaint.setTextSize(screenKeyTxt_Size);
        // The text starts 25 px left of the center, a fixed offset that does not depend on the
        // text's measured width.
        canvas.drawText(hallName + "荧幕", screenWidth / 2 - 25, screenKeyTxt_Y, mTextPaint);
    }

    /*
     * 获取View层的宽高【这里的宽高适配屏幕的横竖】
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Refreshed on every layout, so preview drawing follows the current width, including after
        // rotation.
        mThisWidth = this.getMeasuredWidth();
        mThisHeight = this.getMeasuredHeight();

    }

}
