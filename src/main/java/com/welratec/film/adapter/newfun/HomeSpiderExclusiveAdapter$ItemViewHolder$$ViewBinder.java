/*
 * Binds the picture and title views of a HomeSpiderExclusiveAdapter row. bind fetches both ids as
 * required views and casts them into the holder fields, and unbind sets both fields back to null.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeSpiderExclusiveAdapter$ItemViewHolder$$ViewBinder<T extends HomeSpiderExclusiveAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_spider_pic, "field 'ivSpiderPic'");
        target.ivSpiderPic = finder.castView(view, R.id.iv_spider_pic, "field 'ivSpiderPic'");
        view = finder.findRequiredView(source, R.id.tv_rm_title, "field 'tvRmTitle'");
        target.tvRmTitle = finder.castView(view, R.id.tv_rm_title, "field 'tvRmTitle'");
    }

    @Override public void unbind(T target) {
        target.ivSpiderPic = null;
        target.tvRmTitle = null;
    }
}
