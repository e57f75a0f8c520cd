/*
 * Builds every row from an adapter at once and inserts them as direct children of this
 * LinearLayout, with no recycling and no scrolling of its own. setAdapter stores the adapter and
 * builds the rows at once, so its data must be ready.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welratec.film.adapter.SpecAdapter;

public class LinearLayoutForListView extends LinearLayout {
    private SpecAdapter adapter;

    public SpecAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SpecAdapter adapter, int position) {
        this.adapter = adapter;
        bindLinearLayout(position);
    }


    public LinearLayoutForListView(Context context) {
        this(context, null);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rows get no convertView and no parent, so each one is built fresh. Row i goes to index i +
     * position, which must lie between 0 and the current child count; a second call adds more
     * rows.
     */
    private void bindLinearLayout(int position) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(i, null, null);
            addView(v, i + position);
        }

    }

}
