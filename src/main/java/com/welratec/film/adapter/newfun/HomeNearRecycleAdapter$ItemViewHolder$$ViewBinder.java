/*
 * Binds the picture, name, price and clickable container views of a HomeNearRecycleAdapter row.
 * bind looks up each id as a required view and casts it to the field's declared type, so the
 * layout must hold all four ids with matching view classes. unbind nulls the same four fields, so
 * the holder stops referencing the row's views.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeNearRecycleAdapter$ItemViewHolder$$ViewBinder<T extends HomeNearRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_near_pic, "field 'ivNearPic'");
        target.ivNearPic = finder.castView(view, R.id.iv_near_pic, "field 'ivNearPic'");
        view = finder.findRequiredView(source, R.id.tv_near_content, "field 'tvNearContent'");
        target.tvNearContent = finder.castView(view, R.id.tv_near_content, "field 'tvNearContent'");
        view = finder.findRequiredView(source, R.id.tv_near_money, "field 'tvNearMoney'");
        target.tvNearMoney = finder.castView(view, R.id.tv_near_money, "field 'tvNearMoney'");
        view = finder.findRequiredView(source, R.id.ll_near_item, "field 'llNearItem'");
        target.llNearItem = finder.castView(view, R.id.ll_near_item, "field 'llNearItem'");
    }

    @Override public void unbind(T target) {
        target.ivNearPic = null;
        target.tvNearContent = null;
        target.tvNearMoney = null;
        target.llNearItem = null;
    }
}
