/*
 * Connects the four views of a HomeCinemasListAdapter row to the holder fields. bind finds each id
 * as a required view and casts it to its field's type, and unbind sets every field back to null.
 * If the layout lacks any of the ids, ButterKnife fails the bind.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeCinemasListAdapter$ItemViewHolder$$ViewBinder<T extends HomeCinemasListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'");
        target.tvCinemaName = finder.castView(view, R.id.tv_cinema_name, "field 'tvCinemaName'");
        view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
        target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
        view = finder.findRequiredView(source, R.id.tv_cinema_score, "field 'tvCinemaScore'");
        target.tvCinemaScore = finder.castView(view, R.id.tv_cinema_score, "field 'tvCinemaScore'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // The divider field is a plain View, so no cast is needed.
        target.line = view;
    }

    @Override public void unbind(T target) {
        target.tvCinemaName = null;
        target.tvCinemaAddress = null;
        target.tvCinemaScore = null;
        target.line = null;
    }
}
