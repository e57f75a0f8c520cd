/*
 * An EditText with a left icon and a right clear icon; the clear icon shows only while the field
 * has focus and non-empty text, and tapping it empties the field. init takes both icons from the
 * XML compound drawables or from fallbacks, then registers the field as its own focus and text
 * listener. onFocusChange and onTextChanged both recompute visibility through setClearIconVisible.
 * Text stays centered until the first touch release, after which it is left aligned.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.welratec.film.R;

public class ClearEditText extends EditText implements OnFocusChangeListener,
		TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;
	/**
	 * 控件是否有焦点
	 */
	private boolean hasFoucs;
	/**
	 * 搜索图标 或者铃铛图标
	 */
	private Drawable mLeftSearchDrawable;
	/**
	 * 用来选择默认删除图标的样式
	 */
	private boolean isWhich = true;

	/**
	 * isWhich is read only in init, which runs from the constructor, so setWhich does not change a
	 * clear icon that has already been chosen.
	 */
	public boolean isWhich() {
		return isWhich;
	}

	public void setWhich(boolean isWhich) {
		this.isWhich = isWhich;
	}

	public boolean isHasFoucs() {
		return hasFoucs;
	}

	/**
	 * The stored value is overwritten at the next focus change.
	 */
	public void setHasFoucs(boolean hasFoucs) {
		this.hasFoucs = hasFoucs;
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ClearEditText(Context context) {
		this(context, null);

	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	private void init() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			if (!isWhich()) {
				mClearDrawable = getResources().getDrawable(
						R.drawable.search_cancel_main);
			} else {
				mClearDrawable = getResources().getDrawable(
						R.drawable.search_cancel_main_n);
			}
		}

		// setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
		// icon would have zero size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());

		/**
		 * 这里获取 编辑框 左边图标 当没有 设置 图标时 也就意味着有搜索图标
		 */
		mLeftSearchDrawable = getCompoundDrawables()[0];
		if (mLeftSearchDrawable == null) {
			mLeftSearchDrawable = getResources().getDrawable(
					R.drawable.search_icon);
		}
		// Same bounds rule as the clear icon, since this drawable also goes through
		// setCompoundDrawables.
		mLeftSearchDrawable.setBounds(0, 0,
				mLeftSearchDrawable.getIntrinsicWidth(),
				mLeftSearchDrawable.getIntrinsicHeight());

		// 默认设置删除图标不可见
		setClearIconVisible(false);
		// 设置焦点改变的时候，在touch的时候 会管理监听
		setOnFocusChangeListener(this);
		// 设置EditText的内容变化的监听
		addTextChangedListener(this);

		/**
		 * 设置 drawableleft 位置的关键
		 */
		setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);

	}

	/**
	 * 因为我们不能直接给EditText 设置点击事件 所以我们使用 EditText的触摸事件来模拟 点击事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the finger release counts as a tap; down and move events go straight to the
		// superclass.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			/**
			 * 当没有对EditText 进行编辑时 设置 drawableleft 位置 当有编辑时 设置左对齐
			 */
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

			// The right drawable is present only while the clear icon is visible, so hidden icons
			// cannot be tapped.
			if (getCompoundDrawables()[2] != null) {

				// The tap must fall between the start of the right drawable area and the inner
				// edge of the right padding: width 300, total right padding 60, right padding 10
				// means x between 240 and 290. The y position is not checked.
				boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event
						.getX() < ((getWidth() - getPaddingRight())));

				if (isInnerWidth) {
					// Emptying the text fires onTextChanged, which then hides the clear icon.
					this.setText("");
				}
			}
		}
		// The event still reaches EditText, so cursor placement and the keyboard keep working.
		return super.onTouchEvent(event);
	}

	/**
	 * 监听焦点是否改变
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Kept so that onTextChanged can apply the same focus rule.
		this.hasFoucs = hasFocus;
		if (hasFocus) {
			if (getText().length() > 0) {
				setClearIconVisible(true);
			} else {
				setClearIconVisible(false);
			}
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置 左右两边的图标
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {

		// Passing null as the right drawable removes the clear icon; top and bottom are kept as
		// they currently are.
		Drawable right = visible ? mClearDrawable : null;

		setCompoundDrawables(mLeftSearchDrawable, getCompoundDrawables()[1],
				right, getCompoundDrawables()[3]);
	}

	/**
	 * 当编辑框编辑时，判断编辑长度是否为0,当编辑长度等于0的时候，设置删除图标不显示 大于0,设置删除图标显示
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Same visibility rule as onFocusChange: the icon shows only with focus and at least one
		// character.
		if (hasFoucs) {
			if (getText().length() > 0) {
				setClearIconVisible(true);
			} else {
				setClearIconVisible(false);
			}
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
