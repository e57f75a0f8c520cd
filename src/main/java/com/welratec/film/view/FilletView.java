/*
 * A pill-shaped button view: a filled shape with semicircular ends, an optional ring behind it,
 * and centered text, with the fill color switching while pressed. onSizeChanged builds both paths
 * from the view size, onDraw fills them and draws the text, and onTouchEvent flips state between
 * NORMAL and PRESSED and asks for a redraw. In state NULL the view ignores touches for its own
 * coloring and skips redraws from refreshFilletView. Attributes are read by position in the
 * styleable array.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welratec.film.R;

public class FilletView extends View {
	/**
	 * 定义画笔 背景画笔 背景框线画笔 文字画笔
	 */
	private final Paint paint, paint_bgline, paint_text;
	/**
	 * 定义View高，宽
	 */
	private int view_Width, view_Height;
	/**
	 * 定义View的外形 左，上，右，下
	 */
	private float sLeft, sTop, sRight, sBottom;

	/**
	 * 定义颜色：圆角背景色
	 */
	private int bg_normal;
	/**
	 * 文字大小
	 */
	private float textSize;
	/**
	 * 默认文字
	 */
	private String text;
	/**
	 * 背景框线
	 */
	private float boderSize;
	/**
	 * 背景框线颜色
	 */
	private int bg_lineColor;
	/**
	 * 定义圆角路径 背景路径 背景线路径
	 */
	private final Path path_bg, path_bgline;
	/**
	 * Reused on every draw to receive the measured text bounds.
	 */
	private final Rect textBounds = new Rect();
	/**
	 * 文字颜色
	 */
	private int textColor;
	/**
	 * 定义按钮的状态 0: 不做任何事情 1：正常 2：按压
	 */
	private int state = NORMAL;

	/**
	 * 控制 背景框线 显示或者不显示 use:true 显示 false 不显示
	 */
	private boolean border;

	/**
	 * 定义按钮按压颜色
	 */
	private int bg_pressed;
	/**
	 * In NULL state touches do not change the state and refreshFilletView skips the redraw.
	 */
	public static final int NULL = 0;
	public static final int NORMAL = 1;
	public static final int PRESSED = 2;

	public boolean isBorder() {
		return border;
	}

	public void setBorder(boolean border) {
		this.border = border;
	}

	/**
	 * Redraws only when the new state is NORMAL or PRESSED.
	 */
	public void setState(int state) {
		this.state = state;
		refreshFilletView();
	}

	public int getState() {
		return state;
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * Color setters do not redraw; the new value shows at the next invalidate.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setBg_normal(int bg_normal) {
		this.bg_normal = bg_normal;
	}

	public int getBg_normal() {
		return bg_normal;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		refreshFilletView();
	}

	public FilletView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		paint = new Paint();
		path_bg = new Path();
		path_bgline = new Path();
		paint_bgline = new Paint();
		paint_text = new Paint();

		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.FilletView);
		// Positions: 0 normal color, 1 pressed color, 2 ring color, 3 ring width, 4 text size, 5
		// text, 6 text color, 7 ring on or off. text is null when not set in XML, and onDraw needs
		// it set, either here or through setText.
		textSize = typeArray.getDimension(4, 0);
		boderSize = typeArray.getDimension(3, 0);

		textColor = typeArray.getColor(6, 0xffffffff);
		bg_normal = typeArray.getColor(0, 0xfffa5254);
		bg_pressed = typeArray.getColor(1, 0xfffa5254);
		bg_lineColor = typeArray.getColor(2, 0xfffa5254);
		border = typeArray.getBoolean(7, false);
		text = typeArray.getString(5);
		typeArray.recycle();

	}

	public FilletView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public FilletView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Takes the offered size whatever the mode, so wrap_content fills the space the parent
		// allows.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		view_Width = w;
		view_Height = h;

		sTop = 0;
		sLeft = 0;
		sRight = view_Width;
		sBottom = view_Height;
		path_bgline.reset();
		path_bg.reset();
		// With no ring, boderSize is cleared, so the fill uses the full view size.
		if (!border) {
			// 不是流线型圆角边框
			boderSize = 0;
		} else {

			// A square of side equal to the height sits at the left end; the arc from 90 through
			// 180 degrees draws the left half circle from bottom to top. The square then moves to
			// the right end for the right half, and close joins the two arcs. With width 200 and
			// height 60 the squares span 0 to 60 and 140 to 200, radius 30.
			RectF bglineRectF = new RectF(sLeft, sTop, sBottom, sBottom);
			// 左半部分
			path_bgline.arcTo(bglineRectF, 90, 180);
			bglineRectF.left = sRight - sBottom;
			bglineRectF.right = sRight;
			// 右半部分
			path_bgline.arcTo(bglineRectF, 270, 180);
			// 最后封闭成一个 流线型圆角矩形
			path_bgline.close();
		}

		// The fill is inset by boderSize so the ring shows around it: height 60 and ring width 2
		// give a left arc box of 2 to 58 and a right arc box from 140 to 198, both spanning 2 to
		// 58 vertically.
		RectF bgRectF = new RectF(sLeft + boderSize, sTop + boderSize,
				sBottom - boderSize, sBottom - boderSize);

		// 左半部分
		path_bg.arcTo(bgRectF, 90, 180);
		bgRectF.left = sRight - sBottom;
		bgRectF.right = sRight - boderSize;
		// 右半部分
		path_bg.arcTo(bgRectF, 270, 180);
		// 最后封闭成一个 流线型圆角矩形
		path_bg.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 根据按钮状态选择背景色
		boolean ENABLED = state == NORMAL || state == NULL;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ENABLED ? bg_normal : bg_pressed);

		paint_text.setAntiAlias(true);
		paint_text.setStyle(Paint.Style.FILL);
		paint_text.setColor(textColor);
		paint_text.setTextSize(textSize);

		// text must not be null at this point or measuring it fails.
		paint_text.getTextBounds(text, 0, text.length(), textBounds);

		if (border) {
			paint_bgline.setAntiAlias(true);
			paint_bgline.setStyle(Paint.Style.FILL);
			paint_bgline.setColor(bg_lineColor);
			canvas.drawPath(path_bgline, paint_bgline);

		}
		canvas.drawPath(path_bg, paint);
		// x centers the measured text width; y places the baseline: height 60 and text size 30
		// give 15 + 30 - 6 = 39.
		canvas.drawText(text, (view_Width - textBounds.width()) / 2,
				((view_Height - textSize) / 2) + textSize - 6.0f, paint_text);

		paint.reset();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Disabled views and the NULL state skip the state change but still let the superclass
		// handle the event.
		if (!isEnabled() || (state != NORMAL && state != PRESSED))
			return super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下事件

			state = PRESSED;
			refreshFilletView();
			break;

		case MotionEvent.ACTION_UP:
			// 抬起事件
			state = NORMAL;
			refreshFilletView();

			break;
		// Every other action, move and cancel included, returns to NORMAL, so the pressed color
		// lasts only until the finger moves.
		default:
			state = NORMAL;
			refreshFilletView();
			break;

		}

		return super.onTouchEvent(event);
	}

	private void refreshFilletView() {
		if (state == NORMAL || state == PRESSED) {
			// postInvalidate may be called from any thread; the redraw happens on the UI thread.
			postInvalidate();
		}
	}
}
