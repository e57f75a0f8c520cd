package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四角为圆角的ImageView，用于影片海报缩略图
 */
public class RoundAngleImageView extends ImageView {

	private Path mClipPath = new Path();
	private RectF mRect = new RectF();
	/**
	 * Corner radius in px, 4dp.
	 */
	private float mRoundSize;

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRoundSize = 4 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void draw(Canvas canvas) {
		// Clipping in draw also rounds the background colour the caller sets, not only the image.
		if (getWidth() == 0 || getHeight() == 0) {
			super.draw(canvas);
			return;
		}
		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, mRoundSize, mRoundSize, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.draw(canvas);
		canvas.restoreToCount(save);
	}
}
