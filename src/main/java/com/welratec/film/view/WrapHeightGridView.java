/*
 * A GridView that measures to the combined height of all its rows, so it doesn't scroll on its
 * own.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(final Context context) {
        this(context, null);
    }

    public WrapHeightGridView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits; with AT_MOST the grid reports
        // the height of all its rows rather than a clipped height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
