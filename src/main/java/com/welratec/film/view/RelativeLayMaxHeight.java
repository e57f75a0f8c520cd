/*
 * A RelativeLayout that caps its height at a maximum read from XML, by shrinking the height spec
 * before normal measuring. The cap applies only when it is positive and below the size the parent
 * offers.
 */
package com.welratec.film.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welratec.film.R;

/**
 * A RelativeLayout whose height is capped at a given max height
 */
public class RelativeLayMaxHeight extends RelativeLayout {

    private View child;
    /**
     * A value of 0 means no cap.
     */
    private int maxHeight;

    public RelativeLayMaxHeight(Context context) {
        this(context, null);
    }

    public RelativeLayMaxHeight(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        readMaxHeight(attrs);
    }

    public RelativeLayMaxHeight(Context context,
                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readMaxHeight(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RelativeLayMaxHeight(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readMaxHeight(attrs);
    }


    /**
     * When attrs is given but the attribute is not set, maxHeight becomes Integer.MAX_VALUE, which
     * never passes the cap test. Without attrs it is 0, which also means no cap.
     */
    private void readMaxHeight(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    R.styleable.RelativeLayMaxHeight);

            maxHeight = attributes.getDimensionPixelSize(0, Integer.MAX_VALUE);

            attributes.recycle();
        } else {
            maxHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With maxHeight 300 and a parent offering 800 AT_MOST, the spec becomes 300 AT_MOST; an
        // offer of 200 is left alone. The mode is kept, so an EXACTLY spec becomes exactly
        // maxHeight.
        if (maxHeight > 0 && maxHeight < height) {
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, hMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
