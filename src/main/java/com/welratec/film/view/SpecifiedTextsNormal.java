package com.welratec.film.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 部分文字突出显示的TextView，如价格"¥35"中的"35"
 */
public class SpecifiedTextsNormal extends TextView {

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
     * Shows text with the first occurrence of specified in the given colour and size (pixels, as
     * getDimension gives). When specified is empty or not found, the text shows plain.
     */
    public void setSpecifiedText(String text, String specified, int color, float textSize) {
        if (text == null) {
            text = "";
        }
        SpannableString ss = new SpannableString(text);
        int start = specified == null || specified.length() == 0 ? -1 : text.indexOf(specified);
        if (start >= 0) {
            int end = start + specified.length();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ss);
    }

    public void setSpecifiedTextsColor(String text, String specified, int color, float textSize) {
        setSpecifiedText(text, specified, color, textSize);
    }
}
