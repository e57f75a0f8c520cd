/*
 * Connects the views of an inflated ShowFragment layout to its fields and wires its back control.
 * bind looks up six required views by id in source, casts each to its field's type and assigns it,
 * then attaches a click listener to rl_back that forwards to target.click. unbind nulls those six
 * fields again, so the fields are usable only between bind and unbind.
 */
package com.welratec.film.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.head, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.head, "field 'layoutHead'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.ll_empty, "field 'layoutEmpty'");
        view = finder.findRequiredView(source, R.id.lay_web, "field 'layoutWeb'");
        target.layoutWeb = finder.castView(view, R.id.lay_web, "field 'layoutWeb'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // rl_back is looked up only to attach the listener and is kept in no field. The debouncing
        // listener drops a click that follows another too quickly, so a double tap reaches click
        // once.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.webview = null;
        target.layoutHead = null;
        target.layoutEmpty = null;
        target.layoutWeb = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
    }
}
