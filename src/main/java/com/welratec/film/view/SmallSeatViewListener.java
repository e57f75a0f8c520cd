/*
 * Forwards callbacks from the full seat view to one SmallSeatView, copying zoom ratios, scroll
 * position and the selection map into it and repainting; scroll-to and scroll-by calls are
 * ignored.
 */
package com.welratec.film.view;

import java.util.HashMap;
import java.util.List;

/**
 * 座位控件之间进行回调通信
 */

public class SmallSeatViewListener implements SeatView.OnRowTouchListener {

    SmallSeatView mSmallSeatView = null;

    SmallSeatViewListener(SmallSeatView smallSeatView){
        mSmallSeatView = smallSeatView;
    }
    /*
     *  缩略图触发事件
     *
     */
    @Override
    public void syncPreview(Boolean preview, float xScale , float yScale) {
        mSmallSeatView.isPreview = preview;
        mSmallSeatView.xScale = xScale;
        mSmallSeatView.yScale = yScale;
        mSmallSeatView.postInvalidate();

    }

    @Override
    public void syncScrollTo(int x, int y) {

    }

    @Override
    public void syncScrollBy(int dx, int dy) {

    }

    @Override
    public void syncScroll(Boolean isScroll, int x, int y) {
        mSmallSeatView.syncSmallViewScroll(isScroll, x, y);
    }

    @Override
    public void syncUpdateSelect(HashMap<String, List<String>> selectedSeats) {
        // The map is kept by reference, so later changes the caller makes to it show at the next
        // repaint.
        mSmallSeatView.selectedSeats = selectedSeats;
        mSmallSeatView.postInvalidate();
    }
}
