/*
 * Draws an on/off switch from isOpened: a pill-shaped track and a white thumb at one end. A tap
 * that ends inside the view goes to the listener, which decides the state through setState. With
 * no listener, the view toggles itself.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮。点击只通知监听者，由监听者调用setState改变开关状态
 */
public class SwitchView extends View {

	private boolean isOpened = false;
	private OnStateChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Default size 50 x 30 dp when the layout gives wrap_content.
		float density = getResources().getDisplayMetrics().density;
		// For example, at density 2 the default is 100 x 60 px, which resolveSize keeps only when
		// the parent does not fix or cap the size.
		int width = resolveSize((int) (50 * density), widthMeasureSpec);
		int height = resolveSize((int) (30 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// A corner radius of half the height gives the track round ends and makes the thumb as
		// tall as the track.
		float radius = h / 2f;
		// Track: red when on, light grey when off.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isOpened ? Color.parseColor("#fa5254") : Color.parseColor("#dddddd"));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Thumb: a white circle at the right end when on, at the left end when off.
		float inset = h * 0.08f;
		// The thumb centre sits one radius in from the end, so the circle touches the track's
		// edge; at h = 60 the inset is 4.8 px and the thumb radius is 25.2 px.
		float cx = isOpened ? w - radius : radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, radius, radius - inset, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled switch returns false, so it does not consume the gesture and a tap does
		// nothing.
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= 0 && event.getX() <= getWidth()
				&& event.getY() >= 0 && event.getY() <= getHeight()) {
			// The state itself is left to the listener, which answers with setState.
			if (listener != null) {
				if (isOpened) {
					listener.toggleToOff();
				} else {
					listener.toggleToOn();
				}
			} else {
				setState(!isOpened);
			}
			// performClick still runs any OnClickListener, after the state handling above.
			performClick();
		}
		// Every event is consumed, including ACTION_DOWN, so the matching ACTION_UP is delivered
		// here.
		return true;
	}

	public void setState(boolean isOpened) {
		this.isOpened = isOpened;
		invalidate();
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		this.listener = listener;
	}

	public interface OnStateChangedListener {
		void toggleToOn();

		void toggleToOff();
	}
}
