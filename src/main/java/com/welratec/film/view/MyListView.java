package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的ListView，高度为全部条目之和，嵌在ScrollView中使用（同NoScrollListView）
 */
public class MyListView extends NoScrollListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
