package com.welratec.film.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 指定文字以不同颜色、字号显示的TextView，例如"距离结束还有3天"中的"3"
 */
public class SpecifiedTexts extends TextView {

	public SpecifiedTexts(Context context) {
		super(context);
	}

	public SpecifiedTexts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecifiedTexts(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows text with the first occurrence of specified drawn in color at size px (a value from
	 * getDimension). When specified is empty or not in text, the text is shown plain.
	 */
	public void setSpecifiedTextsColor(String text, String specified, int color, float size) {
		if (text == null) {
			setText("");
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		int start = TextUtils.isEmpty(specified) ? -1 : text.indexOf(specified);
		if (start >= 0) {
			int end = start + specified.length();
			builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new AbsoluteSizeSpan((int) size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(builder);
	}

	/**
	 * Same as setSpecifiedTextsColor: highlights highlight inside text.
	 */
	public void setHighlightText(String text, String highlight, int color, float size) {
		setSpecifiedTextsColor(text, highlight, color, size);
	}
}
