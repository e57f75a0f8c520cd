/*
 * Stacks its children one page-height apart and scrolls between them by touch or by call.
 * onInterceptTouchEvent takes the gesture once a vertical move passes the touch slop. onTouchEvent
 * then follows the finger and, on release, picks a page and calls snapToPage. snapToPage starts
 * the Scroller, and computeScroll steps it frame by frame, calling onScroll on the listeners. When
 * the Scroller stops, onViewScrollFinished is sent once, gated by mScrolling. mCurrentPage changes
 * only in setCurrentPage and snapToPage, so during a drag it still holds the page the drag began
 * on.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直方向分页的容器：每个子View占满一页，上下拖动后停靠到整页
 */
public class VerticalPager extends ViewGroup {

	private static final int SNAP_DURATION = 400;
	/**
	 * A fling faster than this, in px per second, turns the page even when dragged less than half.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private float mLastMotionY;
	private boolean mIsBeingDragged;
	/**
	 * Always kept within 0 to childCount-1 by clampPage.
	 */
	private int mCurrentPage = 0;
	/**
	 * Page the running scroll started from, to tell the listeners whether it moved on.
	 */
	private int mStartPage = 0;
	/**
	 * True from snapToPage until computeScroll sees the Scroller done, so the finished callback
	 * fires once per snap.
	 */
	private boolean mScrolling;
	private List<OnScrollListener> mListeners = new ArrayList<OnScrollListener>();

	public VerticalPager(Context context) {
		this(context, null);
	}

	public VerticalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addOnScrollListener(OnScrollListener listener) {
		mListeners.add(listener);
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	/**
	 * Jumps to the page at once, without an animation.
	 */
	public void setCurrentPage(int page) {
		mScroller.forceFinished(true);
		// Clears mScrolling, so a snap cut short this way never reports onViewScrollFinished.
		mCurrentPage = clampPage(page);
		mScrolling = false;
		scrollTo(0, mCurrentPage * getPageHeight());
	}

	/**
	 * Scrolls smoothly to the page.
	 */
	public void snapToPage(int page) {
		mStartPage = mCurrentPage;
		mCurrentPage = clampPage(page);
		// The distance is measured from the current offset, so a snap started mid-drag continues
		// from where the finger left the content.
		int dy = mCurrentPage * getPageHeight() - getScrollY();
		mScroller.forceFinished(true);
		// A zero distance gets zero duration but still sets mScrolling, so listeners still get
		// onViewScrollFinished.
		mScroller.startScroll(0, getScrollY(), 0, dy, dy == 0 ? 0 : SNAP_DURATION);
		mScrolling = true;
		invalidate();
	}

	private int clampPage(int page) {
		// With no children this yields -1, which the next line turns into 0.
		if (page >= getChildCount()) {
			page = getChildCount() - 1;
		}
		return page < 0 ? 0 : page;
	}

	private int getPageHeight() {
		return getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Takes the spec sizes as given, whatever the mode, so the pager fills what the parent
		// offers.
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Every page has the size of the pager.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no slot, so the next visible child moves up into the gap.
			if (child.getVisibility() != GONE) {
				child.layout(0, top, r - l, top + height);
				top += height;
			}
		}
		// After a resize the offset is reset to the new page height times the page, but not during
		// a snap, which would otherwise jump.
		if (changed && !mScrolling) {
			scrollTo(0, clampPage(mCurrentPage) * height);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			for (OnScrollListener listener : mListeners) {
				listener.onScroll(getScrollY(), mCurrentPage);
			}
			// Requests another frame, so computeScroll runs again until the Scroller finishes.
			postInvalidate();
		} else if (mScrolling) {
			mScrolling = false;
			for (OnScrollListener listener : mListeners) {
				// For example, a snap from page 1 to page 2 reports isNext true, and a snap back
				// to page 1 reports false.
				listener.onViewScrollFinished(mCurrentPage, mCurrentPage > mStartPage);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = ev.getY();
			mStartPage = mCurrentPage;
			// A touch during a snap takes the pager over at once.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - mLastMotionY) > mTouchSlop) {
				mIsBeingDragged = true;
				// Resetting the last y here means the first move handled by onTouchEvent scrolls
				// from this point, not from the down point.
				mLastMotionY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		default:
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionY = ev.getY();
			mStartPage = mCurrentPage;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive delta and scrolls toward later pages.
			int deltaY = (int) (mLastMotionY - ev.getY());
			mLastMotionY = ev.getY();
			// With 3 pages of 1000 px the offset is held between 0 and 2000.
			int maxScroll = Math.max(0, (getChildCount() - 1) * getPageHeight());
			int newScroll = Math.max(0, Math.min(maxScroll, getScrollY() + deltaY));
			scrollTo(0, newScroll);
			// Adding half a page rounds to the nearest page: offset 1400 gives (1400 + 500) / 1000
			// = 1.
			int page = getPageHeight() == 0 ? 0 : (getScrollY() + getPageHeight() / 2) / getPageHeight();
			for (OnScrollListener listener : mListeners) {
				listener.onScroll(getScrollY(), clampPage(page));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityY = mVelocityTracker.getYVelocity();
			int pageHeight = getPageHeight();
			int target = pageHeight == 0 ? 0 : (getScrollY() + pageHeight / 2) / pageHeight;
			// A quick flick turns one page from where the drag started.
			if (velocityY > SNAP_VELOCITY && mCurrentPage > 0) {
				target = Math.min(target, mCurrentPage - 1);
			} else if (velocityY < -SNAP_VELOCITY && mCurrentPage < getChildCount() - 1) {
				target = Math.max(target, mCurrentPage + 1);
			}
			// snapToPage overwrites mStartPage, so the page recorded at ACTION_DOWN is saved and
			// put back for the isNext comparison.
			int from = mStartPage;
			snapToPage(target);
			mStartPage = from;
			// The tracker is released after each gesture and obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mIsBeingDragged = false;
			break;
		default:
			break;
		}
		return true;
	}

	public interface OnScrollListener {
		/**
		 * Called on every scroll step with the vertical offset and the page scrolled to.
		 */
		public void onScroll(int scrollX, int currentPage);

		/**
		 * Called when a scroll came to rest; isNext tells whether it moved to a later page.
		 */
		public void onViewScrollFinished(int currentPage, boolean isNext);
	}
}
