/*
 * Draws the image clipped to a centered circle and then strokes a white ring over its edge. onDraw
 * rebuilds the clip path on every frame from the current size and wraps the ImageView drawing in
 * save, clipPath and restore. The ring is drawn after the restore, so the stroke itself is not
 * clipped.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像，外圈带白色描边
 */
public class CircularImageView extends ImageView {

	private Path mClipPath = new Path();
	private Paint mBorderPaint;
	/**
	 * Border width in px, 1.5dp.
	 */
	private float mBorderWidth;

	public CircularImageView(Context context) {
		this(context, null);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// This converts 1.5dp to px, so on a density-2 screen the border is 3px wide.
		mBorderWidth = 1.5f * context.getResources().getDisplayMetrics().density;
		mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.WHITE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// A view with zero width or height draws nothing at all.
		if (w == 0 || h == 0) {
			return;
		}
		// The circle fills the shorter side and sits in the middle of the view.
		float radius = Math.min(w, h) / 2f;
		float cx = w / 2f;
		float cy = h / 2f;
		mClipPath.reset();
		mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		// The ring's radius is pulled in by half the stroke width so the whole stroke stays inside
		// the circle. With radius 50 and width 3, the stroke is centered at 48.5 and spans 47 to
		// 50.
		canvas.drawCircle(cx, cy, radius - mBorderWidth / 2, mBorderPaint);
	}
}
