/*
 * A TextView whose setScoreText draws the last character of the text at a separate size, with the
 * rest at the view's normal text size.
 */
package com.welratec.film.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScoreTextView extends TextView {
    public ScoreTextView(Context context) {
        super(context);
    }

    public ScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScoreTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //show score text
    public void setScoreText(CharSequence text, int pointTextSize){
        // The second argument true means pointTextSize is read as dip.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pointTextSize, true);
        SpannableStringBuilder spans = new SpannableStringBuilder(text);
        // The span covers only the final character, so text must not be empty; for empty text the
        // start index would be -1. For "8.5" and 12, only "5" is drawn at 12dp.
        spans.setSpan(sizeSpan, text.length() - 1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spans);
    }
}
