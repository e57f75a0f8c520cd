package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容撑开的GridView，嵌在ScrollView中使用
 */
public class VerticalGridView extends GridView {

	public VerticalGridView(Context context) {
		super(context);
	}

	public VerticalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures every row so the grid takes its full height inside a scrolling parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
