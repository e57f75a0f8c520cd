/*
 * Lays out every item view of a RecommendAdapter in this LinearLayout, starting at a given child
 * index, so adapter rows can sit among views the layout already holds.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welratec.film.adapter.RecommendAdapter;

public class RecommendCinemaLinearLayout extends LinearLayout {
	/**
	 * 适配器
	 */
	private RecommendAdapter adapter;
	/**
	 * 获取当前的适配器
	 */
	public RecommendAdapter getAdapter() {
		return adapter;
	}
	/**
	 * 设置数据适配器
	 * @param adapter
	 */


	public void setAdapter(RecommendAdapter adapter,int pos) {
		this.adapter = adapter;
		// Views are added straight away; another call appends a further full set without removing
		// the earlier one.
		bindLinearLayout(pos);
	}

	public RecommendCinemaLinearLayout(Context context) {
		this(context, null);
	}

	public RecommendCinemaLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendCinemaLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * 绑定布局
	 */
	private void bindLinearLayout(int pos) {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			// Item i goes to index i+pos, so pos must not exceed the current child count.
			addView(v,i+pos);
		}
	}
}
