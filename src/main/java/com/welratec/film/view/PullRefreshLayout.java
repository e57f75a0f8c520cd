package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 下拉刷新容器。第一个子View是提示区（action view），放在内容上方；第二个子View是内容。
 * 内容在顶部时向下拖动会拉出提示区：拉过提示区高度回调onPullOut，退回回调onPullIn；
 * 拉出状态下松手回调onSnapToTop，若setEnableStopInActionView(true)则停在提示区，直到hideActionView。
 */
public class PullRefreshLayout extends FrameLayout {

	private static final int SCROLL_DURATION = 300;
	/**
	 * The content moves half as far as the finger.
	 */
	private static final float PULL_RATIO = 0.5f;

	private View mActionView;
	private View mContentView;
	private Scroller mScroller;
	private int mTouchSlop;
	private float mDownY;
	private float mDownX;
	private float mStartPull;
	private boolean mIsBeingDragged;
	/**
	 * True while the pull is at least the action view's height.
	 */
	private boolean mPullOut;
	/**
	 * True while any part of the action view is shown.
	 */
	private boolean mShown;
	private boolean mEnableStopInActionView;
	private OnPullListener mOnPullListener;
	private OnPullStateListener mOnPullStateListener;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			mActionView = getChildAt(0);
			mContentView = getChildAt(1);
		} else if (getChildCount() == 1) {
			mContentView = getChildAt(0);
		}
	}

	public void setOnActionPullListener(OnPullListener listener) {
		mOnPullListener = listener;
	}

	public void setOnPullStateChangeListener(OnPullStateListener listener) {
		mOnPullStateListener = listener;
	}

	/**
	 * Whether a release while pulled out keeps the action view shown.
	 */
	public void setEnableStopInActionView(boolean enable) {
		mEnableStopInActionView = enable;
	}

	public boolean isPullOut() {
		return mPullOut;
	}

	/**
	 * Hides the action view at once.
	 */
	public void hideActionView() {
		mScroller.forceFinished(true);
		setPull(0);
	}

	private int getActionHeight() {
		return mActionView == null ? 0 : mActionView.getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The action view sits just above the top edge; pulling scrolls it into view.
		if (mActionView != null) {
			int h = mActionView.getMeasuredHeight();
			mActionView.layout(getPaddingLeft(), -h, getPaddingLeft() + mActionView.getMeasuredWidth(), 0);
		}
	}

	/**
	 * Current pull distance in px, 0 when nothing is pulled.
	 */
	private int getPull() {
		return -getScrollY();
	}

	private void setPull(int pull) {
		scrollTo(0, -pull);
		boolean shown = pull > 0;
		if (shown != mShown) {
			mShown = shown;
			if (mOnPullStateListener != null) {
				if (shown) {
					mOnPullStateListener.onShow();
				} else {
					mOnPullStateListener.onHide();
				}
			}
		}
		int actionHeight = getActionHeight();
		boolean out = actionHeight > 0 && pull >= actionHeight;
		if (out != mPullOut) {
			mPullOut = out;
			if (mOnPullListener != null && mIsBeingDragged) {
				if (out) {
					mOnPullListener.onPullOut();
				} else {
					mOnPullListener.onPullIn();
				}
			}
		}
	}

	private boolean contentAtTop() {
		return mContentView == null || !mContentView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mActionView == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDownX = ev.getX();
			mStartPull = getPull();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			float dx = ev.getX() - mDownX;
			// A downward drag at the top of the content, or any vertical drag while the action
			// view shows, belongs to this layout.
			if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
					&& ((dy > 0 && contentAtTop()) || getPull() > 0)) {
				mIsBeingDragged = true;
				mDownY = ev.getY();
				mStartPull = getPull();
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
		if (mActionView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mStartPull = getPull();
			mScroller.forceFinished(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			mIsBeingDragged = true;
			int pull = (int) (mStartPull + (ev.getY() - mDownY) * PULL_RATIO);
			setPull(Math.max(0, pull));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			release();
			return true;
		default:
			return true;
		}
	}

	private void release() {
		int target = 0;
		if (mPullOut) {
			// The listener may ask here to stay in the action view while it loads.
			if (mOnPullListener != null) {
				mOnPullListener.onSnapToTop();
			}
			if (mEnableStopInActionView) {
				target = getActionHeight();
			}
		}
		int pull = getPull();
		mScroller.startScroll(0, getScrollY(), 0, pull - target, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			setPull(-mScroller.getCurrY());
			postInvalidate();
		}
	}

	public interface OnPullListener {
		/**
		 * 拉过了提示区高度
		 */
		public void onPullOut();

		/**
		 * 退回提示区高度以内
		 */
		public void onPullIn();

		/**
		 * 拉出状态下松手
		 */
		public void onSnapToTop();
	}

	public interface OnPullStateListener {
		/**
		 * 提示区开始显示
		 */
		public void onShow();

		/**
		 * 提示区完全隐藏
		 */
		public void onHide();
	}
}
