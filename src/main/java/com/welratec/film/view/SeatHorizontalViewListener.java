/*
 * Links a SeatHorizontalView to the seat view's touch callbacks and keeps only the horizontal
 * movement. Relative and absolute scrolls both drop y and redraw. A preview change stores the new
 * state, redraws and resets the scroll to the origin. The selection and preview-scroll callbacks
 * do nothing.
 */
package com.welratec.film.view;

import java.util.HashMap;
import java.util.List;

/**
 * 影院座位界面触摸事件监听类
 * 
 */
public class SeatHorizontalViewListener implements SeatView.OnRowTouchListener {

    SeatHorizontalView mSeatHorizontalView;

    SeatHorizontalViewListener(SeatHorizontalView seatHorizontalView) {
        this.mSeatHorizontalView = seatHorizontalView;
    }

    /*
     * 横向滚动响应
     */
    @Override
    public void syncScrollBy(int x, int y) {

        // y is ignored so the marker moves only with the seat grid's horizontal scrolling.
        mSeatHorizontalView.scrollBy(x, 0);
        mSeatHorizontalView.postInvalidate();

    }

    /*
     * 屏幕状态切换响应
     */
    @Override
    public void syncPreview(Boolean newState, float transX, float transY) {

        // The flag is set before the redraw so onDraw picks the right width. Scrolling to 0,0
        // realigns the marker with the reset grid.
        mSeatHorizontalView.isPreview = newState;
        mSeatHorizontalView.postInvalidate();

        mSeatHorizontalView.scrollTo(0, 0);
    }

    @Override
    public void syncUpdateSelect(HashMap<String, List<String>> selectedSeatList) {

    }

    @Override
    public void syncScroll(Boolean preview, int x, int y) {

    }

    @Override
    public void syncScrollTo(int x, int y) {
        // Only x is applied; the vertical position stays at its current value.
        mSeatHorizontalView.scrollTo(x, 0);
        mSeatHorizontalView.postInvalidate();

    }

}
