/*
 * A TextView whose constructor sets the typeface to the monospace family in italic style, so every
 * instance draws fixed-width italic text.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 旋转的文本
 */
public class RotateTextView extends TextView {
    private static final String ATTR_ROTATE = "rotate";
    private static final int DEFAULTVALUE_DEGREES = 0;
    private static final String NAMESPACE = "http://www.moviehall.example/apk/res/filmtext";
    private float degrees;

    /**
     * This is the only constructor, so instances come from XML inflation or from code that
     * supplies an AttributeSet.
     */
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //固定宽度字体
        super.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
    }

}
