/*
 * Binds the required rv_item view of a TabActivityFragment layout to its rvActivityItem field,
 * failing when that view is absent; unbind sets the field back to null.
 */
package com.welratec.film.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class TabActivityFragment$$ViewBinder<T extends TabActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_item, "field 'rvActivityItem'");
        target.rvActivityItem = finder.castView(view, R.id.rv_item, "field 'rvActivityItem'");
    }

    @Override public void unbind(T target) {
        target.rvActivityItem = null;
    }
}
