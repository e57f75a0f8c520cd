/*
 * Draws a circular progress indicator: a full background ring, then either a stroked arc or a
 * filled pie sweeping clockwise from the 3 o'clock position. The stroke style can also show a bold
 * percentage in the centre. The look comes from styleable attributes read in the constructor.
 * progress and max are guarded by the object lock, and setProgress calls postInvalidate, so it can
 * be called from a non-UI thread. The other setters only store values and do not redraw.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welratec.film.R;

public class RoundProgressBar extends View {
	/* 画笔对象 */
	private Paint paint = new Paint();

	/* 圆环的颜色 */
	private int circleColor;

	/* 圆环进度的颜色 */
	private int circleProgressColor;

	/* 中间进度百分比的字符串的颜色 */
	private int textColor;

	/* 中间进度百分比的字符串的字体 */
	private float textSize;

	/* 圆环的宽度 */
	private float roundWidth;

	/* 最大进度 */
	private int max;

	/* 当前进度 */
	private int progress;

	/* 是否显示中间的进度 */
	private boolean textDisplayable;

	/* 进度的风格，实心或者空心 */
	private int style;

	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性的值
		circleColor = mTypedArray.getColor(0, getResources().getColor(R.color.white));
		circleProgressColor = mTypedArray.getColor(1, getResources().getColor(R.color.color_dddddd));
		// Values are read by index: 0 ring colour, 1 progress colour, 2 ring width, 3 text colour,
		// 4 text size, 5 max, 6 text shown, 7 style. The defaults 15 and 6 are pixels.
		textColor = mTypedArray.getColor(3, 0xffffffff);
		textSize = mTypedArray.getDimension(4, 15);
		roundWidth = mTypedArray.getDimension(2, 6);
		max = mTypedArray.getInteger(5, 100);
		textDisplayable = mTypedArray.getBoolean(6, true);
		// 0 is STYLE_STROKE and 1 is STYLE_FILL. Any other value draws the ring and the text but
		// no arc.
		style = mTypedArray.getInt(7, 0);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The height is never read; the centre's y equals its x, so the ring fits a square view.
		// Insetting by half the stroke keeps the ring inside: width 100 with roundWidth 6 gives
		// centre 50 and radius 47.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// The result is truncated, so progress 1 of max 3 shows 33.
		int percent = (int)(((float)progress / (float)max) * 100);  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + "%");   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		
		// The text is not drawn at 0% or in fill style.
		if (textDisplayable && percent != 0 && style == STYLE_STROKE) {
			// Moving the baseline down by half the text size roughly centres the digits
			// vertically.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
		}
		
		/**
		 * 画圆弧 ，画圆环的进度
		 */
		
		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor);  // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限
		
		switch (style) {   // 根据进度画圆弧
		case STYLE_STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer maths: progress 25 of 100 gives 90 degrees. The max == 0
			// guard avoids dividing by zero.
			canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);  // 根据进度画圆弧
			break;
		}
		case STYLE_FILL:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// In fill style nothing is drawn at zero progress, so only the background ring shows.
			if(progress !=0)
				canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, true, paint);  // 根据进度画圆弧
			break;
		}
		}
	}
	
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(int max) {
		// Neither clamps the current progress to the new max nor triggers a redraw.
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress) {
		// Values above max are clamped before storing: with max 100, setProgress(150) stores 100.
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
	}

	public int getCricleColor() {
		return circleColor;
	}

	/**
	 * Like the other colour, text and width setters, only the field changes; the new value shows
	 * at the next draw.
	 */
	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	
	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	
	
	public void setTextIsDisplayable(boolean textDisplayable) {
		this.textDisplayable = textDisplayable;
	}
	
	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	

}
