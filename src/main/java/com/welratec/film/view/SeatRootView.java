/*
 * Base view for the seat views. It holds the seat data, the selection state, the sizes and the
 * text paint they draw from. setSeats clears the selections and seat map and keeps the caller's
 * lists by reference, not as copies. It also rebuilds unSeat from the unavailable seats and
 * schedules a redraw. init must run before any drawing, because it creates mTextPaint and scales
 * mSeatDimension. The base constructors do not call init, so subclasses must. onDraw adds nothing
 * to View's own drawing.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welratec.film.entity.Seat;
import com.welratec.film.entity.Seats;
import com.welratec.film.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * seatLayout的第一层级view
 * 关联座位数据
 * 绑定绘制事件
 * 为小地图,主view,竖直view的共有父view
 *
 */
public class SeatRootView extends View {
	/** 点离center的x，y方向距离 */
	protected final float RX = 2f;
	protected final float RY = 2f;
	/** 画笔宽度 */
	protected final float STROKEWIDHT = 2f;
	/** view真实宽度 */
	protected int mThisWidth;
	/** view真实高度 */
	protected int mThisHeight;
	/** 已选座位列表 */
	protected ArrayList<String> selectedList = new ArrayList<String>();
	/** 已选座位Map */
	protected HashMap<String, List<String>> selectedSeats = new HashMap<String, List<String>>();
	/** 缓存座位布局列 */
	protected List<Seat> rows;
	/** 座位号和座位类型的map */
	protected Map<String, String> seatMap = new HashMap<String, String>();
	/** 不可选座位列表 */
	protected List<Seats> unavailSeats;
	/**
	 * Maps a row id to the column ids that are unavailable in that row. It is empty when no
	 * unavailable seats are given, and a repeated row id keeps only the last entry.
	 */
	protected HashMap<String, List<String>> unSeat;

	/**
	 * Stays null until init runs.
	 */
	protected Paint mTextPaint;
	/** 缩放后单个座位的尺寸 */
	public int currentHeight = 42;
   /** 预览状态下单个座位的尺寸 */
	protected int mSeatDimension = 42;
	protected Handler handler;
	/** 预览状态下每个座位之间横坐标偏移数 */
	protected int mPadding = 20;
	/** 屏幕dpi */
	protected float dpi = 0f;
	/** 标志本来是否为预览状态 */
	protected Boolean isPreview = true;
	/** 厅的横坐标数量 */
	protected int width_size = 0;
	/** 厅的纵坐标数量 */
	protected int heigh_size = 0;
	/** 是否正在滚动 */
	protected Boolean isScroll = false;
	/** handler识别的唯一标示 */
	protected final int MES_WHAT = 9;
	/** 厅名 */
	protected String hallName;

	public Boolean getPreview() {
		return isPreview;
	}

	public int getmPadding() {
		return mPadding;
	}

	public int getmSeatDimension() {
		return mSeatDimension;
	}

	/**
	 * None of the constructors call init; each subclass calls it itself.
	 */
	public SeatRootView(Context context) {
		super(context);

	}

	public SeatRootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public SeatRootView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public void init(Context context) {
		dpi = DeviceInfo.getDensity(context);
		// Multiplying again on every call means this runs once; at density 2, 42 becomes 84 px.
		mSeatDimension = (int) (mSeatDimension * dpi);
		mTextPaint = new Paint();
		mTextPaint.setColor(getResources().getColor(android.R.color.darker_gray));
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	public void setPreview(Boolean isPreview) {
		this.isPreview = isPreview;
		// postInvalidate lets the redraw be requested from any thread.
		postInvalidate();
	}

	public void setSeats(List<Seat> rows,List<Seats> unavailSeats,int heigh_high,int width_size,String hallName,Handler handler) {
		seatMap.clear();
		selectedSeats.clear();
		selectedList.clear();
		this.rows = rows;
		this.unavailSeats = unavailSeats;
		this.heigh_size = heigh_high;
		this.width_size = width_size;
		this.hallName =  hallName;
		this.handler = handler;
		unSeat = new HashMap<String, List<String>>();
		if(null != unavailSeats && unavailSeats.size() > 0){
			for(Seats seat :unavailSeats ){
				// The bar is escaped because a bare "|" in a regex matches empty text; "3|4|5"
				// becomes ["3","4","5"], held in a fixed-size list.
				unSeat.put(seat.getRowId(),
						Arrays.asList(seat.getColumnIds().split("\\|")));
			}
		}
		postInvalidate();
	}

	/**
	 * The value is stored as given, with no density scaling; SeatLayout passes pixels it has
	 * already scaled.
	 */
	public void setmPadding(int mPadding) {
		this.mPadding = mPadding;
	}

	public void setmSeatDimension(int mSeatDimension) {
		this.mSeatDimension = mSeatDimension;
	}
	

}
