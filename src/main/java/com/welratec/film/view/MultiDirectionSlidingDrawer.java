package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 抽屉控件：第一个子View为把手，第二个子View为内容。点击把手打开或收起内容（从上往下展开）。
 * 控件setClickable(false)时把手不响应。
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

	private static final int ANIMATION_DURATION = 250;

	private View mHandle;
	private View mContent;
	private boolean mExpanded = false;
	private OnDrawerOpenListener mOnDrawerOpenListener;
	private OnDrawerCloseListener mOnDrawerCloseListener;

	public MultiDirectionSlidingDrawer(Context context) {
		this(context, null);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setClickable(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() == 0) {
			return;
		}
		// The first child is the handle and the last the content; a single child is content only.
		mContent = getChildAt(getChildCount() - 1);
		mHandle = getChildCount() > 1 ? getChildAt(0) : null;
		// Starts closed.
		mContent.setVisibility(View.GONE);
		if (mHandle != null) {
			mHandle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The host turns the drawer off with setClickable(false) while it has nothing
					// to show.
					if (!isClickable()) {
						return;
					}
					if (mExpanded) {
						animateClose();
					} else {
						animateOpen();
					}
				}
			});
		}
	}

	public View getContent() {
		return mContent;
	}

	/**
	 * Closes the drawer at once, telling the close listener when it was open.
	 */
	public void close() {
		if (!mExpanded) {
			return;
		}
		mContent.clearAnimation();
		mContent.setVisibility(View.GONE);
		mExpanded = false;
		if (mOnDrawerCloseListener != null) {
			mOnDrawerCloseListener.onDrawerClosed();
		}
	}

	private void animateOpen() {
		mContent.setVisibility(View.VISIBLE);
		mExpanded = true;
		// The content slides down from behind the handle.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(ANIMATION_DURATION);
		mContent.startAnimation(animation);
		if (mOnDrawerOpenListener != null) {
			mOnDrawerOpenListener.onDrawerOpened();
		}
	}

	private void animateClose() {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		animation.setDuration(ANIMATION_DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				close();
			}
		});
		mContent.startAnimation(animation);
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
		mOnDrawerOpenListener = onDrawerOpenListener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
		mOnDrawerCloseListener = onDrawerCloseListener;
	}

	public static interface OnDrawerOpenListener {
		public void onDrawerOpened();
	}

	public static interface OnDrawerCloseListener {
		public void onDrawerClosed();
	}
}
