/*
 * Binds the poster, title, date and container views of a HomeShowRecycleAdapter row to its holder
 * fields. During bind each id is required and cast to its field's type, so the row layout must
 * contain all four. unbind drops the four references by setting them to null.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeShowRecycleAdapter$ItemViewHolder$$ViewBinder<T extends HomeShowRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    }

    @Override public void unbind(T target) {
        target.ivPic = null;
        target.tvContent = null;
        target.tvDate = null;
        target.llItem = null;
    }
}
