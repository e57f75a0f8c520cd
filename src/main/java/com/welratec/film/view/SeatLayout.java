/*
 * Builds a frame layout that holds three seat views: a SeatView, a SeatVerticalView row-label
 * strip along its left edge, and a SmallSeatView on top. The three are created and placed in code,
 * with paddings scaled by screen density. The SeatView is the only source of interaction events.
 * Its row-touch listener forwards selection changes and scroll state to the SmallSeatView, sends
 * scroll offsets to the vertical view, and sends preview changes to both, so they follow the main
 * view. update() gives the same seat data to all three, zooms the main view out and installs the
 * listener again.
 */
package com.welratec.film.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welratec.film.entity.Seat;
import com.welratec.film.entity.Seats;
import com.welratec.film.util.DeviceInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 座位主layout，为主view和竖直view以及小地图view的父view
 * 双指触摸监听即控制竖直view和小地图view操作，只要响应小地图view的缩小到最小操作，同步到其父view和竖直view
 * 同时同步过去父view和竖直view的缩放比例和位置
 */
public class SeatLayout extends FrameLayout {
	/** 主view */
	private SeatView mSeatView;
	/** 小地图view */
	private SmallSeatView mSmallSeatView;
	/** 竖直view */
	private SeatVerticalView mVerticalView;
	/** 屏幕宽度 */
	private int width_seatView;
	/** 是否为预览状态 */
	public Boolean isPreview = true;
	/** 横坐标偏移量 */
	private int mPadding = 20;
	/** 竖坐标偏移量 */
	private int topPadding = 30;
	/** 可放大区域到屏幕的右边距 */
	private int rightPadding = 4;
	/** 底部空白距离 */
	private int bottomPadding = 4;
	/** 主view布局 */
	private LayoutParams mSeatViewParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	/** 小地图view布局 */
	private LayoutParams mSmallSeatViewParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	/** 竖直view布局 */
	private LayoutParams mVerticalViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	

	/**
	 * Every constructor runs init, so the children exist whether the layout is created in code or
	 * inflated.
	 */
	public SeatLayout(Context context) {
		super(context);
		init(context);
	}

	public SeatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SeatLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * initView must run before initParams, because the listener set up there uses the child views
	 * it creates. Each call scales the paddings again and adds three more children, so it runs
	 * once per instance.
	 */
	public void init(Context context) {
		initView(context);
		initParams();

	}

	/**
	 * 初始化view
	 * 为主view,竖直view，小地图view设置布局参数
	 * @param context
	 */
	private void initView(Context context) {
		// The paddings start in dp; for example, with density 2, mPadding 20 becomes 40 px and
		// topPadding 30 becomes 60 px.
		float scaledDensity = DeviceInfo.getDensity(context);
		mPadding = (int) (mPadding * scaledDensity);
		topPadding = (int) (topPadding * scaledDensity);
		rightPadding = (int) (rightPadding * scaledDensity);
		bottomPadding = (int) (bottomPadding * scaledDensity);
		mSeatView = new SeatView(getContext());
		mSmallSeatView = new SmallSeatView(getContext());
		mVerticalView = new SeatVerticalView(getContext());
		mVerticalView.setmPadding(mPadding);
		mVerticalView.setPadding(0, topPadding, 0, bottomPadding);
		// The top margin of 8 is raw pixels and is not scaled by density.
		mVerticalViewParam.setMargins(0, 8, 0, bottomPadding);
		mVerticalView.setWillNotDraw(false);
		mSeatView.setmPadding(mPadding);
		// The left margin clears the label strip; with density 2 it is 24 + 40 = 64 px.
		mSeatViewParam.setMargins((int) (12.0f * scaledDensity + mPadding), topPadding, 0, bottomPadding);
		mSeatView.setWillNotDraw(false);
		mSmallSeatView.setWillNotDraw(false);
		mSmallSeatView.setmPadding(mPadding);
		width_seatView = DeviceInfo.getScreentWidth(getContext());
		// When the screen width is 0, a fixed 200 dp left margin places the SmallSeatView.
		if (width_seatView == 0) {
			mSmallSeatViewParam.setMargins((int) (200.0f * scaledDensity), 8, 0, 0);
		} else {
			// Otherwise the SmallSeatView is right-aligned: for width 1080, density 3 and a
			// reported width of 300, 10 dp casts to 30, so 1080 - 60 - 300 = 720.
			mSmallSeatViewParam.setMargins((int) (width_seatView - (int) (10.0f * scaledDensity) * 2 - mSmallSeatView.getWidth_reduceSeatView()), 8, 0, 0); 
		}

		// FrameLayout draws children in the order they are added, so the SmallSeatView, added
		// last, sits above the other two.
		addView(mSeatView, mSeatViewParam);
		addView(mVerticalView, mVerticalViewParam);
		addView(mSmallSeatView, mSmallSeatViewParam);
	}

	/**
	 * 对各view相互之间交互所做的监听初始化
	 * 即主view的listener做的相关的同步操作
	 */
	private void initParams() {
		mSeatView.setmOnRowTouchListener(new SeatView.OnRowTouchListener() {

			@Override
			public void syncUpdateSelect(HashMap<String, List<String>> selectedSeats) {

				// Only the SmallSeatView receives selection and combined scroll updates.
				mSmallSeatView.onRowTouchListener.syncUpdateSelect(selectedSeats);
			}

			@Override
			public void syncScroll(Boolean isShowSmallSeat, int leftXOffset, int topY) {
				mSmallSeatView.onRowTouchListener.syncScroll(isShowSmallSeat, leftXOffset, topY);

			}

			@Override
			public void syncScrollBy(int x, int y) {
				// Only the vertical view receives relative and absolute scroll offsets.
				mVerticalView.onRowTouchListener.syncScrollBy(x, y);

			}

			@Override
			public void syncScrollTo(int x, int y) {
				mVerticalView.onRowTouchListener.syncScrollTo(x, y);
			}

			@Override
			public void syncPreview(Boolean isPreview, float scrollOffY, float scaleFactor) {

				mVerticalView.onRowTouchListener.syncPreview(isPreview, scrollOffY, scaleFactor);
				mSmallSeatView.onRowTouchListener.syncPreview(isPreview, scrollOffY, scaleFactor);
				// This keeps the public isPreview flag in step with the main view's preview state.
				SeatLayout.this.isPreview = isPreview;
			}
		});
	}
	/**
	 * 更新座位数据刷新view
	 * @param rows 座位数据
	 * @param unavailSeats 不可选座位
	 * @param heigh_size 最大行数
	 * @param width_size 最大列数
	 * @param hallName 厅号
	 * @param handler
	 */
	public void update(List<Seat> rows, List<Seats> unavailSeats, int heigh_size, int width_size, String hallName, Handler handler) {
		// The main view gets its data and is zoomed out before the other two views are given the
		// same lists.
		mSeatView.setSeats(rows, unavailSeats, heigh_size, width_size, hallName, handler);
		zoomOut();
		mSmallSeatView.setSeats(rows, unavailSeats, heigh_size, width_size, hallName, handler);
		mVerticalView.setSeats(rows, unavailSeats, heigh_size, width_size, hallName, handler);
		initParams();
	}

	/**
	 * 缩小主view
	 */
	public void zoomOut() {
		mSeatView.zoomOut();
	}

	/**
	 * 放大主view
	 */
	public void zoomIn() {
		mSeatView.zoomIn(0, 0);
	}

	/**
	 * 交互接口
	 */
	public interface OnSyncPreviewListener {
		void syncPreview(Boolean isPreview);
	}
}
