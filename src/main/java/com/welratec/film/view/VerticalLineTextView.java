/*
 * Inflates a layout with a vertical line and a TextView, and takes its initial text from the first
 * VerticalLine styleable attribute given in XML; setText replaces that text later.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;

/**
 * description:竖线textView布局
 */
public class VerticalLineTextView extends LinearLayout {

    private TextView line_textView;

    public VerticalLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public VerticalLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLineTextView(Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.verticalline_text, this);
        line_textView = (TextView) findViewById(R.id.line_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalLine);
        // Index 0 is the first attribute of the VerticalLine styleable; if the attribute is
        // absent, getString returns null.
        String linetext = typedArray.getString(0);
        line_textView.setText(linetext);
        // The TypedArray is recycled only after its string has been read.
        typedArray.recycle();
    }

    public void setText(String str) {
        line_textView.setText(str);
    }

}
