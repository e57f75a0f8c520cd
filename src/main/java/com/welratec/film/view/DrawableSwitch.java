/*
 * Draws a toggle switch: a thick track between two end circles, with a thumb circle that follows
 * the finger and snaps to one end on release. onMeasure works out all the geometry from the width.
 * onTouchEvent moves thumbX and decides the checked state, and onDraw clamps thumbX into the leftX
 * to rightX range before painting. The state listener fires only when a release actually flips
 * checked.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welratec.film.R;

public class DrawableSwitch extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The colour order matches the styleable indices 0 to 4 read in readAttributes.
	 */
	int thumbColor, rightCircleColor , leftCircleColor , rightTrackColor , leftTrackColor ;
	boolean checked = false;
	/**
	 * thumbX is the thumb centre in pixels. onMeasure resets it from checked, and onTouchEvent
	 * overwrites it.
	 */
	float trackWidth, leftX, rightX, centerY, thumbX = 0, thumbRadius, strokeWidth;

	public interface OnStateChangedListener {
		public void onStateChanged(boolean isOpen);
	}

	OnStateChangedListener stateListener;

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		this.stateListener = listener;
	}

	final int padding = 4;

	public DrawableSwitch(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public DrawableSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public DrawableSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	void readAttributes(Context context, AttributeSet attrs) {
		// Values are read by index: 0 is the thumb, 1 the right circle, 2 the left circle, 3 the
		// right track and 4 the left track. The literal defaults apply when attrs is null or an
		// attribute is absent.
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.drawableSwitch);

		thumbColor = attributes.getColor(0, 0xffffffff);
		rightCircleColor = attributes.getColor(1, 0xff888888);
		leftCircleColor = attributes.getColor(2, 0xff0000ff);
		rightTrackColor = attributes.getColor(3, 0xff888888);
		leftTrackColor = attributes.getColor(4, 0xff0000ff);

		attributes.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event moves the thumb to the touch x. onDraw clamps it, so dragging past an end
		// pins the thumb at that end.
		thumbX = event.getX();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Releases are judged against the midpoint. With width 200, a release at x 120 snaps
			// to rightX 150 and checks the switch; a release at x 90 snaps to leftX 50 and
			// unchecks it.
			if (thumbX > trackWidth / 2) {
				thumbX = rightX;
				// The listener runs before checked is updated. A release on the side already
				// selected fires nothing.
				if (false == checked) {
					if (null != stateListener)
						stateListener.onStateChanged(true);
					checked = true;
				}
			} else {
				thumbX = leftX;
				if (true == checked) {
					if (null != stateListener)
						stateListener.onStateChanged(false);
					checked = false;
				}
			}
		}
		// Redraws on every event, including moves, so the thumb tracks the drag.
		postInvalidate();

		// Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

	/**
	 * Height is forced to half the width. For a width of 200: height 100, thumbRadius 50, leftX
	 * 50, rightX 150, centerY 50, stroke 100. Re-measuring puts the thumb at the side matching checked.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 2 / 4);
		trackWidth = getMeasuredWidth();
		thumbRadius = trackWidth / 4;
		strokeWidth = thumbRadius * 2;
		thumbX = checked ? thumbRadius * 3 : thumbRadius;
		centerY = getMeasuredWidth() / 4;
		leftX = thumbRadius;
		rightX = thumbRadius * 3;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Clamping at draw time lets onTouchEvent store raw positions while the drawing stays
		// within the track.
		thumbX = thumbX > rightX ? rightX : thumbX;
		thumbX = thumbX < leftX ? leftX : thumbX;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// draw left track
		paint.setColor(leftTrackColor);
		// The part from leftX to the thumb uses the left colour, so that share grows as the thumb
		// moves right.
		canvas.drawLine(leftX, centerY, thumbX, centerY, paint);
		// draw right track
		paint.setColor(rightTrackColor);
		canvas.drawLine(thumbX, centerY, rightX, centerY, paint);

		paint.setStyle(Paint.Style.FILL);
		// draw right circle
		paint.setColor(rightCircleColor);
		// The end circles have radius strokeWidth / 2, equal to the line's half thickness, so they
		// round off the square line ends.
		canvas.drawCircle(rightX, centerY, strokeWidth / 2, paint);
		// draw left circle
		paint.setColor(leftCircleColor);
		canvas.drawCircle(leftX, centerY, strokeWidth / 2, paint);
		// draw the thumb
		paint.setColor(thumbColor);
		// The thumb is drawn last so it sits over the track and end circles.
		canvas.drawCircle(thumbX, centerY, thumbRadius, paint);
	}

}
