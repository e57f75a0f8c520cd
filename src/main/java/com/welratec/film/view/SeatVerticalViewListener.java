/*
 * Passes the main view's row-touch callbacks to a SeatVerticalView. Selection and combined scroll
 * calls are ignored, and x is never used. Vertical offsets either set heightDistance or scroll the
 * view. A preview change stores the flag and resets the offset.
 */
package com.welratec.film.view;

import java.util.HashMap;
import java.util.List;

/**
 * 竖直View的交互监听
 */
public class SeatVerticalViewListener implements SeatView.OnRowTouchListener {
	SeatVerticalView mSeatVerticalView;

	SeatVerticalViewListener(SeatVerticalView seatVerticalView) {
		mSeatVerticalView = seatVerticalView;
	}

	@Override
	public void syncUpdateSelect(HashMap<String, List<String>> selectedSeats) {
	}

	@Override
	public void syncScroll(Boolean isShowSmallSeat, int leftXOffset, int topY) {

	}

	@Override
	public void syncScrollBy(int x, int y) {
		// y replaces the stored offset rather than adding to it, so callers pass the total offset.
		mSeatVerticalView.setHeightDistance(y);
		mSeatVerticalView.postInvalidate();
	}

	@Override
	public void syncScrollTo(int x, int y) {
		// This scrolls the view's own content, separately from the heightDistance shift used when
		// drawing.
		mSeatVerticalView.scrollTo(0, y);
		mSeatVerticalView.postInvalidate();

	}

	@Override
	public void syncPreview(Boolean isPreview, float scrollOffY, float scaleFactor) {
		// scrollOffY and scaleFactor are ignored; only the flag and an offset reset to 0 take
		// effect.
		mSeatVerticalView.isPreview = isPreview;
		mSeatVerticalView.setHeightDistance(0);
		mSeatVerticalView.postInvalidate();
	}
}
