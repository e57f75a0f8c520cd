/*
 * TextView that reserves padding on the left, top and right and, when enabled, paints a filled red
 * circle in that top-right space before drawing the text. The dot size is read from a styled
 * attribute and converted to pixels once, in init.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.util.PixelUtil;

/**
 * 右上角带小红点的TextView
 * 
 */
public class RedDotTextView extends TextView {

	// 小红点的Paint
	private Paint redDotPaint;
	// 是否绘制小红点
	private boolean drawRedDot;

	// 小红点的大小,单位: dp，默认为9dp
	private int redDotSize;

	// 填充值
	private int padding;

	/**
	 * 设置是否绘制小红点
	 * 
	 * @param drawRedDot
	 */
	public void setDrawRedDot(boolean drawRedDot) {
		this.drawRedDot = drawRedDot;
		invalidate();
	}

	public RedDotTextView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public RedDotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedDotTextView);
		// Index 0 of the RedDotTextView styleable is read as a plain int and defaults to 9 when
		// the attribute is absent.
		redDotSize = a.getInt(0, 9);
		a.recycle();

		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		redDotPaint = new Paint();
		redDotPaint.setColor(Color.RED);
		redDotPaint.setStyle(Paint.Style.FILL);

		padding = PixelUtil.dp2px(redDotSize);
		setPadding(padding, padding, padding, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (drawRedDot) {
			// With padding 20px the centre sits at (width-10, 20) with radius 10, so the dot spans
			// x from width-20 to width and y from 10 to 30.
			canvas.drawCircle(getMeasuredWidth() - padding / 2, padding, padding / 2,
					redDotPaint);
		}

		super.onDraw(canvas);
	}
}
