/*
 * A ListView subclass that adds nothing to NoScrollListView. Each of its three constructors passes
 * its arguments unchanged to the matching parent constructor.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容撑开的ListView，放在ScrollView中使用（同NoScrollListView）
 */
public class AutoHeightListView extends NoScrollListView {

	public AutoHeightListView(Context context) {
		super(context);
	}

	public AutoHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
