/*
 * Draws the row-label strip: a background bar mPadding wide, with each row's id centered in it at
 * that row's height in the seat grid. Labels are shifted up by heightDistance so they follow
 * vertical scrolling. SeatVerticalViewListener supplies the scroll and preview state, while the
 * seat data comes through the inherited setSeats. The size recorded in onLayout sets the seat size
 * used in preview.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.welratec.film.R;
import com.welratec.film.entity.Seat;

/**
 * 座位布局界面的竖直view
 * 交互为加载当前的数值，界面修改为操作view
 */
public class SeatVerticalView extends SeatRootView {
	/**竖直方向偏移量*/
   public int heightDistance = 0;
   
   /**主view交互监听*/
	public SeatView.OnRowTouchListener onRowTouchListener = new SeatVerticalViewListener(this);
	public int getHeightDistance() {
		return heightDistance;
	}

	public void setHeightDistance(int heightDistance) {
		this.heightDistance = heightDistance;
	}

	public SeatVerticalView(Context context) {
		super(context);
		init(context);
	}

	public SeatVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SeatVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void init(Context context) {
		super.init(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Zero sizes would divide by zero below, and they also mean no seat data has been set, so
		// nothing is drawn.
		if (width_size != 0 && heigh_size != 0) {
			int previewWidth = mThisWidth - mPadding;
			int previewHeight = mThisHeight - mPadding;

			// Example: a 1000 x 800 view with padding 40, 10 rows and 20 columns gives 760 / 10 =
			// 76 and 960 / 20 = 48. The minimum is 48, which is kept because it is above
			// currentHeight (42); a fit of 30 would rise to 42.
			int widthScale = previewHeight / heigh_size;
			int heightScale = previewWidth / width_size;

			int scale = Math.min(widthScale, heightScale);
			scale = scale <= currentHeight ? currentHeight : scale;

			int mSeatSize = isPreview ? scale : mSeatDimension;

			Paint mTextPaint = this.mTextPaint;
			// This changes size and color on the shared inherited paint object, not on a copy.
			mTextPaint.setTextSize(30);
			mTextPaint.setColor(getResources().getColor(R.color.white));

			Paint backPaint = new Paint();
			backPaint.setColor(getResources().getColor(R.color.edit_color));

			// The bar runs from x 0 to mPadding and from y 8 down to the bottom of the view.
			Rect rect = new Rect(0, 8, mPadding, mThisHeight);
			canvas.drawRect(rect, backPaint);

			// rowi is the grid slot. When a row number differs from rowi, the row moves down one
			// extra slot, but never more. Row numbers 1, 2, 4 land in slots 1, 2, 4, while 1, 5
			// land in slots 1, 3. Integer.valueOf throws if a row number is not numeric.
			int rowi = 1;
			int rowValue = 1;
			for (Seat row : rows) {
				rowValue = Integer.valueOf(row.getRowNum());
				if (rowi != rowValue) {
					rowi = rowi + 1;
				}
				// x centers the text in the strip. y is the baseline; with padding 40, size 48 and
				// slot 3 it is 40 + 96 + 20 + 24 = 180, minus heightDistance.
				canvas.drawText(row.getRowId(),
						mPadding / 2 - (mTextPaint.measureText(row.getRowId())) / 2,
						mPadding + (float) (mSeatSize * (rowi - 1)) + 20 + mSeatSize / 2 - heightDistance, mTextPaint);
				++rowi;
			}
		}

	}

	/**
	 * 布局时记录view的实际宽高
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// onDraw uses these values; they stay 0 until the first layout.
		super.onLayout(changed, left, top, right, bottom);
		mThisWidth = getMeasuredWidth();
		mThisHeight = getMeasuredHeight();
	}
}
