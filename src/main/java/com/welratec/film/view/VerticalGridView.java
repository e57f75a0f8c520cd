/*
 * Changes only the default style used by the one- and two-argument constructors; measuring comes
 * from WrapHeightGridView.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容撑开的GridView，嵌在ScrollView中使用（同WrapHeightGridView）
 */
public class VerticalGridView extends WrapHeightGridView {

	public VerticalGridView(Context context) {
		// Chains to the constructor below, so code-built views get the same default style.
		this(context, null);
	}

	public VerticalGridView(Context context, AttributeSet attrs) {
		// GridView's own default style, which WrapHeightGridView(context, attrs) would leave out.
		super(context, attrs, android.R.attr.gridViewStyle);
	}

	public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
