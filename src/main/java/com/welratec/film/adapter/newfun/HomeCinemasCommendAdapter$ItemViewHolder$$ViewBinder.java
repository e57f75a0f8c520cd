/*
 * Binds the one picture view of a HomeCinemasCommendAdapter row: bind looks up R.id.iv_spider_pic
 * in the row view and casts it into ivSpiderPic, and unbind sets that field back to null.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeCinemasCommendAdapter$ItemViewHolder$$ViewBinder<T extends HomeCinemasCommendAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_spider_pic, "field 'ivSpiderPic'");
        target.ivSpiderPic = finder.castView(view, R.id.iv_spider_pic, "field 'ivSpiderPic'");
    }

    @Override public void unbind(T target) {
        target.ivSpiderPic = null;
    }
}
