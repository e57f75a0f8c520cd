/*
 * Draws a scaled-down copy of the seat map in a corner, with a red outline marking the part of the
 * full map that is on screen. Seat rows, sold seats and chosen seats come from inherited fields,
 * and each seat is drawn as a small bitmap picked by its state. The companion listener pushes zoom
 * ratios, scroll offsets and selections into this view, and each push calls postInvalidate so
 * onDraw repaints. Nothing is drawn until a scroll sync sets isScroll and the column and row
 * counts are nonzero.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.welratec.film.R;
import com.welratec.film.entity.Seat;
import com.welratec.film.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 座位选择界面，显示在界面左上角的缩略图view
 */
public class SmallSeatView extends SeatRootView {
    // "bgBitmap" 背景图片;
    private Bitmap bgBitmap = null;
    // 座位位图
    private Bitmap mSeatSelectBitmap = null;
    private Bitmap mSeatAvailBitmap = null;
    private Bitmap mSeatUnavailBitmap = null;
    // 情侣座位图
    private Bitmap mSeatLoverAvailBitmap = null;
    private Bitmap mSeatLoverSelectBitmap = null;
    private Bitmap mSeatLoverUnavailBitmap = null;
    private RectF bgRectF;
    private Paint paint;
    private Paint outPaint2;
    private Paint inPaint;
    // 屏幕密度
    private float density;

    /**
     * Returns the thumbnail width in pixels, already scaled by density because every constructor
     * calls init.
     */
    public float getWidth_reduceSeatView() {
        return width_reduceSeatView;
    }

    // 缩略图的长宽
    private float sViewWidth = 120;
    private float sViewHeight = 60;
    private float width_reduceSeatView;
    private float xx = 0, yy = 0;
    /**
     * Inset in pixels, set to about 1.33 dp in init; it offsets the background and trims each seat
     * cell so neighbouring seats keep a gap.
     */
    private float two = 2;
    // 缩略图与当前视图的缩放值
    float xScale = 1;
    float yScale = 1;
    // 非缩略图与当前视图的缩放值
    private float xxScale = 0;
    private float yyScale = 0;
    private float xscroll = 0, yscroll = 0;
    public SeatView.OnRowTouchListener onRowTouchListener = new SmallSeatViewListener(this);

    public SmallSeatView(Context context) {
        super(context);
        init(context);
    }

    public SmallSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallSeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setWillNotDraw(false);
        requestLayout();
    }

    @Override
    public void init(Context context) {
        super.init(context);

        setWillNotDraw(false);
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_breviary_bg);

        mSeatAvailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_mini_grey);
        mSeatSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_mini_green);
        mSeatUnavailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_mini_red);

        mSeatLoverAvailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seatlover_mini_grey);
        mSeatLoverSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seatlover_mini_green);
        mSeatLoverUnavailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seatlover_mini_red);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.seat_small_view));  //背景色

        density = DeviceInfo.getDensity(context);
        // Sizes start in dp and are truncated to whole pixels, e.g. at density 1.5 the thumbnail
        // becomes 180 by 90.
        sViewWidth = (int) (density * sViewWidth);
        sViewHeight = (int) (density * sViewHeight);
        width_reduceSeatView = sViewWidth;

        two = 1.3333334f * density;
        bgRectF = new RectF(two, two, sViewWidth, sViewHeight);

        outPaint2 = new Paint();
        outPaint2.setColor(getResources().getColor(R.color.translucence_black));  //背景色
        outPaint2.setAntiAlias(true);
        outPaint2.setStyle(Paint.Style.FILL);
        inPaint = new Paint();
        inPaint.setColor(getResources().getColor(R.color.red));
        inPaint.setAntiAlias(true);//抗锯齿
        inPaint.setStrokeWidth(2);
        inPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty map skips all drawing, including super.onDraw.
        if (isScroll && width_size != 0 && heigh_size != 0) {
            float jj = 0, mm, nn;
            // 缩略图按照最小比例缩放
            if ((sViewWidth / (width_size + 2)) < (sViewHeight / (heigh_size + 2))) {
                // Leaves one spare cell on each side; e.g. a 240 by 120 thumbnail with 10 columns
                // and 5 rows gives 240/12 = 20 and 120/7 ≈ 17.1, so jj ≈ 17.1 and the map fits by
                // height.
                jj = sViewWidth / (width_size + 2);
            } else {
                jj = sViewHeight / (heigh_size + 2);
            }

            // Outline size is the map extent in cells times jj, shrunk by the zoom ratios from
            // syncPreview.
            mm = (width_size + 1) * jj * xScale;
            nn = (heigh_size) * jj * yScale;

            canvas.drawRect(bgRectF, paint);
            canvas.drawRect(two, two, sViewWidth, sViewHeight, outPaint2);

            // Ratio of thumbnail content size to this view's measured size, which onLayout stores;
            // the 6 added to jj gives the outline extra vertical travel.
            xxScale =
                (float) (Double.parseDouble(String.valueOf((0 + jj) * (width_size + 2))) / mThisWidth);
            yyScale =
                (float) (Double.parseDouble(String.valueOf((6 + jj) * (heigh_size + 2))) / mThisHeight);
            // Ties thumbnail cell size to the full view's seat size mSeatDimension, so scroll
            // offsets in the big map's units shrink to thumbnail units.
            float scrScale =
                (float) (Double.parseDouble(String.valueOf((jj / 1.5f * density))) / mSeatDimension);

            // 计算图中框在缩小图中的起点坐标，以位图的左上角为（0，0）.
            // 使框图能够与座位排布图运动协调
            xx = (float) ((xxScale + 0.5 / 15 * density) * xscroll) * scrScale;
            yy = (float) ((yyScale + 0.5 / 3 * density) * yscroll) * scrScale;

            int index;
            int rowNumInt = 1;
            int migin = 1;

            for (Seat seatRow : rows) {

                if (rowNumInt == Integer.valueOf(seatRow.getRowNum())) {
                } else {
                    rowNumInt++;
                }
                String rowId = seatRow.getRowId();

                // Column ids and couple-seat markers are pipe-separated and read by position, so
                // the marker list needs at least as many entries as columns.
                List<String> columns = Arrays.asList(seatRow.getColumnIds().split("\\|"));
                List<String> loveColumns = Arrays.asList(seatRow.getLoveIndex().split("\\|"));
                List<String> unColums = unSeat.get(rowId);
                List<String> selectedColums = selectedSeats.get(rowId);
                if (unColums == null) unColums = new ArrayList<String>();
                if (selectedColums == null) selectedColums = new ArrayList<String>();
                index = 1;// 从1开始编号
                // 遍历一排座位,座位数根据columnIds确定
                for (String item : columns) {
                    String loveIndex = loveColumns.get(index - 1);

                    // 座位的绘制区域
                    float ll, tt, rr, bb;

                    ll = jj * index;
                    tt = jj * rowNumInt;
                    rr = jj * index + jj - two;
                    bb = jj * rowNumInt + jj - two;

                    // Aisle cells marked ZL draw nothing but still advance index, leaving a gap.
                    if (!"ZL".equals(item)) {
                        // Sold is tested before selected, so a seat in both lists shows as
                        // unavailable.
                        if (unColums.contains(item)) {
                            // Marker 1 is a couple seat's left half and draws one bitmap two cells
                            // wide (rr + jj), slightly shortened; marker 2 draws nothing because
                            // the left half already covers it.
                            if ("1".equals(loveIndex) || "2".equals(loveIndex)) {
                                if ("1".equals(loveIndex)) {
                                    RectF lgRectF = new RectF(ll, tt, rr + jj, bb - migin * 0.12f);
                                    canvas.drawBitmap(mSeatLoverUnavailBitmap, null, lgRectF, null);
                                }
                            } else {
                                RectF myRect = new RectF(ll, tt, rr, bb);
                                canvas.drawBitmap(mSeatUnavailBitmap, null, myRect, null);
                            }
                        } else if (selectedColums.contains(item)) {

                            if ("1".equals(loveIndex) || "2".equals(loveIndex)) {
                                if ("1".equals(loveIndex)) {
                                    RectF lgRectF = new RectF(ll, tt, rr + jj, bb - migin * 0.12f);
                                    canvas.drawBitmap(mSeatLoverSelectBitmap, null, lgRectF, null);
                                }
                            } else {
                                RectF myRect = new RectF(ll, tt, rr, bb);
                                canvas.drawBitmap(mSeatSelectBitmap, null, myRect, null);
                            }
                        } else {
                            if ("1".equals(loveIndex) || "2".equals(loveIndex)) {
                                if ("1".equals(loveIndex)) {
                                    RectF lgRectF = new RectF(ll, tt, rr + jj, bb - migin * 0.12f);
                                    canvas.drawBitmap(mSeatLoverAvailBitmap, null, lgRectF, null);
                                }
                            } else {
                                RectF myRect = new RectF(ll, tt, rr, bb);
                                canvas.drawBitmap(mSeatAvailBitmap, null, myRect, null);
                            }

                        }
                    }
                    index++;
                }

                rowNumInt++;
            }
            inPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(xx + two, yy + two, xx + mm + two, yy + nn + two, inPaint);

            super.onDraw(canvas);

        }
    }

    // 同步小窗口位置
    public void syncSmallViewScroll(Boolean isScroll, int x, int y) {
        this.isScroll = isScroll;
        // Converts the big view's scroll: divides by 1.5, scales by density and adds the padding,
        // plus 10 dp vertically; e.g. x = 300 at density 2 gives 400 + mPadding. postInvalidate
        // lets any thread call this.
        xscroll = x / 1.5f * density + mPadding;
        yscroll = y / 1.5f * density + mPadding + 10 * density;
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored for the scale ratios computed in onDraw.
        mThisWidth = getMeasuredWidth();
        mThisHeight = getMeasuredHeight();
    }
}
