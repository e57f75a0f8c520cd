/*
 * Adds setSpecifiedText as another name for setSpecifiedTextsColor; everything else is inherited
 * from SpecifiedTexts.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 部分文字突出显示的TextView，如价格"¥35"中的"35"（同SpecifiedTexts）
 */
public class SpecifiedTextsNormal extends SpecifiedTexts {

    public SpecifiedTextsNormal(Context context) {
        super(context);
    }

    public SpecifiedTextsNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecifiedTextsNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as setSpecifiedTextsColor.
     */
    public void setSpecifiedText(String text, String specified, int color, float textSize) {
        // Passes the arguments through unchanged, so null text still clears the view.
        setSpecifiedTextsColor(text, specified, color, textSize);
    }
}
