/*
 * Builds every row from an adapter at once and inserts the rows as direct children of this
 * LinearLayout, with no view recycling and no scrolling of its own. setAdapter stores the adapter
 * and builds the rows immediately, so the adapter must already hold its data.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welratec.film.adapter.NewActivityListAdapter;

public class ActivityLinearLayout extends LinearLayout {
	private NewActivityListAdapter adapter;

	public NewActivityListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(NewActivityListAdapter adapter, int position) {
		this.adapter = adapter;
		bindLinearLayout(position);
	}

	public ActivityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ActivityLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActivityLinearLayout(Context context) {
		this(context, null);
	}

	private void bindLinearLayout(int position) {
		int count = adapter.getCount();

		// Row i goes to child index i + position: with position 2 and three rows they land at 2, 3
		// and 4. position must lie between 0 and the current child count, and a second call adds a
		// second set of rows because nothing is removed first.
		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			addView(v, i + position);
		}

	}
}
