/*
 * Draws a cinema seat grid from row data. The user can drag it, pinch to switch between a
 * fit-to-view preview and full-size seats, and tap seats to select or deselect them. onDraw turns
 * each row's pipe-separated column codes into bitmap rectangles, shifted by the whole-seat scroll
 * counts xSize and ySize that onTouchEvent derives from drag distances, and fills seatMap with
 * grid position to seat code. Taps pass through the GestureDetector to mGestureListener, which
 * maps the touch point back through seatMap and calls selectSeat. Selection changes are posted to
 * the inherited handler and reported to the OnRowTouchListener, which must be set before touch
 * input because scroll, zoom and selection updates call it without a null check.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.welratec.film.R;
import com.welratec.film.entity.Seat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and changes state inherited from SeatRootView directly: rows, unSeat, selectedSeats,
 * selectedList, seatMap, the size fields, isPreview and handler.
 */
public class SeatView extends SeatRootView {
	// 这是控件的宽高
	private int mViewHeight, mViewWidth;
	private Bitmap mSeatSelectBitmap = null;
	private Bitmap mSeatAvailBitmap = null;
	private Bitmap mSeatUnavailBitmap = null;
	private Bitmap mSeatLoverAvailBitmap = null;
	private Bitmap mSeatLoverSelectBitmap = null;
	private Bitmap mSeatLoverUnavailBitmap = null;

	// 触摸监听器
	private OnRowTouchListener mOnRowTouchListener;

	private float xScale = 1, yScale = 1; // 缩放的比例
	/**
	 * Smallest seat size in pixels for preview. onDraw raises the fitted size to this value, so a
	 * large hall in a small view can still be taller than the view, which turns on isHigher.
	 */
	private int defaultSeatView=42;
	// 两指按下时两点之间的距离
	private float mDistanceX, mDistanceY;
	// 座位总高度超过控件高度时可上下滚动
	private boolean isHigher = false;

	/**
	 * Receives drag offsets, zoom state and selection changes from this view. syncScroll gets
	 * positive pixel offsets, syncScrollBy gets a seat count for x and pixels for y, and
	 * syncUpdateSelect gets the whole selectedSeats map.
	 */
	public interface OnRowTouchListener {
		void syncScroll(Boolean isScroll, int scrollX, int scrollY);

		void syncScrollTo(int scrollX, int scrollY);

		void syncScrollBy(int scrollX, int scrollY);

		void syncPreview(Boolean isPreview, float xScale, float yScale);

		void syncUpdateSelect(HashMap<String, List<String>> selectedSeats);
	}

	private GestureDetector mGestureDetector;

	public SeatView(Context context) {
		super(context);
		init(context);
	}

	public SeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SeatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		// 手动设置一次option，否则不会触发ondraw方法
		setWillNotDraw(false);
		// 重新刷新view
		requestLayout();
	}

	@Override
	public void init(Context context) {
		super.init(context);
		setWillNotDraw(false);
		// Decodes six bitmaps once per view: available, selected and unavailable, each in a single
		// and a double-width lover form.
		mSeatAvailBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_avail);
		mSeatSelectBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_select);
		mSeatUnavailBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_unavail);
		mSeatLoverAvailBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_love);
		mSeatLoverSelectBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_lover_green);
		mSeatLoverUnavailBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_lover_red);

		// Used only for single taps; onTouchEvent passes every event to it.
		mGestureDetector = new GestureDetector(new mGestureListener());
	}

	public void setmOnRowTouchListener(
			OnRowTouchListener mOnRowTouchListener) {
		this.mOnRowTouchListener = mOnRowTouchListener;
	}

	/**
	 * Bottom and right edge of the last seat rectangle computed in onDraw. mSeatHeight limits
	 * which taps count.
	 */
	private float mSeatHeight;
	private float mSeatWidth;
	/**
	 * Last touch position, so each move adds only the delta since the previous event.
	 */
	private float x, y;
	// 滚动条滚动的距离
	private int distanceX = 0, distanceY = 0;
	/**
	 * Scroll in whole seats, always zero or negative, derived from the pixel drag totals distanceX
	 * and distanceY, which are clamped to at most zero.
	 */
	private int xSize = 0, ySize = 0; // 坐标

	@Override
	protected void onDraw(Canvas canvas) {
		// Skips drawing until the grid size is known, which also avoids dividing by zero below.
		if (width_size != 0 && heigh_size != 0) {
			int seatDimension = 0;
			// 预览的时候 根据座位个数计算大小
			seatDimension = Math.min(mThisWidth / width_size, mThisHeight / heigh_size);
			if(seatDimension<=defaultSeatView){
				seatDimension=defaultSeatView;
			}
			// Outside preview the fixed seat size wins, so the minimum only affects preview.
			if (!isPreview) {
				seatDimension = mSeatDimension;
			}
			// 定义好一个座位的保存 长和宽
			currentHeight = seatDimension;
			if (heigh_size * seatDimension > mViewHeight) {
				// 说明较大 存在上下滚动
				isHigher = true;
			} else {
				isHigher = false;
			}
				// Grid row counter. When a row's number differs from the counter, the counter
				// advances by one, leaving a single blank row. Rows numbered 1, 2, 4 are drawn at
				// 1, 2, 4, but rows 1, 2, 6 are drawn at 1, 2, 4. Row numbers must parse as
				// integers.
				int rowNum = 1;
				for (Seat row : rows) {
					if (rowNum != Integer.valueOf(row.getRowNum())) {
						rowNum++;
					}
					String rowId = row.getRowId();
					List<String> columes = Arrays
							.asList(row.getColumnIds().split("\\|"));
					// Needs at least one entry per column, because each column reads
					// loveColumns.get(j - 1).
					List<String> loveColumns = Arrays.asList(row.getLoveIndex()
							.split("\\|"));
					List<String> unColums = unSeat.get(rowId);
					List<String> selectedColums = selectedSeats.get(rowId);
					// A row missing from either map counts as having no unavailable or selected
					// columns.
					unColums = unColums == null ? new ArrayList<String>()
							: unColums;
					selectedColums = selectedColums == null ? new ArrayList<String>()
							: selectedColums;
					int j = 1;

					for (String colum : columes) {
						String columLoveIndex = loveColumns.get(j - 1);
						// Recorded before the "ZL" check, so gap columns still take a grid key and
						// tap positions stay aligned with drawn columns.
						setSeatCodeMap(rowNum, j, rowId, colum, columLoveIndex);

						// 根据座位所在行列以及滚动的座位数计算绘制位置
						float left = (j - 1) * seatDimension + xSize
								* seatDimension;
						// left is (j - 1 + xSize) * seatDimension. After dragging two seats left
						// (xSize -2), column 3 at size 50 starts at 0.
						float top = 0;
						if (isHigher) {
							top = (rowNum - 1) * seatDimension + ySize
									* seatDimension;
						} else {
							top = (rowNum - 1) * seatDimension;
						}
						// Leaves an 8 px gap between seats. mSeatHeight and mSeatWidth are
						// overwritten for every seat, so they end as the last seat's edges.
						float right = left + seatDimension -8;
						float bottom = top + seatDimension -8;
						 mSeatHeight = bottom;
						 mSeatWidth = right;

						// "ZL" draws nothing but still advances the column index.
						if ("ZL".equals(colum)) {
							j++;
							continue;
						}
						// Unavailable takes priority over selected, which takes priority over
						// available.
						if (unColums.contains(colum)) {
							// A "1" seat is drawn one seat wider to cover the next column. A "2"
							// seat draws nothing, since that space is already covered.
							if (("1".equals(columLoveIndex)) || ("2".equals(columLoveIndex))) {
								if("1".equals(columLoveIndex)){
									right=right+seatDimension;
									RectF rectF = new RectF(left , top , right, bottom );
									canvas.drawBitmap(mSeatLoverUnavailBitmap, null, rectF, null);
								}
							} else {
								RectF rectF = new RectF(left , top , right, bottom );
								canvas.drawBitmap(mSeatUnavailBitmap, null, rectF, null);
							}
						} else if (selectedColums.contains(colum)) {
							if (("1".equals(columLoveIndex)) || ("2".equals(columLoveIndex))) {
								if("1".equals(columLoveIndex)){
									right=right+seatDimension;
									RectF rectF = new RectF(left , top , right, bottom );
									canvas.drawBitmap(mSeatLoverSelectBitmap, null, rectF, null);
								} 
							} else {
								RectF rectF = new RectF(left , top , right, bottom );
								canvas.drawBitmap(mSeatSelectBitmap, null, rectF, null);
							}
						} else {
							if (("1".equals(columLoveIndex)) || ("2".equals(columLoveIndex))) {
								 if("1".equals(columLoveIndex)){
									 right=right+seatDimension;
										RectF rectF = new RectF(left , top , right, bottom );
										canvas.drawBitmap(mSeatLoverAvailBitmap, null, rectF, null);
								 }
							} else {
								RectF rectF1 = new RectF(left , top , right, bottom );
								canvas.drawBitmap(mSeatAvailBitmap, null, rectF1, null);
							}
						}
						j++;
					}
					rowNum++;
				}
			// Called after the seats, so anything the parent draws lands on top of them.
			super.onDraw(canvas);
		}
	}

	/**
	 * Maps "row_column" grid positions to "rowId_code_loveIndex". Only the first value stored for
	 * a position is kept, including on later redraws.
	 */
	private void setSeatCodeMap(int rowIndex, int columIndex, String rowId,
			String columCode,String columLoveIndex) {
		String key = rowIndex + "_" + columIndex;
		String value = rowId + "_" + columCode+"_"+columLoveIndex;
		if (!seatMap.containsKey(key)) {
			seatMap.put(key, value);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Layout sets the drawable and view sizes only in preview, reserving mPadding plus 19 px
		// vertically and mPadding plus 5 px horizontally.
		if (isPreview) {
			mThisHeight = bottom - mPadding - 15 - 4;
			mViewHeight = mThisHeight;
			mThisWidth = right - mPadding - 5;
			mViewWidth = mThisWidth;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each event first, so taps still reach mGestureListener while the
		// scroll logic below runs.
		mGestureDetector.onTouchEvent(event);

		// 两点触摸，实现缩放
		if (event.getPointerCount() == 2) {
			// 第一个点坐标
			float x_1 = event.getX(0);
			float y_1 = event.getY(0);
			//第二个点坐标
			float x_2 = event.getX(1);
			float y_2 = event.getY(1);
			// getAction is not masked and includes the pointer index, so both the plain and the
			// _2_ constants are listed to catch either finger.
			switch (event.getAction()) {
			// 当屏幕上已经有一个点被按住，此时再按下其他点时触发。
			case (MotionEvent.ACTION_POINTER_DOWN):
			case (MotionEvent.ACTION_POINTER_2_DOWN):
				// Stores the finger spacing at the start of the pinch.
				float distanceX_1 = Math.abs(x_1 - x_2);
				float distanceY_1 = Math.abs(y_1 - y_2);
				mDistanceX = distanceX_1;
				mDistanceY = distanceY_1;
				break;
			// 当屏幕上有多个点被按住，松开其中一个点时触发（即非最后一个点被放开时）
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
				// Squared lengths are compared, so no square root is needed. An unchanged spacing
				// counts as zoom out.
				float distanceX_2 = Math.abs(x_1 - x_2);
				float distanceY_2 = Math.abs(y_1 - y_2);
				// 当起始两点间的距离不小于当前两点间的距离时，实现缩小
				if (mDistanceX * mDistanceX + mDistanceY * mDistanceY
						>= distanceX_2 * distanceX_2 + distanceY_2 * distanceY_2) {
						zoomOut();
				}
				// 当起始两点间的距离小于当前两点间的距离时，实现放大
				else {
					// Zooms in at the midpoint between the two fingers.
					zoomIn((x_1+x_2)/2,(y_1+y_2)/2);
				}
				break;
			}
		}
		if (event.getPointerCount()==1) {
			// 最大可以向右滚动的距离是（总列数-7）*当前座位的大小
			int maxScrollRight = (width_size - 7)*currentHeight < 0 ? 0 :(width_size - 7) * currentHeight;
			// currentHeight comes from the last onDraw, so the limits use the seat size currently
			// shown.
			int maxScrollbootom = (mThisHeight - mViewHeight + currentHeight) < 0 ? 0 :(mThisHeight - mViewHeight + currentHeight) ;

			switch (event.getAction()) {
			// 手指单点触摸在屏幕上触发
			case MotionEvent.ACTION_DOWN:
				// 获取xy轴坐标
				x = event.getX();
				y = event.getY();
				break;
			// 手指已经在屏幕上的点移动的时候触发
			case MotionEvent.ACTION_MOVE:
				// Adds the delta since the previous event, then moves the reference point.
				distanceX += (int) (event.getX() - x);
				distanceY += (int) (event.getY() - y);
				x = event.getX();
				y = event.getY();
				// 限制移动距离
				if (distanceX < -maxScrollRight)
					distanceX = -maxScrollRight;
				if (distanceX > 0)
					distanceX = 0;

				if (distanceY < -maxScrollbootom)
					distanceY = -maxScrollbootom;
				// Without isHigher there is no vertical scrolling, so distanceY stays zero.
				if (distanceY > 0 || !isHigher)
					distanceY = 0;

				isScroll = true;
				// Integer division truncates toward zero: -130 / 60 gives -2. Drawing moves in
				// whole seats while syncScroll receives exact pixels.
				xSize = distanceX / currentHeight;
				ySize = distanceY / currentHeight;
				mOnRowTouchListener.syncScroll(isScroll, -distanceX,
						-distanceY);
				// Sends the seat count for x but pixels for y.
				mOnRowTouchListener.syncScrollBy(-xSize,
						-ySize * currentHeight);
				// 重新刷新该view
				invalidate();
				break;
			// 手指已经从屏幕上抬起会触发
			case MotionEvent.ACTION_UP:
				// Applies the same clamping with the final delta, then reports isScroll false;
				// syncScrollBy is not called on release.
				distanceX += (int) (event.getX() - x);
				distanceY += (int) (event.getY() - y);
				if (distanceX < -maxScrollRight)
					distanceX = -maxScrollRight;
				if (distanceX > 0)
					distanceX = 0;

				if (distanceY < -maxScrollbootom)
					distanceY = -maxScrollbootom;
				if (distanceY > 0 || !isHigher)
					distanceY = 0;
				isScroll = false;
				xSize = distanceX / currentHeight;
				ySize = distanceY / currentHeight;
				mOnRowTouchListener.syncScroll(isScroll, -distanceX,
						-distanceY);
				// 重新刷新
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}
		}
		return true;
	}

	/**
	 * 点击事件的监听
	 * 
	 */
	class mGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Ignores taps more than 5 px below the bottom of the last seat drawn.
			if(e.getY()<mSeatHeight+5){
				int rowIndex = 0, columIndex = 0;
				// Undoes the drawing offset. With x 130, seat size 60 and xSize -2, the column is
				// 2 + 2 + 1 = 5.
				columIndex = (int) (e.getX() / currentHeight) - xSize + 1;
				if (!isHigher) {
					rowIndex = (int) (e.getY() / currentHeight) + 1;
				} else {
					rowIndex = (int) (e.getY() / currentHeight) - ySize + 1;
				}
				if (seatMap.containsKey(rowIndex + "_" + columIndex)) {
					// Splits the stored value back into row id, column code and lover index on
					// "_".
					String[] objs = seatMap.get(rowIndex + "_" + columIndex)
							.split("_");
					String rowId = objs[0];
					String columCode = objs[1];
					String  columLoveIndex = objs[2];
					List<String> unColums = unSeat.get(rowId);
					unColums = unColums == null ? new ArrayList<String>()
							: unColums;
					// Unavailable seats and "ZL" gaps cannot be selected.
					if (!unColums.contains(columCode) && !"ZL".equals(columCode)) {
						selectSeat(rowId, columCode,columLoveIndex, rowIndex, columIndex);
					}
				}
			}
			return super.onSingleTapUp(e);
		}
	}

	/**
	 * Acts only from preview; a second zoom in does nothing until zoomOut.
	 */
	public void zoomIn(float cX, float cY) {// 通过控制View画布的缩放，来减少一方的内容，实现放大的效果
		if (isPreview) {
			isPreview = false;
			float xPercent = cX / getWidth();// 点击位置在水平方向上占全部宽度的比例
			float yPercent = cY / getHeight(); // 点击位置在垂直方向上占全部高度的比例
			// 将当前显示的值放大到实际大小
			mThisWidth = mSeatDimension * width_size;
			mThisHeight = mSeatDimension * heigh_size;
			// 计算当前的缩放比例
			xScale = (float) (Double.parseDouble(String.valueOf(mViewWidth)) / Double
					.parseDouble(String.valueOf(mThisWidth)));
			yScale = (float) (Double.parseDouble(String.valueOf(mViewHeight)) / Double
					.parseDouble(String.valueOf(mThisHeight)));
			mOnRowTouchListener.syncPreview(isPreview, xScale, yScale);
			invalidate();
			int newX = (int) (mThisWidth * xPercent);
			int newY = (int) (mThisHeight * yPercent);
			// 计算放大之后与之前对应的位置
			if (newX >= getWidth()) {
				newX = newX - getWidth() / 2;
			}
			if (newX > mThisWidth - getWidth()) {
				newX = mThisWidth - getWidth();
			}
			// Drag totals restart, so the next drag is measured from the zoomed position.
			distanceX=0;
			distanceY=0;
		}
	}

	/**
	 * Runs on every call: returns to preview at scale 1, resets all scroll state and tells the
	 * listener to jump to the origin.
	 */
	public void zoomOut() { // 缩小
		isPreview = true;
		xScale = 1;
		yScale = 1; // 恢复原来的比例
		mOnRowTouchListener.syncPreview(isPreview, xScale, yScale);
		//当前显示的值为控件大小
		mThisHeight = mViewHeight;
		mThisWidth = mViewWidth;
		invalidate();
		// 当放大的情况下可以任意滚动所以当再缩小后还原为原来的情况也需要将放大的移动记录恢复为初始值
		xSize=0;
		ySize=0;
		distanceX=0;
		distanceY=0;
		// 缩小时直接跳到画布的最左上角
		mOnRowTouchListener.syncScrollBy(0, 0);
	}
	
	/**
	 * Toggles one seat, or both halves of a lover pair, using grid positions row and column to
	 * find the partner in seatMap.
	 */
	public void selectSeat(final String rowId,final String columCode,final String loveSeat,final int row ,final int column){
		final String seatCode = rowId+"_"+columCode;
		// "1" and "2" mark the two halves of a lover pair.
		final boolean lover = (("1".equals(loveSeat)) || ("2".equals(loveSeat)));
		
		
		// The membership and count checks run on the calling thread. The changes themselves run
		// later in posted runnables, in post order.
		if(selectedList.contains(seatCode)){
			handler.post(new Runnable() {
				@Override
				public void run() {
					selectedList.remove(seatCode);
					List<String> selectedCols = selectedSeats.get(rowId);
					selectedCols  = selectedCols==null? new ArrayList<String>():selectedCols;
					if(lover){
						if("1".equals(loveSeat)){
							String twoColumCode;
							String twoRowId;
							// The partner of a "1" seat is the next grid column, and the partner
							// of a "2" seat is the previous one.
							int twoJ=column+1;
							if(seatMap.containsKey(row +"_"+twoJ)){
								String[] objs = seatMap.get(row +"_"+twoJ).split("_");
								twoRowId = objs[0];
								twoColumCode = objs[1];
								String twoSeatCode = twoRowId+"_"+twoColumCode;
								selectedCols.remove(twoColumCode);
								selectedList.remove(twoSeatCode);
							}
						}else{
							String twoColumCode;
							String twoRowId;
							int twoJ=column-1;
							if(seatMap.containsKey(row +"_"+twoJ)){
								String[] objs = seatMap.get(row +"_"+twoJ).split("_");
								twoRowId = objs[0];
								twoColumCode = objs[1];
								String twoSeatCode = twoRowId+"_"+twoColumCode;
								selectedCols.remove(twoColumCode);
								selectedList.remove(twoSeatCode);
							}
						}
					}
					// Writes the row list back, since a new list was created when the row had
					// none.
					selectedCols.remove(columCode);
					selectedSeats.put(rowId, selectedCols);
					mOnRowTouchListener.syncUpdateSelect(selectedSeats);
					postInvalidate();
					// Sends the current selectedList to the handler after every change.
					Message message = new Message();
					message.what = 9 ;
					message.obj = selectedList;
					handler.sendMessage(message);
				}
			});
		}else {
			// Caps the selection at 5 seats. A lover pair adds two, so with 4 already chosen it
			// would reach 6 and is refused, while with 3 it reaches exactly 5.
			if(selectedList.size()>=5){
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getContext(), "最多可选择5个座位", Toast.LENGTH_SHORT).show();
					}
				});
			}else if(lover && selectedList.size()>=4){
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getContext(), "情侣座只能订购4个座位", Toast.LENGTH_SHORT).show();
					}
				});
			}else{
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Adds the tapped seat and its partner to both selectedList and the row's
						// list in selectedSeats.
						selectedList.add(seatCode);
						List<String> selectedCols = selectedSeats.get(rowId);
						selectedCols  = selectedCols==null? new ArrayList<String>():selectedCols;
						if(lover){
							if("1".equals(loveSeat)){
								String twoRowId;
								String twoColumCode;
								int twoJ=column+1;
								if(seatMap.containsKey(row +"_"+twoJ)){
									String[] objs = seatMap.get(row +"_"+twoJ).split("_");
									twoRowId = objs[0];
									twoColumCode = objs[1];
									String twoSeatCode = twoRowId+"_"+twoColumCode;
									selectedCols.add(twoColumCode);
									selectedList.add(twoSeatCode);
								}
							}else{
								String twoColumCode;
								String twoRowId;
								int twoJ=column-1;
								if(seatMap.containsKey(row +"_"+twoJ)){
									String[] objs = seatMap.get(row +"_"+twoJ).split("_");
									twoRowId = objs[0];
									twoColumCode = objs[1];
									String twoSeatCode = twoRowId+"_"+twoColumCode;
									selectedCols.add(twoColumCode);
									selectedList.add(twoSeatCode);
								}
							}
						}
						selectedCols.add(columCode);
						selectedSeats.put(rowId, selectedCols);
						mOnRowTouchListener.syncUpdateSelect(selectedSeats);
						postInvalidate();
						Message message = new Message();
						message.what = 9 ;
						message.obj = selectedList;
						handler.sendMessage(message);
					}
				});
			}
		}
		
	}

}
