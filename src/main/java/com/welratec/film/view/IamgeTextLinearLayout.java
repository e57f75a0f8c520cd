package com.welratec.film.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左边图标、右边文字的一行（影院详情的地址、交通、设施条目）
 */
public class IamgeTextLinearLayout extends LinearLayout {

	private ImageView mImageView;
	private TextView mTextView;

	public IamgeTextLinearLayout(Context context) {
		this(context, null);
	}

	public IamgeTextLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The icon and the text are added here, before any children the layout XML declares, so they
	 * come first in the row.
	 */
	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		int iconSize = (int) (16 * density);

		mImageView = new ImageView(context);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams imageParams = new LayoutParams(iconSize, iconSize);
		imageParams.rightMargin = (int) (8 * density);
		imageParams.gravity = Gravity.TOP;
		imageParams.topMargin = (int) (2 * density);
		addView(mImageView, imageParams);

		mTextView = new TextView(context);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mTextView.setTextColor(Color.parseColor("#666666"));
		LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		addView(mTextView, textParams);
	}

	public void setImage(int resId) {
		mImageView.setImageResource(resId);
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	public void setMaxLines(int maxLines) {
		mTextView.setMaxLines(maxLines);
	}

	/**
	 * Line count of the text as laid out; 0 before the first layout pass.
	 */
	public int getLineCount() {
		return mTextView.getLineCount();
	}
}
