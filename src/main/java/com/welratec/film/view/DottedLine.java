/*
 * Draws one dashed line from the view's top-left corner to the point (lineWidth, lineHeight), with
 * color and size read from XML attributes. The dash pattern and the stroke width are fixed.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.welratec.film.R;

public class DottedLine extends View {

    //定义画笔
    private Paint dottedPaint = new Paint();
    /**
     * 定义画笔颜色
     */
    private int lineColor;
    /**
     * 画笔的高
     */
    private float lineHeight;
    /**
     * 画笔的宽
     */
    private float lineWidth;
    /**
     * 效果序列
     */
    private PathEffect effects = new DashPathEffect(new float[]{8f, 8f}, 1);

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by position in the styleable array: 0 is the color, 1 the end y, 2 the
        // end x. With neither dimension set both are 0, so the line has zero length.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.DottedLine);

        lineHeight = typeArray.getDimension(1, 0);

        lineWidth = typeArray.getDimension(2, 0);

        lineColor = typeArray.getColor(0, 0xffd8d8d8);
        typeArray.recycle();

    }

    public DottedLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLine(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        dottedPaint.setColor(lineColor);
        dottedPaint.setAntiAlias(true);
        dottedPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is fixed at 4 px and does not depend on lineHeight, which is only the y of
        // the end point.
        dottedPaint.setStrokeWidth(4);
        dottedPaint.setPathEffect(effects);
        canvas.drawLine(0, 0, lineWidth, lineHeight, dottedPaint);
        super.onDraw(canvas);
    }
}
