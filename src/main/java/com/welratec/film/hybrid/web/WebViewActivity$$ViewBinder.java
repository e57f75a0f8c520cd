/*
 * ButterKnife binder for WebViewActivity. It extends the base web binder, so the parent binds the
 * optional webview field first. It then binds five required views: the header, the empty-state
 * layout, the web container, the title and the right-hand title text. It also wires the back view
 * to the activity's click method. Unbind nulls those five fields after the parent clears webview.
 */
package com.welratec.film.hybrid.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseWebViewActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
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
        // The back view gets a listener but no field. DebouncingOnClickListener ignores further
        // clicks until it re-enables itself on the main thread, so a quick double tap calls click
        // once.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.layoutHead = null;
        target.layoutEmpty = null;
        target.layoutWeb = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
    }
}
